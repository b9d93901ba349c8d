/*
 * Shows one row per sensor of the sensor manager, grouped under bold titles, and keeps each value
 * label and the Start, Stop and Clear buttons in step with the manager. computeItems asks for the
 * manager, onResponse stores it, onReset2 builds the rows and onUpdate tears them down; a manager
 * event builds the rows if there are none yet. Each sensor model gets the shared value listener,
 * which posts updateValues to the Swing event thread. updateValues formats every reading through
 * readingOf, which picks the getter by the sensor's declared class.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import wmt.radiodist.sensormodels.CurrentBerValueInterface;
import wmt.radiodist.sensormodels.FrameLossSecondsValueInterface;

/**
 * Performance monitor of a radio or NCC module: the sensors of its SensorManager, group by group,
 * with their live readings while monitoring runs. Start All loads the sensor models (they go on
 * being monitored when the screen is left), Stop All ends that, Clear All counts the error
 * seconds and frame losses from zero again.
 */
public final class PerformancePanel extends ViewPanel
{
    /**
     * The only model this panel requests; onResponse looks the manager up under the same key.
     */
    private static final ModelIdentifier managerKey =
        new ModelIdentifier(ConfigKeys.SENSOR_MANAGER, ProtectionLevel.LOCAL_ONLY);

    /**
     * Null until onResponse; buildRows and updateValues check for that, and a null manager leaves
     * all three buttons disabled.
     */
    private SensorManager manager;
    /** One row a sensor: its definition, its model and the label showing the reading. */
    private final List rows = new ArrayList();
    private final ValidityGroup validity = new ValidityGroup();
    private final GatedPanel sensorPanel = new GatedPanel(new FormLayout());
    private final JButton startButton = new JButton("Start All");
    private final JButton stopButton = new JButton("Stop All");
    private final JButton clearButton = new JButton("Clear All");
    private final JLabel stateLabel = new JLabel();
    /**
     * One shared instance, so clearRows can detach from each model exactly the listener that
     * buildRows attached.
     */
    private final EventChangeListener valueListener = new ValueListener();

    public PerformancePanel()
    {
        MnemonicAllocator mnemonics = new MnemonicAllocator();
        mnemonics.allocateButton(startButton, 'S');
        mnemonics.allocateButton(stopButton, 'P');
        mnemonics.allocateButton(clearButton, 'L');
        startButton.setToolTipText("Start all monitors.");
        stopButton.setToolTipText("Stop all monitors.");
        clearButton.setToolTipText("Count the error seconds and frame losses from zero again.");
        // The codes 0, 1 and 2 select the start, stop and clear branches of
        // Command.actionPerformed.
        startButton.addActionListener(new Command(0));
        stopButton.addActionListener(new Command(1));
        clearButton.addActionListener(new Command(2));
        // Sensors and buttons are gated together, so the setActive call in updateCursor reaches
        // all four.
        validity.addComponent(sensorPanel);
        validity.addComponent(startButton);
        validity.addComponent(stopButton);
        validity.addComponent(clearButton);

        GatedPanel buttons = new GatedPanel(new FormLayout());
        buttons.add(startButton, constraints(0, 0, 0, new Insets(0, 0, 6, 0)));
        buttons.add(stopButton, constraints(0, 1, 0, new Insets(0, 0, 6, 0)));
        buttons.add(clearButton, constraints(0, 2, 0, new Insets(0, 0, 6, 0)));
        buttons.add(stateLabel, constraints(0, 3, 0, new Insets(6, 0, 0, 0)));
        setLayout(new FormLayout());
        add(sensorPanel, constraints(0, 0, 1.0, new Insets(0, 0, 0, 0)));
        add(buttons, constraints(1, 0, 0, new Insets(0, 24, 0, 0)));
        // A spacer in row 1 spanning both columns takes all spare width and height, holding the
        // sensors and buttons at the top left.
        add(new SpacerPanel2(), new GridConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The panel starts with its controls inactive until updateCursor(true) is called.
        updateCursor(false);
    }

    /**
     * One-cell constraint anchored north-west that stretches only horizontally; weightx decides
     * which column takes the spare width.
     */
    private static GridConstraints constraints(int x, int y, double weightx, Insets insets)
    {
        return new GridConstraints(x, y, 1, 1, weightx, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, insets, 0, 0);
    }

    public final ModelIdentifier[] computeItems()
    {
        return new ModelIdentifier[] { managerKey };
    }

    public final void onResponse(ModelSet models)
    {
        registerHandler(models);
        manager = (SensorManager) models.findModel(managerKey);
        Preconditions.checkNotNull(manager);
    }

    public final void onReset2()
    {
        buildRows();
    }

    public final void onUpdate()
    {
        clearRows();
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event)
    {
        // Builds the rows late when onReset2 found the manager not yet selectable; once rows
        // exist, events only refresh the values.
        if (source == manager && rows.isEmpty())
            buildRows();
        updateValues();
    }

    public final void updateCursor(boolean enabled)
    {
        super.updateCursor(enabled);
        validity.setActive(enabled);
    }

    /** The rows of the sensors of the manager's groups, each listened to for new readings. */
    private void buildRows()
    {
        // Clearing first keeps a rebuild from stacking a second set of rows or listeners.
        clearRows();
        if (manager == null || !manager.isSelectable())
            return;
        MonitorGroup[] groups = manager.getState();
        // y counts grid rows across all groups: with groups of 2 and 3 sensors the titles sit at
        // rows 0 and 3 and the sensors at rows 1, 2 and 4 to 6.
        int y = 0;
        for (int g = 0; g < groups.length; g++) {
            JLabel title = new JLabel(groups[g].title);
            title.setFont(PaletteManager.getBoldFont());
            // A title spans both columns; every title but the first gets 12 pixels above it to set
            // the groups apart.
            sensorPanel.add(title, new GridConstraints(0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(g == 0 ? 0 : 12, 0, 4, 0), 0, 0));
            for (int i = 0; i < groups[g].monitors.length; i++) {
                SensorDefinition sensor = groups[g].monitors[i];
                JLabel name = new JLabel(sensor.description + ":");
                JLabel value = new JLabel();
                // The value label takes the sensor's name, the same name the manager's model is
                // looked up by.
                value.setName(sensor.name);
                sensorPanel.add(name, constraints(0, y, 0, new Insets(0, 12, 2, 12)));
                sensorPanel.add(value, constraints(1, y++, 1.0, new Insets(0, 0, 2, 0)));
                Describable2 model = manager.getSensorValue(sensor.name);
                model.itemAdded(valueListener);
                // Indices 0, 1 and 2 are what clearRows, updateValues and Command cast back to.
                rows.add(new Object[] { sensor, model, value });
            }
        }
        // Fills the new labels at once instead of waiting for the first model event, then lays out
        // and repaints the panel.
        updateValues();
        sensorPanel.revalidate();
        sensorPanel.repaint();
    }

    private void clearRows()
    {
        for (int i = 0; i < rows.size(); i++)
            ((Describable2) ((Object[]) rows.get(i))[1]).itemRemoved(valueListener);
        rows.clear();
        sensorPanel.removeAll();
    }

    private void updateValues()
    {
        // Readings are shown only while the manager is initialized; otherwise every value reads
        // ---.
        boolean on = manager != null && manager.isInitialized();
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.get(i);
            ((JLabel) row[2]).setText(on ? readingOf((SensorDefinition) row[0], row[1]) : "---");
        }
        // Start is offered only when stopped, Stop and Clear only while monitoring.
        validity.setComponentEnabled(startButton, manager != null && !on);
        validity.setComponentEnabled(stopButton, on);
        validity.setComponentEnabled(clearButton, on);
        stateLabel.setText(on ? "Monitoring" : "Stopped");
    }

    /**
     * The reading of a sensor, shown the way the sensor's class says; "---" until its model has
     * an answer, or when its model does not read that sensor.
     */
    static String readingOf(SensorDefinition sensor, Object model)
    {
        // Parsed as (model not ready) or (polling model that lacks this sensor); either case shows
        // --- before any getter runs.
        if (model instanceof AbstractModelPanel && !((AbstractModelPanel) model).isReady()
            || model instanceof PollingMonitor && !((PollingMonitor) model).hasAttribute(sensor.name))
            return "---";
        // The sensor's declared class picks the interface the model is cast to and the getter that
        // is read; a class not listed throws.
        Class c = sensor.sensorClass;
        if (c == NumericModel.class)
            return ((NumericModel) model).getFormat().format(((NumericModel) model).getZoom());
        if (c == CurrentBerValueInterface.class)
            return ((CurrentBerValueInterface) model).getCurrentBerValue();
        if (c == FrameLossSecondsValueInterface.class)
            return String.valueOf(((FrameLossSecondsValueInterface) model).getFrameLossSeconds());
        if (c == FormattedValue.class)
            return count(((FormattedValue) model).getFormatter(), ((FormattedValue) model).getTime2());
        if (c == ValueFormat.class)
            return count(((ValueFormat) model).getFormatter(), ((ValueFormat) model).getRawValue());
        if (c == FormatSource2.class)
            return count(((FormatSource2) model).getFormatter(), ((FormatSource2) model).getTimestamp());
        if (c == FormatSource.class)
            return count(((FormatSource) model).getFormatter(), ((FormatSource) model).getDuration());
        if (c == NumberFormatProvider.class)
            return count(((NumberFormatProvider) model).getFormatter(), ((NumberFormatProvider) model).getLongValue());
        if (c == FormattedValueSource.class)
            return count(((FormattedValueSource) model).getFormatter(), ((FormattedValueSource) model).getTimeMillis());
        if (c == TimeFormatter.class)
            return count(((TimeFormatter) model).getFormatter(), ((TimeFormatter) model).getTime());
        if (c == NumberFormatting.class)
            return ratio(((NumberFormatting) model).getFormat(), ((NumberFormatting) model).getScale());
        if (c == Formattable.class)
            return ratio(((Formattable) model).getFormat(), ((Formattable) model).getAccuracy());
        if (c == BlockErrorRatio.class)
            return ratio(((BlockErrorRatio) model).getFormat(), ((BlockErrorRatio) model).getRateC());
        throw new IllegalArgumentException("No reading for " + sensor);
    }

    private static String count(DecimalFormat format, long value)
    {
        return format.format(value);
    }

    /** A ratio over no time at all is infinite: shown as "---". */
    private static String ratio(DecimalFormat format, double value)
    {
        // NaN, as from zero over zero, also shows ---.
        return Double.isInfinite(value) || Double.isNaN(value) ? "---" : format.format(value);
    }

    private final class ValueListener implements EventChangeListener
    {
        public final void eventOccurred(PropertyEvent event)
        {
            // Label and button changes are made on the Swing event thread, whatever thread
            // reported the event.
            SwingUtilities.invokeLater(new ValueUpdate());
        }
    }

    private final class ValueUpdate implements Runnable
    {
        public final void run()
        {
            updateValues();
        }
    }

    private final class Command implements ActionListener
    {
        private final int command;

        Command(int command)
        {
            this.command = command;
        }

        public final void actionPerformed(ActionEvent event)
        {
            // Any code other than 0 or 1 takes the clear branch.
            if (command == 0)
                manager.initialize();
            else if (command == 1)
                manager.deinitialize();
            else
                for (int i = 0; i < rows.size(); i++) {
                    Object model = ((Object[]) rows.get(i))[1];
                    // Only models that are PollingView are reset; the others keep their counts.
                    if (model instanceof PollingView)
                        ((PollingView) model).reset();
                }
            // Refreshes labels and buttons at once rather than waiting for the manager's change
            // event.
            updateValues();
        }
    }
}
