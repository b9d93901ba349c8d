/*
 * Tracks a diagnostic control's timer state and shows it in a Swing panel holding an on/off button
 * group, a time-remaining label and a pending-time button. The outer class keeps a pending state,
 * set on user action, and a committed state, set by commitPending or setCommittedState; the active
 * flag picks which one getState, isTimerActive and the display report. User changes flow from the
 * button group through onSettingChanged into applyValue, which builds the pending state, refreshes
 * the view and notifies observers. State listeners fire only when the displayed state actually
 * changes.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TimedControl
{
    /**
     * Panel bound to one TimedControl. It stores no states itself: it reads the owner's pending
     * and committed states on each refresh and routes button-group changes back to the owner.
     */
    final class TimerView extends GatedPanel
        implements SettingListener
    {

        private final StateButtonGroup onOffButton;
        private final JButton userTimeButton = new JButton();
        private final JLabel userTimeLabel = new JLabel();
        private final JLabel timeRemainingLabel = new JLabel();
        private final Color accentColor = PaletteManager.getColor("SecondaryOne");
        private final Color liveValueColor;
        final TimedControl owner;
        private final ImageIcon clockIcon;
        private final ImageIcon warningIcon;
        private final ImageIcon saveIcon;
        private JPanel cardPanel;
        private CardLayout cardLayout;

        /**
         * Builds the button group from the given values with the off value appended last, so the
         * group always has one more entry than values; create, for example, passes one on label
         * and gets a two-entry group. The refresh at the end relies on owner and all labels being
         * set first.
         */
        private TimerView(Object values[], Object off)
        {
            super();
            liveValueColor = PaletteManager.getColor("LiveDataValues");
            clockIcon = IconLoader.getIcon(this, "counterclock14.gif");
            warningIcon = IconLoader.getIcon(this, "warning14.gif");
            saveIcon = IconLoader.getIcon(this, "save_ready14.gif");
            owner = TimedControl.this;
            ArrayList arraylist = new ArrayList(Arrays.asList(values));
            arraylist.add(off);
            onOffButton = new StateButtonGroup(arraylist);
            onOffButton.setName("onOffButton");
            onOffButton.addStateListener(this);
            timeRemainingLabel.setName("timeRemainingLabel");
            timeRemainingLabel.setFont(PaletteManager.getDefaultFont());
            timeRemainingLabel.setBorder(BorderFactory.createEmptyBorder(1, 4, 0, 4));
            timeRemainingLabel.setForeground(liveValueColor);
            userTimeButton.setName("userTimeButton");
            userTimeButton.setIcon(saveIcon);
            userTimeButton.setFont(PaletteManager.getDefaultFont());
            userTimeButton.setHorizontalAlignment(2);
            userTimeButton.setMargin(new Insets(0, 0, 0, 0));
            userTimeLabel.setIcon(saveIcon);
            userTimeLabel.setName("userTimeLabel");
            userTimeLabel.setFont(PaletteManager.getDefaultFont());
            userTimeLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
            // The card names "button" and "label" must match the show calls in updateUserTime.
            cardPanel = new GatedPanel();
            cardLayout = new CardLayout();
            cardPanel.setLayout(cardLayout);
            cardPanel.add(userTimeButton, "button");
            cardPanel.add(userTimeLabel, "label");
            setName("timerView");
            setLayout(new FormLayout());
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(0, 4, 4, 4)));
            add(onOffButton, new GridConstraints(0, 0, 1, 3, 0.0D, 0.0D, 16, 0, new Insets(0, 0, 0, 2), 0, 4));
            add(new SpacerPanel2(), new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 20));
            add(timeRemainingLabel, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
            add(cardPanel, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
            add(new SpacerPanel2(), new GridConstraints(1, 2, 1, 2, 0.0D, 0.0D, 13, 0, new Insets(0, 0, 0, 0), 84, 0));
            add(new SpacerPanel2(), new GridConstraints(2, 0, 1, 3, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 42));
            // Focus landing on the panel itself is forwarded to the button group.
            addFocusListener(new FocusRequester(this));
            // Clicking the pending-time button rereads the value for the current pending label
            // through refreshState. The label is kept, and the pending state becomes the active
            // one on success.
            userTimeButton.addActionListener(new ActionListener() {

                private final TimerView view;

                {
                    view = TimerView.this;
                }

                public final void actionPerformed(ActionEvent actionevent)
                {
                    // Reads a new pending state for the owning control
                    TimedControl.refresh(TimerView.getOwner(view));
                }

            });
            refresh();
        }

        /**
         * The view unregisters itself from the button group while it sets the group's state. Any
         * notification raised by setState therefore cannot reach onSettingChanged and start
         * applyValue, which would refresh again. It re-registers at the end.
         */
        public final void refresh()
        {
            onOffButton.removeStateListener(this);
            updateOnOff();
            updateUserTime();
            updateTimeRemaining();
            onOffButton.addStateListener(this);
        }

        /**
         * Driven only by the committed state. An invalid state shows "Reading..." in the accent
         * colour, and a state whose isOn is true hides the label. Any other state shows its short
         * display: the warning icon and manual-off tooltip when always on, otherwise the clock
         * icon and a remaining-time tooltip.
         */
        private void updateTimeRemaining()
        {
            if(TimedControl.getCommittedState(owner) == ControlTimerState.invalidState)
            {
                timeRemainingLabel.setVisible(true);
                timeRemainingLabel.setText("Reading...");
                timeRemainingLabel.setToolTipText("Reading the state of the diagnostic control.  (Usually takes 5 seconds).");
                timeRemainingLabel.setIcon(null);
                timeRemainingLabel.setForeground(accentColor);
                return;
            }
            // Reset here because the invalid branch switches the colour to the accent colour.
            timeRemainingLabel.setForeground(liveValueColor);
            if(TimedControl.getCommittedState(owner).isOn())
            {
                timeRemainingLabel.setVisible(false);
                return;
            }
            timeRemainingLabel.setVisible(true);
            timeRemainingLabel.setText(TimedControl.getCommittedState(owner).getShortDisplay());
            timeRemainingLabel.setIcon(TimedControl.getCommittedState(owner).isAlwaysOn() ? warningIcon : clockIcon);
            if(TimedControl.getCommittedState(owner).isAlwaysOn())
            {
                timeRemainingLabel.setToolTipText("Always on (must be manually turned off).");
                return;
            } else
            {
                timeRemainingLabel.setToolTipText((new StringBuffer()).append(TimedControl.getCommittedState(owner).getDisplayString()).append(" remaining.").toString());
                return;
            }
        }

        /**
         * Driven only by the pending state, and hidden unless the owner is active with a valid
         * pending state. A pending state whose isOn is true shows the non-clickable label.
         * Otherwise the clickable button appears, with a tooltip for either always on or a timed
         * value.
         */
        private void updateUserTime()
        {
            if(!owner.active || TimedControl.getPendingState(owner) == ControlTimerState.invalidState)
            {
                cardPanel.setVisible(false);
                return;
            }
            cardPanel.setVisible(true);
            ControlTimerState state;
            if((state = TimedControl.getPendingState(owner)).isOn())
            {
                cardLayout.show(cardPanel, "label");
                userTimeLabel.setText(state.getShortDisplay());
                userTimeLabel.setToolTipText("Send will set this to off.");
                return;
            }
            cardLayout.show(cardPanel, "button");
            userTimeButton.setText(state.getShortDisplay());
            if(state.isAlwaysOn())
            {
                userTimeButton.setToolTipText("Send will set this to always on (must be manually turned off).  Click to modify.");
                return;
            } else
            {
                userTimeButton.setToolTipText((new StringBuffer()).append("Send will set the time out to ").append(state.getDisplayString()).append(".").append("  Click to modify.").toString());
                return;
            }
        }

        /**
         * Leaves the group untouched while the displayed state is invalid. A state whose isOn is
         * true selects the off value; any other state selects its own label.
         */
        private void updateOnOff()
        {
            ControlTimerState state;
            if((state = owner.getState()) == ControlTimerState.invalidState)
                return;
            Object value;
            if(state.isOn())
                value = TimedControl.getOffValue(owner);
            else
                value = state.label;
            onOffButton.setState(value);
        }

        /**
         * Any user selection, the off value included, goes straight to applyValue.
         */
        public final void onSettingChanged(ActionInfo actioninfo)
        {
            TimedControl.applyValueTo(owner, onOffButton.getState());
        }

        public final void hideCards()
        {
            cardPanel.setVisible(false);
        }

        public static StateButtonGroup getOnOffButton(TimerView timerview)
        {
            return timerview.onOffButton;
        }

        public static TimedControl getOwner(TimerView timerview)
        {
            return timerview.owner;
        }

        /**
         * The FocusRequester argument is ignored; this form only delegates to the two-argument
         * constructor.
         */
        public TimerView(Object values[], Object off, FocusRequester focusrequester)
        {
            this(values, off);
        }
    }

    /**
     * Observers told of every applied or reread value. The HashSet keeps one entry per equal
     * observer and gives no notification order.
     */
    private final Set listeners = new HashSet();
    private final Set stateListeners = new HashSet();
    private final TimerService driver;
    private final ControlStateListener stateHandler;
    /**
     * When true, the pending state is what getState, isTimerActive and the view report; when
     * false, the committed state is.
     */
    public boolean active;
    public final TimerView view;
    private ControlTimerState pendingState;
    private ControlTimerState committedState;
    /**
     * Last state passed to state listeners, compared with sameStateAs so that a repeat of an
     * equivalent state fires nothing.
     */
    private ControlTimerState lastNotifiedState;
    private final Object offValue;
    public static Class cachedClass;

    /**
     * All three states start as invalidState, and offValue is set before the view is built,
     * because the TimerView constructor refreshes at once and reads them. The handler is
     * registered with the form listener only after the view exists.
     */
    public TimedControl(FormEventListener formeventlistener, TimerService timerservice, Object values[], Object offValue)
    {
        stateHandler = new ControlStateListener(this, null);
        active = false;
        pendingState = ControlTimerState.invalidState;
        committedState = ControlTimerState.invalidState;
        lastNotifiedState = ControlTimerState.invalidState;
        Preconditions.checkNotNull(formeventlistener, timerservice, values, offValue);
        driver = timerservice;
        this.offValue = offValue;
        view = new TimerView(values, this.offValue, null);
        formeventlistener.handle(stateHandler, driver);
    }

    /**
     * Default control: one selectable on label plus the off label, giving a two-entry button
     * group.
     */
    public static TimedControl create(FormEventListener formeventlistener, TimerService timerservice)
    {
        return new TimedControl(formeventlistener, timerservice, new Object[] {
            ControlTimerState.onLabel
        }, ControlTimerState.offLabel);
    }

    /**
     * Falls back to showing the committed state. It refreshes the view but does not go through
     * updateDisplayedState, so state listeners are not told.
     */
    public final void deactivate()
    {
        active = false;
        view.refresh();
    }

    /**
     * Promotes the pending state to committed and clears active. It only hides the pending-time
     * cards; it neither refreshes the rest of the view nor notifies anyone.
     */
    public final synchronized void commitPending()
    {
        committedState = pendingState;
        active = false;
        view.hideCards();
    }

    public final void addObserver(Disposable disposable)
    {
        if(disposable == null)
        {
            return;
        } else
        {
            listeners.add(disposable);
            return;
        }
    }

    public final void notifyObservers()
    {
        for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
        {
            Disposable disposable;
            (disposable = (Disposable)iterator.next()).timedControlChanged(this);
        }

    }

    public final void turnOff()
    {
        applyValue(offValue);
    }

    /**
     * Rereads the value for the current pending label. On ReadFailure only the view is refreshed:
     * active stays as it was and nobody is notified, though if finish fails the new pending state
     * has already been stored.
     */
    private void refreshState()
    {
        try
        {
            StateRequest request = new StateRequest();
            pendingState = new ControlTimerState(driver, request.getValue(), pendingState.label);
            request.finish();
        }
        catch(ReadFailure ex)
        {
            view.refresh();
            return;
        }
        active = true;
        updateDisplayedState();
        view.refresh();
        notifyObservers();
    }

    /**
     * Off is detected by reference, so only the exact offValue object skips the read and sets a
     * zero-valued pending state without a request. Any other value is read through StateRequest.
     * Active is set before the read and restored if the read fails, so a failed attempt leaves the
     * display mode unchanged.
     */
    private void applyValue(Object value)
    {
        if(value != offValue)
        {
            boolean previousActive = active;
            try
            {
                active = true;
                StateRequest request = new StateRequest();
                pendingState = new ControlTimerState(driver, request.getValue(), value);
                request.finish();
            }
            catch(ReadFailure ex)
            {
                active = previousActive;
                view.refresh();
                return;
            }
        } else
        {
            pendingState = new ControlTimerState(driver, 0, offValue);
            active = true;
        }
        updateDisplayedState();
        view.refresh();
        notifyObservers();
    }

    /**
     * Example: with active true and a pending state equal by sameStateAs to lastNotifiedState,
     * nothing fires. Once applyValue stores a state that differs, lastNotifiedState is updated and
     * each state listener is called once.
     */
    private void updateDisplayedState()
    {
        ControlTimerState state;
        if(!(state = active ? pendingState : committedState).sameStateAs(lastNotifiedState))
        {
            lastNotifiedState = state;
            fireStateChanged();
        }
    }

    public final boolean isTimerActive()
    {
        if(active)
            return pendingState.isOn();
        else
            return committedState.isOn();
    }

    public final void addStateListener(StateListener2 statechangelistener)
    {
        stateListeners.add(statechangelistener);
    }

    private void fireStateChanged()
    {
        for(Iterator iterator = stateListeners.iterator(); iterator.hasNext();)
        {
            StateListener2 statechangelistener;
            (statechangelistener = (StateListener2)iterator.next()).onStateChanged();
        }

    }

    public final ControlTimerState getState()
    {
        if(active)
            return pendingState;
        else
            return committedState;
    }

    public static TimerService getDriver(TimedControl timedcontrol)
    {
        return timedcontrol.driver;
    }

    /**
     * Turns a missing class into a NoClassDefFoundError that keeps the ClassNotFoundException as
     * its cause.
     */
    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Sets the committed state only. Nothing fires until updateDisplay runs updateDisplayedState,
     * and that call reports the committed state only while active is false.
     */
    public static ControlTimerState setCommittedState(TimedControl timedcontrol, ControlTimerState state)
    {
        return timedcontrol.committedState = state;
    }

    public static void updateDisplay(TimedControl timedcontrol)
    {
        timedcontrol.updateDisplayedState();
    }

    public static TimerView getView(TimedControl timedcontrol)
    {
        return timedcontrol.view;
    }

    public static void refresh(TimedControl timedcontrol)
    {
        timedcontrol.refreshState();
    }

    public static ControlTimerState getCommittedState(TimedControl timedcontrol)
    {
        return timedcontrol.committedState;
    }

    public static ControlTimerState getPendingState(TimedControl timedcontrol)
    {
        return timedcontrol.pendingState;
    }

    public static Object getOffValue(TimedControl timedcontrol)
    {
        return timedcontrol.offValue;
    }

    public static void applyValueTo(TimedControl timedcontrol, Object value)
    {
        timedcontrol.applyValue(value);
    }
}
