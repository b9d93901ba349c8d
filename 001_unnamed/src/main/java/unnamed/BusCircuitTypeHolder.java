package unnamed;

/**
 * The circuit type of the terminal's bus (E1, DS1...): the modules whose circuits cannot carry it
 * are incompatible with the bus configuration. BusCircuitTypeHolder.Reader reads and writes it.
 */
public final class BusCircuitTypeHolder extends ModelController implements ConfigSource {
    private TransmissionRate type = TransmissionRate.LINE_E1;

    public BusCircuitTypeHolder(ModuleContext context) {
        super(context);
    }

    /** The types the bus can be set to. */
    public final TransmissionRate[] getCircuitTypes() {
        // A new array is built on every call, so changing it does not affect the holder.
        return new TransmissionRate[] {TransmissionRate.LINE_E1, TransmissionRate.LINE_DS1, TransmissionRate.LINE_E3,
            TransmissionRate.LINE_DS3, TransmissionRate.LINE_STM1};
    }

    public final synchronized TransmissionRate getSession() {
        return type;
    }

    public final void setSession(TransmissionRate type) {
        Preconditions.checkNotNull(type);
        synchronized (this) {
            // An unchanged type returns before updateState, so setting the same value does
            // nothing.
            if (this.type == type)
                return;
            this.type = type;
        }
        // Runs after the lock is released, so other threads reading getSession are not held up by
        // it.
        updateState(true);
    }

    /**
     * A value read from the terminal always notifies, and goes through notifyChanged rather than
     * updateState.
     */
    final void load(TransmissionRate type) {
        synchronized (this) {
            this.type = type;
        }
        notifyChanged();
    }

    /** The problems of a circuit end (Connectable2): traffic circuits of a type the bus does not carry. */
    public final ItemSet lookup(Object unit) {
        ItemSet problems = new ItemSet();
        Connectable2 end = (Connectable2) unit;
        // Only TRIBUTARY ends are checked. Other categories never get this problem.
        if (end.getConnectionType().category == ChannelType.TRIBUTARY && !end.getBandwidth().supports(getSession()))
            problems.add(new ItemKey(FailureType.BUS_INCOMPATIBILITY,
                CircuitStatus.INCOMPATIBLE.description + " (" + getSession().name + " circuits)"));
        return problems;
    }

    /** Reads and writes the bus circuit type (a TransmissionRate code). */
    public static final class Reader extends TerminalModule {
        private final BusCircuitTypeHolder owner;

        public Reader(String name, MonitorHost connector, Address context, BusCircuitTypeHolder owner) {
            super(name, connector, context);
            Preconditions.checkNotNull(owner);
            this.owner = owner;
        }

        public final void buildResetRequest(Transaction transaction) {
            transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.BUS_CIRCUIT_TYPE, 0));
        }

        public final void handleOutput(Object[] outputs) {
            int code = ((IntegerDataItem) outputs[0]).value;
            TransmissionRate type;
            try {
                type = TransmissionRate.fromOrdinal(code);
            } catch (IllegalArgumentException e) {
                // An unknown code falls back to E1 and is logged against it.
                type = TransmissionRate.LINE_E1;
                logChange("Bus circuit type", "Unknown (" + code + ")", type.name);
            }
            owner.load(type);
            // The type is loaded before finish, so it is in place when the read completes.
            finish();
        }

        public final void buildConnectRequest(Transaction transaction) {
            IntegerDataItem item = new IntegerDataItem(openWriter(), AlarmKind.BUS_CIRCUIT_TYPE, 0);
            item.value = owner.getSession().code;
            transaction.addEntry(item);
        }
    }
}
