package unnamed;

/**
 * The addresses of the primary and secondary unit of a protected terminal pair, as the terminal
 * reports them once the protection cable is connected; read only. An address that is not set
 * (all zero) reads as null.
 */
public final class PairedValuePanel extends ModelController {
    private IpAddress2 firstValue;
    private IpAddress2 secondValue;

    public PairedValuePanel(ModuleContext context) {
        super(context);
    }

    public final IpAddress2 getFirstValue() {
        return firstValue;
    }

    public final IpAddress2 getSecondValue() {
        return secondValue;
    }

    final void setValues(IpAddress2 first, IpAddress2 second) {
        firstValue = first;
        secondValue = second;
        // Listeners are told once, after both fields hold the new values, so this call never shows
        // them one new and one old address.
        notifyChanged();
    }

    /**
     * Any non-zero byte makes it a set address. An empty array has none, so it also gives null.
     */
    private static IpAddress2 toAddress(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++)
            if (bytes[i] != 0) return IpAddress2.fromBytes(bytes);
        return null;
    }

    /**
     * Reads the two unit addresses into the model.
     */
    public static final class Reader extends TerminalModule {
        private final PairedValuePanel owner;

        public Reader(String name, MonitorHost connector, Address context, PairedValuePanel owner) {
            super(name, connector, context);
            Preconditions.checkNotNull(owner);
            this.owner = owner;
        }

        public final void buildResetRequest(Transaction transaction) {
            transaction.addEntry(new OctetStringValue(openReader(), AlarmKind.PRIMARY_UNIT_ADDRESS, 0));
            transaction.addEntry(new OctetStringValue(openReader(), AlarmKind.SECONDARY_UNIT_ADDRESS, 0));
        }

        public final void handleOutput(Object[] outputs) {
            // outputs follow the order of buildResetRequest: the primary unit's address first,
            // then the secondary's.
            owner.setValues(toAddress(((OctetStringValue) outputs[0]).bytes),
                toAddress(((OctetStringValue) outputs[1]).bytes));
            // The read is finished only once the model holds both addresses.
            finish();
        }
    }
}
