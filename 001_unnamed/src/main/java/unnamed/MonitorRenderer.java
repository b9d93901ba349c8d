package unnamed;

/**
 * Writes the entries of a TrapDestinationList whose choice changed: each one's value (its code,
 * for a coded value) at the entry's number. It reads nothing.
 */
public final class MonitorRenderer extends TerminalModule {
    private final TrapDestinationList list;

    public MonitorRenderer(String name, MonitorHost monitor, Address address, TrapDestinationList list) {
        super(name, monitor, address);
        Preconditions.checkNotNull(list);
        this.list = list;
    }

    public final boolean isReady() {
        return false;
    }

    public final void buildConnectRequest(final Transaction transaction) {
        // Called once for each entry whose choice changed; item is the entry's number, used as the
        // index written.
        list.onStateChanged(new ItemStateListener() {
            public void onStateChanged(int item, Object value) {
                IntegerDataItem choice = new IntegerDataItem(openWriter(), AlarmKind.DAC_LIST_CHOICE, item);
                // Coded values send their code; any other value must be a Number, or the cast
                // fails.
                choice.value = value instanceof CodedEnum ? ((CodedEnum) value).code : ((Number) value).intValue();
                transaction.addEntry(choice);
            }
        });
    }
}
