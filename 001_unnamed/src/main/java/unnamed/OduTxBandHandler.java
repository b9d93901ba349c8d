/*
 * Requests the ODU Tx band field and writes the decoded reply into the sink condition.
 * buildResetRequest asks for ODU_TX_BAND at index 0. handleOutput expects that item as out[0],
 * converts its value with CodecUtil.toTruthValue and yW.fromFlag, and then calls finish.
 */
package unnamed;

public final class OduTxBandHandler extends TerminalModule {

    private final Condition sink;

    /**
     * @param name
     * @param v
     * @param handlerAddr
     * @param sink
     */
    public OduTxBandHandler(final String name,
            final MonitorHost v, final Address handlerAddr,
            final Condition sink) {
        super(name, v, handlerAddr);
        Preconditions.notNull(sink);
        this.sink = sink;
    }

    /**
     * @param pm
     */
    public final void buildResetRequest(final Transaction pm) {

        // request field description
        pm.addEntry(new IntegerDataItem(
                this.openReader(), AlarmKind.ODU_TX_BAND, 0));
    }

    /**
     * @param out
     */
    public final void handleOutput(final Object[] out) {

        IntegerDataItem js = (IntegerDataItem) out[0];

        // If decoding throws, the sink keeps its previous band, which is logged next to the
        // unknown raw value; finish runs in either case.
        try {
            this.sink.setTxBand(yW.fromFlag(CodecUtil.toTruthValue(js.value)));
        } catch (Exception ex) {
            CodedEnum ln = this.sink.getTxBand();
            this.logChange("ODU Tx Band", new StringBuffer()
                    .append("Unknown (").append(js.value)
                    .append(")").toString(), ln.name);
        }

        this.finish();
    }
}
