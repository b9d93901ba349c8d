package unnamed;

import java.awt.Component;

/**
 * The loopback control of the tributary lines of a DAC (ConfigKeys.AGGREGATE, COUNTER,
 * CONTROL_VIEW): one timed control (line or radio facing, with its time-out) for the line selected
 * among the module's lines, over the SettingsPanel3 that reads the loopback state. Its module
 * (EnumeratedValuesProperty) writes the setting for each line getValues gives.
 */
public final class ControlView2 extends ModelController {
    private final SettingsPanel3 source;
    private final boolean extended;
    private final int lines;
    private final TimedControl loopback;
    private int line = 1;

    public ControlView2(ModuleContext context, boolean extended, SettingsPanel3 source, int lines) {
        super(context);
        Preconditions.checkNotNull(source);
        this.source = source;
        this.extended = extended;
        this.lines = lines;
        addDependent(source);
        addLink(source);
        loopback = new TimedControl(source, new TimerService(TimerService.VALUE),
                new Object[] {LinkFacing.lineFacing, LinkFacing.radioFacing}, ControlTimerState.offLabel);
        loopback.addObserver(new Disposable() {
            public final void timedControlChanged(TimedControl control) {
                updateState(true);
            }
        });
    }

    /** Chooses the line (1 to the line count) the control applies to. */
    public final void select(int newLine) {
        // With a line count of zero, every line is refused.
        if (newLine < 1 || newLine > lines) {
            throw new IllegalArgumentException("Line " + newLine + " is not in 1 to " + lines);
        }
        line = newLine;
        notifyChanged();
    }

    public final int getLine() {
        return line;
    }

    public final Component getControl() {
        return loopback.view;
    }

    /** The lines with a setting to write: the selected one while its control was changed. */
    public final Integer[] getValues() {
        // Empty unless the control was changed, so an untouched control writes nothing.
        return loopback.active ? new Integer[] {new Integer(line)} : new Integer[0];
    }

    /** Adds the loopback time-out and facing of the line to the request. */
    public final void sendValue(Transaction request, int value, PortContext context) {
        ControlTimerState state = loopback.getState();
        // Only a LinkFacing label carries a facing value; any other label, such as the off label,
        // sends 0.
        int facing = state.label instanceof LinkFacing ? ((LinkFacing) state.label).value : 0;
        MessageSender.create(request, context, value).sendPair(
                extended ? AlarmKind.SECONDARY_EXTENDED : AlarmKind.SECONDARY, state.seconds,
                extended ? AlarmKind.PRIMARY_EXTENDED : AlarmKind.PRIMARY, facing);
    }

    public final void onStarted() {
        // Each start drops any edit left from before, so getValues stays empty until the control
        // is changed again.
        loopback.deactivate();
        super.onStarted();
    }

    public final void onStopped() {
        // The pending edit is committed before the source is reset and the stop is passed on.
        loopback.commitPending();
        source.onReset();
        super.onStopped();
    }
}
