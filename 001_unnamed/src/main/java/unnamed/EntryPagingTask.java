/*
 * Reads and writes the tributary performance-monitoring set-up held by a TributaryPerformancePanel
 * as three terminal items: on or off, the tributary and the direction. buildResetRequest asks for
 * the three values at instance 0. handleOutput decodes the reply into the panel and then finishes.
 * buildConnectRequest writes the panel's current values back in the same order. The panel counts
 * tributaries from 0, while the terminal counts them from 1.
 */
package unnamed;

/**
 * Reads and writes the tributary performance monitoring set-up of a TributaryPerformancePanel: on
 * or off, the tributary (1 based on the terminal) and the direction.
 */
public final class EntryPagingTask extends TerminalModule {
    private final TributaryPerformancePanel setup;

    public EntryPagingTask(String name, MonitorHost monitor, Address address, TributaryPerformancePanel setup) {
        super(name, monitor, address);
        Preconditions.checkNotNull(setup);
        this.setup = setup;
    }

    public final void buildResetRequest(Transaction transaction) {
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.TRIB_PM_ENABLED, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.TRIB_PM_TRIBUTARY, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.TRIB_PM_DIRECTION, 0));
    }

    public final void buildConnectRequest(Transaction transaction) {
        IntegerDataItem enabled = new IntegerDataItem(openWriter(), AlarmKind.TRIB_PM_ENABLED, 0);
        enabled.value = CodecUtil.booleanToTruthInt(setup.isMonitoringEnabled());
        transaction.addEntry(enabled);
        IntegerDataItem tributary = new IntegerDataItem(openWriter(), AlarmKind.TRIB_PM_TRIBUTARY, 0);
        // The panel's 0-based tributary becomes the terminal's 1-based number, so selection 0 is
        // sent as 1.
        tributary.value = setup.getSelectedTributary() + 1;
        transaction.addEntry(tributary);
        IntegerDataItem direction = new IntegerDataItem(openWriter(), AlarmKind.TRIB_PM_DIRECTION, 0);
        direction.value = setup.getDirection().code;
        transaction.addEntry(direction);
    }

    /** Replies in request order: enabled, tributary, direction. An unknown direction is logged. */
    public final void handleOutput(Object[] values) {
        boolean on = CodecUtil.toTruthValue(((IntegerDataItem) values[0]).value);
        // Converts back to 0-based. A reported 0 would give -1, so it is clamped to 0, which
        // selects the first tributary.
        int tributary = Math.max(0, ((IntegerDataItem) values[1]).value - 1);
        TributaryDirection direction;
        try {
            direction = (TributaryDirection) TributaryDirection.tributaryDirection.decode((IntegerDataItem) values[2]);
        } catch (Exception e) {
            // A direction code that cannot be decoded falls back to line facing. The reported code
            // is logged as the value that was replaced.
            direction = TributaryDirection.lineFacing;
            logChange("Tributary Performance Direction", "Unknown (" + ((IntegerDataItem) values[2]).value + ")", direction.name);
        }
        setup.setMonitoring(on, tributary, direction);
        finish();
    }
}
