package unnamed;

/**
 * Reads the bands of a BandTable: an ODU whose version flags allow it reports its band
 * capabilities (with a second band range when it has one), an older ODU only its Tx range.
 */
public final class BandSetting extends DelegatingValue {
    private final String name;
    private final MonitorHost monitor;
    private final Address address;
    private final BandTable table;

    public BandSetting(String name, MonitorHost monitor, Address address, BandTable table) {
        Preconditions.checkAllNotNull(name, monitor, address, table);
        this.name = name;
        this.monitor = monitor;
        this.address = address;
        this.table = table;
    }

    /**
     * The delegate is chosen from the table's flags as they stand at this call, so call again
     * after they change. isChecked is passed on to the capability command.
     */
    public final void prepare() {
        setDelegate(table.isSelected()
                ? (ValueHolder) new BandCapabilityCommand(name, monitor, address, table, table.isChecked())
                : (ValueHolder) new TxRangeCommand(name, monitor, address, table));
    }
}
