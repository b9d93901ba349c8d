package unnamed;

/**
 * Reads the multiplexer capabilities of a DAC into its TributaryManager: a table walk, one row per
 * unit, mapped unit and mux mode, with the port and tributary counts and the impedances and line
 * encodings offered. A DAC 155oM (withBackplane) also reports the backplane ports and the channel
 * of each row.
 */
public final class CounterRenderer extends TerminalModule {
    private final TributaryManager capabilities;
    private final boolean withBackplane;

    public CounterRenderer(String name, MonitorHost monitor, Address address, TributaryManager capabilities,
            boolean withBackplane) {
        super(name, monitor, address);
        Preconditions.checkNotNull(capabilities);
        this.capabilities = capabilities;
        this.withBackplane = withBackplane;
    }

    public final void buildResetRequest(Transaction transaction) {
        setMode(2);
        capabilities.clearAll3();
        // The key order fixes the indexes handleOutput reads: v[0] unit, v[1] mapped unit, v[2]
        // mux mode, v[3] ports, v[4] tributaries, v[5] impedances, v[6] encodings, then v[7]
        // backplane and v[8] channel only with a backplane.
        TaggedKey[] keys = withBackplane
                ? new TaggedKey[] {AlarmKind.DAC_CAP_UNIT, AlarmKind.DAC_CAP_MAPPED_UNIT, AlarmKind.DAC_CAP_MUX_MODE,
                    AlarmKind.DAC_CAP_PORTS, AlarmKind.DAC_CAP_TRIBUTARIES, AlarmKind.DAC_CAP_IMPEDANCES,
                    AlarmKind.DAC_CAP_ENCODINGS, AlarmKind.DAC_CAP_BACKPLANE, AlarmKind.DAC_CAP_CHANNEL}
                : new TaggedKey[] {AlarmKind.DAC_CAP_UNIT, AlarmKind.DAC_CAP_MAPPED_UNIT, AlarmKind.DAC_CAP_MUX_MODE,
                    AlarmKind.DAC_CAP_PORTS, AlarmKind.DAC_CAP_TRIBUTARIES, AlarmKind.DAC_CAP_IMPEDANCES,
                    AlarmKind.DAC_CAP_ENCODINGS};
        for (int i = 0; i < keys.length; i++) {
            transaction.addEntry(new IntegerDataItem(openReader(), keys[i], 0));
        }
    }

    public final void buildConnectRequest(Transaction transaction) {
    }

    /** One row, its values in request order; a row with an unknown code is logged and skipped. */
    public final void handleOutput(Object[] values) {
        // Every value is an IntegerDataItem because every key was requested as one.
        int[] v = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            v[i] = ((IntegerDataItem) values[i]).value;
        }
        CapacityKey key;
        try {
            key = new CapacityKey(CapacitySetting.fromCode(v[0]), CapacitySetting.fromCode(v[1]), MuxMode.fromValue(v[2]));
        } catch (Exception e) {
            addError("Unknown multiplexer capability: unit " + v[0] + ", mapped unit " + v[1] + ", mux mode " + v[2]);
            return;
        }
        capabilities.addLhs(key);
        capabilities.putCapacity(key, v[3], v[4]);
        CodedEnum[] impedances = CodedEnum.valuesOf(ImpedanceType.class);
        for (int i = 0; i < impedances.length; i++) {
            // Bit n of the mask offers the impedance with code n, and codes of 0 or below are
            // never taken; for example mask 6 (binary 110) offers codes 1 and 2.
            if (impedances[i].code > 0 && (v[5] & (1 << impedances[i].code)) != 0) {
                capabilities.addPort(key, (ImpedanceType) impedances[i]);
            }
        }
        CodedEnum[] encodings = CodedEnum.valuesOf(EncodingType.class);
        for (int i = 0; i < encodings.length; i++) {
            // Same bit rule as the impedances, applied to the encoding mask.
            if (encodings[i].code > 0 && (v[6] & (1 << encodings[i].code)) != 0) {
                capabilities.addTributary(key, (EncodingType) encodings[i]);
            }
        }
        if (withBackplane) {
            // The backplane value is stored against the row's mapped unit.
            capabilities.putBackplane(key, key.mappedUnit, v[7]);
            capabilities.putChannel(key, v[8]);
        }
    }
}
