/*
 * Queues two integer reads for the module's address in one transaction, then turns the answer into
 * a ChannelLimits for the shared CapacityLimits and ends the command with finish().
 */
package unnamed;

/**
 * Reads the TC port and backplane port counts of an Ethernet module into its CapacityLimits.
 */
public final class CapacityLimitsCommand extends TerminalModule {
    private final CapacityLimits limits;

    public CapacityLimitsCommand(String name, MonitorHost host, Address address, CapacityLimits limits) {
        super(name, host, address);
        Preconditions.checkNotNull(limits);
        this.limits = limits;
    }

    /**
     * The order of these entries sets the order of the answer items: TC ports first, backplane
     * ports second.
     */
    public final void buildResetRequest(Transaction transaction) {
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.DAC_TC_PORTS, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.DAC_BACKPLANE_PORTS, 0));
    }

    /** Negative counts are logged and read as 0. */
    public final void handleOutput(Object[] items) {
        // Relies on the entry order from buildResetRequest; a negative count, such as -1, is
        // logged as a change to "0" before use.
        int tcPorts = ((IntegerDataItem) items[0]).value;
        int backplanePorts = ((IntegerDataItem) items[1]).value;
        if (tcPorts < 0) {
            logChange("TC ports", String.valueOf(tcPorts), "0");
            tcPorts = 0;
        }
        if (backplanePorts < 0) {
            logChange("Backplane ports", String.valueOf(backplanePorts), "0");
            backplanePorts = 0;
        }
        // ChannelLimits takes the TC port count first; setLimits replaces the old limits and calls
        // updateState(false).
        limits.setLimits(new ChannelLimits(tcPorts, backplanePorts));
        finish();
    }
}
