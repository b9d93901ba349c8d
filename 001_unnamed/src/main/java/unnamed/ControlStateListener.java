/*
 * Visitor that commits a ControlTimerState to its TimedControl, then updates the control's display
 * and refreshes its view, in that order.
 */
package unnamed;

public final class ControlStateListener
    implements Visitor
{

    /**
     * True when assertions are off for TimedControl; when they are on, accept checks that the
     * state's owner is the control's driver.
     */
    public static final boolean assertionsDisabled = !(TimedControl.cachedClass == null ? (TimedControl.cachedClass = TimedControl.class) : TimedControl.cachedClass).desiredAssertionStatus();
    private final TimedControl owner;

    public final void accept(ControlTimerState state)
    {
        if(!assertionsDisabled && !state.owner.equals(TimedControl.getDriver(owner)))
            throw new AssertionError((new StringBuffer()).append(state.owner).append(" != ").append(TimedControl.getDriver(owner)).toString());
        TimedControl.setCommittedState(owner, state);
        TimedControl.updateDisplay(owner);
        TimedControl.getView(owner).refresh();
    }

    private ControlStateListener(TimedControl timedcontrol)
    {
        owner = timedcontrol;
    }

    public ControlStateListener(TimedControl timedcontrol, FocusRequester focusrequester)
    {
        this(timedcontrol);
    }
}
