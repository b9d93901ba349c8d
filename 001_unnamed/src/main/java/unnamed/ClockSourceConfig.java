package unnamed;

/**
 * Reads and writes the clock source lock of the NPC through a ConfigModel: whether clock source
 * protection is available (enabled), whether the source is locked (index, 0 for auto) and the
 * card it is locked to (type).
 */
public final class ClockSourceConfig extends TerminalModule {
    private final ConfigModel model;

    public ClockSourceConfig(String name, MonitorHost host, Address address, ConfigModel model) {
        super(name, host, address);
        Preconditions.checkNotNull(model);
        this.model = model;
    }

    /**
     * handleOutput reads the replies in this order: availability, lock, locked card.
     */
    public final void buildResetRequest(Transaction request) {
        setMode(0);
        request.addEntry(new IntegerDataItem(openReader(), AlarmKind.CLOCK_PROTECTION, 0));
        request.addEntry(new IntegerDataItem(openReader(), AlarmKind.CLOCK_LOCK, 0));
        request.addEntry(new IntegerDataItem(openReader(), AlarmKind.CLOCK_LOCK_SOURCE, 0));
    }

    /**
     * An unknown availability counts as unavailable and an unknown card code as no card; the log
     * reports both.
     */
    public final void handleOutput(Object[] replies) {
        // replies hold the three items in the order buildResetRequest added them.
        int truth = ((IntegerDataItem) replies[0]).value;
        boolean available;
        try {
            available = CodecUtil.toTruthValue(truth);
        } catch (IllegalArgumentException e) {
            available = false;
            logChange("Clock source protection", "Unknown (" + truth + ")", "Unavailable");
        }
        model.setEnabled(available);
        // The lock index is stored as read; only writing folds any non-zero index into 1.
        model.setIndex(((IntegerDataItem) replies[1]).value);
        int code = ((IntegerDataItem) replies[2]).value;
        NodeCardType source;
        try {
            source = NodeCardType.fromCode(code);
        } catch (IllegalArgumentException e) {
            source = NodeCardType.NONE;
            logChange("Clock source locked to", "Unknown (" + code + ")", source.toString());
        }
        model.setType(source);
        // Called only after all three values are in the model.
        finish();
    }

    /** A diagnostic control: written to the running settings, as Tx mute and the loopbacks are. */
    public final void buildConnectRequest(Transaction request) {
        IntegerDataItem lock = new IntegerDataItem(openReader(), AlarmKind.CLOCK_LOCK, 0);
        // Index 0 (auto) is written as 0 and any other index as locked, 1; e.g. index 3 writes 1.
        lock.value = model.getIndex() == 0 ? 0 : 1;
        IntegerDataItem source = new IntegerDataItem(openReader(), AlarmKind.CLOCK_LOCK_SOURCE, 0);
        source.value = model.getType2().code;
        // Only the lock and its card are written; availability is read-only here.
        request.addEntry(lock);
        request.addEntry(source);
    }
}
