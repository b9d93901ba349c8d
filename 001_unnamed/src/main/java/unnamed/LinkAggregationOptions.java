/*
 * Exchanges link aggregation settings through Transactions in stages. buildRequest reads two
 * capability flags, and handleInput stores them in fields and in TribModeState. buildResetRequest
 * then reads address learning plus only the settings those capabilities allow. handleOutput
 * decodes the replies in the same order into the options and ends with finish. buildConnectRequest
 * writes values back from the options. Unreadable replies fall back to false or
 * NO_FAILURE_DETECTION and are reported through logChange. handleInput must run before the reset
 * stage, because the fields it sets decide which items are requested and where handleOutput finds
 * them.
 */
package unnamed;

public final class LinkAggregationOptions extends TerminalModule {

    private TribModeState options = null;
    /**
     * Set only by handleInput, and false until then.
     */
    private boolean linkAggregation = false; // whether link aggregation is available
    /**
     * Also set only by handleInput. Together with linkAggregation it decides which reset items
     * exist and the index of each reply.
     */
    private boolean linkStatusPropagation = false;

    public LinkAggregationOptions(
        String s, MonitorHost host, Address address, 
        TribModeState options
    ) {
        super(s, host, address);
        if (null == options) {
            throw new NullPointerException();
        }
        this.options = options;
    }

    public final void buildRequest(Transaction t) {
        // Entry order fixes the reply order: index 0 is aggregation availability and index 1 is
        // propagation capability.
        t.addEntry(new IntegerDataItem(openReader(), AlarmKind.LINK_AGGREGATION_AVAILABLE, 0)); 
        t.addEntry(new IntegerDataItem(openReader(), AlarmKind.LINK_STATUS_PROPAGATION_CAPABLE, 0));
    }

    public final void handleInput(Object[] items) {
        // Unreadable values fall back to no support.
        IntegerDataItem data1 = (IntegerDataItem) items[0];
        IntegerDataItem data2 = (IntegerDataItem) items[1];
        try {
            // toAvailableValue throws IllegalArgumentException on an unrecognised value, which is
            // treated as no support.
            this.linkAggregation = CodecUtil.toAvailableValue(data1.value);
        } catch (IllegalArgumentException e) {
            this.logChange(
                "Link Aggregation Group Available","Invalid/Unknown", "false"
            );
            this.linkAggregation = false;
        }
        // The flag is passed on even after a fallback, so the options always match the field.
        this.options.setChanged(this.linkAggregation);
        
        try {
            this.linkStatusPropagation = CodecUtil.toAvailableValue(data2.value);
        } catch (IllegalArgumentException e) {
            logChange(
                "Link Status Propagating Capability","Invalid/Unknown","false"
            );
            this.linkStatusPropagation = false;
        }
        this.options.setFlagC(this.linkStatusPropagation);
    }

    public final void buildResetRequest(Transaction transaction) {
        // Address learning is always requested first, so handleOutput always finds it at index 0.
        transaction.addEntry(
            new IntegerDataItem(openReader(), AlarmKind.ADDRESS_LEARNING, 0)
        );

        if (this.linkAggregation) {
            transaction.addEntry(
                new IntegerDataItem(openReader(), AlarmKind.RAPID_TC_FAILURE_DETECTION, 0)
            );
        }

        if (this.linkStatusPropagation) {
            transaction.addEntry(
                new IntegerDataItem(openReader(), AlarmKind.LINK_STATUS_PROPAGATION, 0)
            );
        }
    }

    public final void handleOutput(Object[] items) {
        IntegerDataItem enableItem = (IntegerDataItem) items[0]; 
        try {
            boolean isEnabled = CodecUtil.toTruthValue(enableItem.value);
            this.options.setEnabled(isEnabled);
        } catch (IllegalArgumentException e) { 
            this.options.setEnabled(false);
            logChange("Address Learning","Unknown","false");
        }

        if (this.linkAggregation) {
            IntegerDataItem typeItem = (IntegerDataItem) items[1];
            try {
                FailureDetection channelType 
                    = (FailureDetection) FailureDetection.TRANSPORT_CHANNEL_ENCODING
                    .decode(typeItem);
                this.options.setViewType(channelType);
            } catch (InvalidValueException e) {
                this.options.setViewType(FailureDetection.NO_FAILURE_DETECTION);
                this.logChange(
                    "Rapid TC Failure Detection", 
                    "Invalid/Unknown '" + typeItem.value + "'",
                    FailureDetection.NO_FAILURE_DETECTION.name
                );
            }
        }

        if (this.linkStatusPropagation) {
            // When both capabilities are present the replies are learning, failure detection and
            // propagation, so propagation is at index 2. With only propagation it sits at index 1.
            IntegerDataItem enableItem1 = (IntegerDataItem) items[this.linkAggregation ? 2 : 1];
            try {
                boolean isEnabled = 
                    CodecUtil.toTruthValue(enableItem1.value);
                this.options.setFlagD(isEnabled);
            } catch (IllegalArgumentException e) { 
                this.options.setFlagD(false);
                logChange(
                    "Link Status propagation", "Unknown", "false"
                );
            }
        }
        // Runs only after every requested reply has been decoded into the options.
        this.finish();
    }

    public final void buildConnectRequest(Transaction t) {
        IntegerDataItem enableItem = new IntegerDataItem(openWriter(), AlarmKind.ADDRESS_LEARNING);
        enableItem.value = CodecUtil.booleanToTruthInt(
            this.options.isEnabled11()
        );
        t.addEntry(enableItem);

        // This stage reads the options rather than the capability fields, so it relies on the
        // values set during the input and output stages.
        if (this.options.getType()) {
            IntegerDataItem typeItem 
                = new IntegerDataItem(openWriter(), AlarmKind.RAPID_TC_FAILURE_DETECTION, 0);
            // Writes the code of the selected failure detection setting.
            typeItem.value = this.options.getItems().code;
            t.addEntry(typeItem);
        }
        if (this.options.isFlagC()) {
            IntegerDataItem propagationItem 
                = new IntegerDataItem(openWriter(), AlarmKind.LINK_STATUS_PROPAGATION);
            propagationItem.value = CodecUtil.booleanToTruthInt(
                this.options.isFlagD()
            );
            t.addEntry(propagationItem);
        }
    }
}
