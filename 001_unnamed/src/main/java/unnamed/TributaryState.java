/*
 * Builds request entries for a table of tributaries and turns responses back into ProcessorView
 * configuration. Reset and init requests add five reader entries at baseIndex. A connect request
 * followed by off requests writes one tributary per request, from index 1 up to tributaryCount,
 * and then calls finish. handleOutput parses one tributary from the five response values,
 * replacing invalid values with defaults through logChange. It then stores the result in config
 * and finishes when the parsed id equals tributaryCount.
 */
package unnamed;

public final class TributaryState extends TerminalModule {

    /**
     * Row index used for the reader entries. It is set to 0 only by the reset request.
     */
    private int baseIndex;

    /**
     * One-based index of the tributary being written. The config list is accessed zero-based as
     * currentIndex - 1.
     */
    private int currentIndex;
    /**
     * Read from config by both reset and connect. handleOutput compares incoming ids against it to
     * detect the last row.
     */
    private int tributaryCount;

    private final ProcessorView config;

    public TributaryState( final String name, final MonitorHost host, final Address module,
                                final ProcessorView tributaryState) {
        super(name, host, module);

        Preconditions.checkNotNull(tributaryState);
        this.config = tributaryState;
    }

    public final void buildResetRequest(final Transaction txn) {
        setMode(2);

        // Reset uses index 0 for all entries.
        baseIndex = 0;
        tributaryCount = config.getTributaryCount();
        // The inherited timeout is set to the tributary count, e.g. 4 for four tributaries.
        timeout = tributaryCount;

        config.clearChanges();

        emitInitial(txn);
    }

    public final void buildInitRequest(final Transaction txn) {
        emitInitial(txn);
    }

    private void emitInitial(final Transaction txn) {
        // The entries are added in the order name, commissioned, encoding, line length, impedance,
        // which is the order handleOutput reads from args[0] to args[4].
        txn.addEntry(new DisplayString(openReader(), AlarmKind.TRIBUTARY_NAME, baseIndex));
        txn.addEntry(new IntegerDataItem(openReader(), AlarmKind.TRIBUTARY_COMMISSIONED, baseIndex));
        txn.addEntry(new IntegerDataItem(openReader(), AlarmKind.TRIBUTARY_ENCODING, baseIndex));
        txn.addEntry(new IntegerDataItem(openReader(), AlarmKind.TRIBUTARY_LINE_LENGTH, baseIndex));
        txn.addEntry(new IntegerDataItem(openReader(), AlarmKind.TRIBUTARY_IMPEDANCE, baseIndex));
    }

    public final void buildConnectRequest(final Transaction txn) {

        // Start with the first tributary.
        tributaryCount = config.getTributaryCount();
        // Tributary 1 on the wire corresponds to config entry 0.
        currentIndex = 1;
        emitCurrent(txn);
    }

    public final void buildOffRequest(final Transaction txn) {
        // Each off request moves to the next tributary. With a count of 2, connect writes 1, the
        // first off request writes 2, and the second off request reaches 3, which is above 2, so
        // it finishes.
        currentIndex++;

        if(currentIndex > tributaryCount) {
            finish();
        } else {
            emitCurrent(txn);
        }
    }

    private void emitCurrent(Transaction txn) {
        TributaryConfig tributary = config.getTributary(currentIndex - 1);
        // Write entries are ordered name, commissioned, impedance, encoding, line length, which
        // differs from the read order used in emitInitial.
        DisplayString name = new DisplayString(openWriter(), AlarmKind.TRIBUTARY_NAME, currentIndex);
        name.setText(tributary.name);
        txn.addEntry(name);
        IntegerDataItem commissioned = new IntegerDataItem(openWriter(), AlarmKind.TRIBUTARY_COMMISSIONED, currentIndex);
        commissioned.value = CodecUtil.booleanToTruthInt(tributary.commissioned);
        txn.addEntry(commissioned);
        IntegerDataItem impedance = new IntegerDataItem(openWriter(), AlarmKind.TRIBUTARY_IMPEDANCE, currentIndex);
        impedance.value = tributary.impedance.code;
        txn.addEntry(impedance);
        IntegerDataItem encoding = new IntegerDataItem(openWriter(), AlarmKind.TRIBUTARY_ENCODING, currentIndex);
        encoding.value = tributary.encoding.code;
        txn.addEntry(encoding);
        IntegerDataItem lineLength = new IntegerDataItem(openWriter(), AlarmKind.TRIBUTARY_LINE_LENGTH, currentIndex);
        // The cast keeps only the low 32 bits, e.g. 3000000000 becomes -1294967296.
        lineLength.value = (int)(tributary.lineLength);
        txn.addEntry(lineLength);
    }

    /**
     * args holds the five response entries in the order emitInitial added them. The first entry
     * also supplies the tributary id.
     */
    public final void handleOutput(Object[] args) {
        // Extract the tributary index from the response.
        ProtocolMessage message = (ProtocolMessage)args[0];

        MultiPartValue index = message.data;
        final int id = index.getFirstPartValue();

        final TributaryConfig tributary = new TributaryConfig();
        tributary.id = id;

        // Name
        final DisplayString name = (DisplayString)args[0];
        // setName rejects an invalid name with IllegalArgumentException. In that case the change
        // is logged and TributaryConfig.defaultName() is used as the fallback.
        try {
            tributary.setName(name.text);
        } catch (IllegalArgumentException e) {
            // Invalid name.
            tributary.setName(logChange("Tributary " + id + " name", name.text, TributaryConfig.defaultName()));
        }

        // Commissioned
        boolean commissioned;
        // An unrecognised truth value is logged as "Unknown" and treated as not commissioned.
        try {
            final IntegerDataItem value = (IntegerDataItem)args[1];
            commissioned = CodecUtil.toTruthValue(value.value);
        } catch(final IllegalArgumentException badValue) {
            // Invalid truth value.
            logChange("Tributary " + id + " commissioned", "Unknown", new Boolean(false).toString());
            commissioned = false;
        }
        tributary.commissioned = commissioned;

        // Encoding
        if(config.supportsEncoding()) {
            // Fallback happens in two stages. An unknown code first becomes AMI, and then any
            // encoding the config does not support becomes its default. An unknown code with AMI
            // unsupported therefore logs twice and ends at the default.
            final IntegerDataItem value = (IntegerDataItem)args[2];
            EncodingType encoding;
            try {
                encoding = EncodingType.fromCode(value.value);
            } catch (IllegalArgumentException e) {
                logChange("Tributary " + id + " encoding", new Integer(value.value).toString(),
                    EncodingType.AMI.toString());
                encoding = EncodingType.AMI;
            }
            if(!config.isSupportedEncoding(encoding)) {
                logChange("Tributary " + id + " encoding", encoding.toString(),
                    config.getDefaultEncoding().toString());
                encoding = config.getDefaultEncoding();
            }
            tributary.setEncoding(encoding);
        }

        // Line Length
        if(config.supportsLineLength()) {
            final IntegerDataItem value = (IntegerDataItem)args[3];
            // The raw int is read as unsigned before the support check. An unsupported length is
            // logged and replaced by the config default.
            long lineLength = CodecUtil.toUnsignedLong(value.value);
            if(!config.isSupportedLineLength(lineLength)) {
                logChange("Tributary " + id + " line length", Long.toString(lineLength),
                    Long.toString(config.getDefaultLineLength()));
                lineLength = config.getDefaultLineLength();
            }
            tributary.lineLength = lineLength;
        }

        // Impedance
        if(config.supportsImpedance()) {
            // Same two-stage fallback as encoding, with OHM_75 as the first substitute. Fields
            // whose support checks fail are left as the new TributaryConfig holds them.
            final IntegerDataItem value = (IntegerDataItem)args[4];
            ImpedanceType newValue;
            try {
                newValue = ImpedanceType.fromCode(value.value);
            } catch(IllegalArgumentException e) {
                logChange("Tributary " + id + " impedance", new Integer(value.value).toString(),
                    ImpedanceType.OHM_75.toString());
                newValue = ImpedanceType.OHM_75;
            }
            if(!config.isSupportedImpedance(newValue)) {
                logChange("Tributary " + id + " impedance", newValue.toString(),
                    config.getDefaultImpedance().toString());
                newValue = config.getDefaultImpedance();
            }
            tributary.setImpedance(newValue);
        }

        // Update the local configuration.
        config.updateTributary(tributary);

        // If this is the last index then finish up.
        if(id == tributaryCount) {
            // Only the response whose id equals the count ends the sequence.
            finish();
        }
    }

    /**
     * Does nothing. The indices and count keep their values until the next reset or connect
     * request sets them.
     */
    public final void onAborted() {

    }

}
