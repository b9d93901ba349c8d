package unnamed;

/**
 * Reads the Tx power range table of a RangeController: the extended profile walks the power
 * capability rows, the other reads the modulation power entry.
 */
public final class RangeSetting extends DelegatingValue {
    private final String name;
    private final MonitorHost monitor;
    private final Address address;
    private final boolean extended;
    private final RangeController table;

    public RangeSetting(String name, MonitorHost monitor, Address address, boolean extended, RangeController table) {
        Preconditions.checkAllNotNull(name, monitor, address, table);
        this.name = name;
        this.monitor = monitor;
        this.address = address;
        this.extended = extended;
        this.table = table;
    }

    /**
     * Builds a fresh handler on every call, replacing the previous delegate; extended picks the
     * power capability walk, otherwise the modulation power command.
     */
    public final void prepare() {
        setDelegate(extended
                ? (ValueHolder) new PowerCapabilityHandler(name, monitor, address, table)
                : (ValueHolder) new ModulationPowerCommand(name, monitor, address, table));
    }
}
