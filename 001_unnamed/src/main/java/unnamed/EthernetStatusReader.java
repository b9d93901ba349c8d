package unnamed;

/**
 * Reads the status table of the Ethernet ports and channels, one row per port or channel, into
 * their EthernetStatus; the status is read only.
 */
public final class EthernetStatusReader extends TerminalModule {

    private final EthernetPortStatus target;

    /** The items of the first row asked for; the table is walked from instance 0. */
    private final EthernetStatus request = new EthernetStatus(null, new ValueChangeListener() {
        // Changes to this request template are ignored; it only supplies the items to ask for.
        public final void onEvent(ValueChangeEvent event) {
        }
    }, new MultiPartValue(0));

    public EthernetStatusReader(String name, MonitorHost monitor, Address address, EthernetPortStatus target) {
        super(name, monitor, address);
        // A missing target fails at construction rather than on the first reply.
        if (target == null)
            throw new NullPointerException();
        this.target = target;
    }

    public final void buildResetRequest(Transaction transaction) {
        setMode(2);
        ConfigItem[] items = request.resolveSource().getItems();
        for (int i = 0; i < items.length; i++)
            transaction.addEntry(items[i].encode(openReader()));
    }

    /** One row: a number that is neither a port nor a channel is skipped. */
    public final void handleOutput(Object[] output) {
        int number = ((ProtocolMessage) output[0]).data.getFirstPartValue();
        EthernetStatus status = target.getStatus(number);
        // Numbers other than 1-4, 6 and 7 are ignored.
        if (status == null)
            return;
        Ps group = status.resolveSource();
        ConfigItem[] items = group.getItems();
        // The row's items are decoded between begin and end.
        group.begin();
        // Stops at the shorter of the item list and the reply.
        for (int i = 0; i < items.length && i < output.length; i++) {
            try {
                items[i].decode((ProtocolMessage) output[i]);
            } catch (ResolveException e) {
                // A value that fails to decode is logged, and the rest of the row is still
                // decoded.
                logChange("Ethernet " + status.getPort().label + " status", "Invalid/Unknown", "Unknown");
            }
        }
        group.end();
    }
}
