/*
 * Moves the circuit-connection table between a CounterSource and the terminal using Transactions
 * of indexed data items. buildRequest reads the terminal's circuit count, and handleInput turns
 * that count into maxCount. buildResetRequest reads row 0 of all eight circuit columns, and
 * handleOutput parses each returned row and adds the usable ones to circuitTable.
 * buildConnectRequest and then repeated buildOffRequest calls write one row per call: first the
 * local rows, then blank rows up to maxCount, then finish. The fields currentIndex, count and
 * maxCount carry state between these calls.
 */
package unnamed;

public final class CircuitConnection extends TerminalModule {
    private final CounterSource circuitTable;

    /**
     * 1-based row being written. The table is read at currentIndex - 1, and the items are
     * addressed at currentIndex.
     */
    private int currentIndex;

    /**
     * Number of local rows, captured when buildConnectRequest starts.
     */
    private int count;

    /**
     * Upper row bound. It starts at 128, is replaced by a positive count in handleInput, and is
     * raised to count in buildConnectRequest.
     */
    private int maxCount;

    public CircuitConnection(String label, MonitorHost connector,
        Address address, CounterSource circuitTable) {
        super(label, connector, address);
        this.maxCount = 128;
        Preconditions.checkNotNull(circuitTable);
        this.circuitTable = circuitTable;
    }

    /**
     * Reads index 0 of CIRCUIT_COUNT. handleInput treats the value read as the terminal's row count.
     */
    public final void buildRequest(Transaction transaction) {
        transaction.addEntry(new IntegerDataItem(openReader(),
            AlarmKind.CIRCUIT_COUNT, 0));
    }

    public final void buildResetRequest(Transaction transaction) {
        // timeout takes the current maxCount, which is 128 if no count has been read yet.
        timeout = maxCount;
        setMode(2);

        // The eight reads at index 0 follow the order name, type, commissioned, A context, A port,
        // B context, B port, status. handleOutput reads values[0] to values[7] in that same order,
        // so both must change together.
        transaction.addEntry(new DisplayString(openReader(),
            AlarmKind.CIRCUIT_NAME, 0));
        transaction.addEntry(new IntegerDataItem(openReader(),
            AlarmKind.CIRCUIT_TYPE, 0));
        transaction.addEntry(new IntegerDataItem(openReader(),
            AlarmKind.CIRCUIT_COMMISSIONED, 0));
        transaction.addEntry(new DisplayString(openReader(),
            AlarmKind.CIRCUIT_A_CONTEXT, 0));
        transaction.addEntry(new IntegerDataItem(openReader(),
            AlarmKind.CIRCUIT_A_PORT, 0));
        transaction.addEntry(new DisplayString(openReader(),
            AlarmKind.CIRCUIT_B_CONTEXT, 0));
        transaction.addEntry(new IntegerDataItem(openReader(),
            AlarmKind.CIRCUIT_B_PORT, 0));
        transaction.addEntry(new IntegerDataItem(openReader(),
            AlarmKind.CIRCUIT_STATUS, 0));
    }

    /**
     * Example: with 3 local rows and maxCount 5, this call writes row 1. Later calls write rows 2
     * and 3 from the table and blank rows 4 and 5. The call at currentIndex 6 finishes.
     */
    public final void buildConnectRequest(Transaction transaction) {
        count = circuitTable.getCount();
        maxCount = Math.max(maxCount, count);
        currentIndex = 1;
        writeCurrent(transaction);
    }

    public final void buildOffRequest(Transaction transaction) {
        currentIndex += 1;
        writeCurrent(transaction);
    }

    /**
     * There are three cases. A local row is written if one remains, a blank row if the index is
     * still within maxCount, and otherwise the exchange ends.
     */
    private void writeCurrent(final Transaction transaction) {
        if (currentIndex <= count) {
            final int index = currentIndex - 1;
            Object[] objects = circuitTable.getRow(index);
            // Expected row layout is 0 name, 1 ChannelType, 2 Boolean, 3 and 5 context strings,
            // and 4 and 6 Integer ports. Other types throw ClassCastException.
            final ChannelType channelType = (ChannelType) objects[1];
            final boolean commissioned = ((Boolean) objects[2]).booleanValue();
            final String contextA = (String) objects[3];
            final int countA = ((Integer) objects[4]).intValue();
            final String contextB = (String) objects[5];
            final int countB = ((Integer) objects[6]).intValue();
            final String circuitName = (String) objects[0];
            writeEntry(transaction, channelType.code, commissioned, contextA,
                countA, contextB, countB, circuitName);
        }
        else if (currentIndex <= maxCount) {
            checkReply(transaction);
        }
        else {
            finish();
        }
    }

    /**
     * Overwrites the terminal slot at currentIndex with an uncommissioned tributary row that has
     * empty names and zero ports.
     */
    private void checkReply(Transaction transaction) {
        writeEntry(transaction, ChannelType.TRIBUTARY.code, false, "", 0, "",
            0, "");
    }

    /**
     * Writes seven columns at currentIndex. CIRCUIT_STATUS is not written, although
     * buildResetRequest reads it.
     */
    private void writeEntry(Transaction transaction, int circuitType,
        boolean commissioned, String contextA, int countA, String contextB,
        int countB, String circuitName) {
        DisplayString stringItem = new DisplayString(openWriter(),
            AlarmKind.CIRCUIT_NAME, currentIndex);
        stringItem.setText(circuitName);
        transaction.addEntry(stringItem);
        IntegerDataItem typeItem = new IntegerDataItem(openWriter(),
            AlarmKind.CIRCUIT_TYPE, currentIndex);
        typeItem.value = circuitType;
        transaction.addEntry(typeItem);
        IntegerDataItem commItem = new IntegerDataItem(openWriter(),
            AlarmKind.CIRCUIT_COMMISSIONED, currentIndex);
        commItem.value = CodecUtil.booleanToTruthInt(commissioned);
        transaction.addEntry(commItem);
        DisplayString aNameItem = new DisplayString(openWriter(),
            AlarmKind.CIRCUIT_A_CONTEXT, currentIndex);
        aNameItem.setText(contextA);
        transaction.addEntry(aNameItem);
        IntegerDataItem aTagItem = new IntegerDataItem(openWriter(),
            AlarmKind.CIRCUIT_A_PORT, currentIndex);
        aTagItem.value = countA;
        transaction.addEntry(aTagItem);
        DisplayString bNameItem = new DisplayString(openWriter(),
            AlarmKind.CIRCUIT_B_CONTEXT, currentIndex);
        bNameItem.setText(contextB);
        transaction.addEntry(bNameItem);
        IntegerDataItem bTagItem = new IntegerDataItem(openWriter(),
            AlarmKind.CIRCUIT_B_PORT, currentIndex);
        bTagItem.value = countB;
        transaction.addEntry(bTagItem);
    }

    public final void handleInput(Object[] values) {
        IntegerDataItem mibCount = (IntegerDataItem) values[0];
        // A zero or negative count advances circuitTable and ends the exchange, and maxCount keeps
        // its earlier value.
        if (mibCount.value > 0) {
            maxCount = mibCount.value;
        }
        else {
            circuitTable.advance();
            finish();
        }
    }

    public final void handleOutput(Object[] values) {
        ProtocolMessage message = (ProtocolMessage) values[0];
        // The row number is taken from the reply's first data part. Row 1 advances circuitTable
        // once, before any connection from that pass is added.
        int cardinality = message.data.getFirstPartValue();
        if (cardinality == 1) {
            circuitTable.advance();
        }

        boolean commissioned = isCommissioned((IntegerDataItem) values[2],
            cardinality);

        ResultStatus status = parseStatus((IntegerDataItem) values[7],
            cardinality);

        boolean ignored = isIgnored(commissioned, status);

        if (!ignored) {
            applyConnection(values, cardinality, commissioned, status);
        }

        // Once cardinality reaches maxCount we have finished
        // all the connection requests.
        if (cardinality >= maxCount) {
            finish();
        }
    }

    /**
     * A locked status is always kept. Otherwise uncommissioned rows are ignored. Example:
     * uncommissioned and locked is kept, uncommissioned and generalError is dropped, commissioned
     * with any status is kept.
     */
    private static boolean isIgnored(boolean isCommissioned, ResultStatus status) {
        if (status == ResultStatus.locked) {
            return false;
        }
        else if (!isCommissioned) {
            return true;
        }
        return false;
    }

    /**
     * A value that toTruthValue rejects counts as commissioned, and is logged as a change from
     * "Unknown (n)" to true.
     */
    private boolean isCommissioned(IntegerDataItem commissioned, int cardinality) {
        boolean isCommissioned;
        try {
            isCommissioned = CodecUtil.toTruthValue(commissioned.value);
        }
        catch (IllegalArgumentException e) {
            isCommissioned = true;
            logChange(
                "Circuit connection " + cardinality + " commissioned state",
                "Unknown (" + commissioned.value + ")",
                Boolean.toString(true));
        }
        return isCommissioned;
    }

    /**
     * An unknown status code falls back to generalError, and the fallback is logged.
     */
    private ResultStatus parseStatus(IntegerDataItem statusItem,
        int cardinality) {
        ResultStatus status;
        try {
            status = ResultStatus.fromCode(statusItem.value);
        }
        catch (IllegalArgumentException e) {
            status = ResultStatus.generalError;
            logChange("Circuit connection " + cardinality + " status",
                "Unknown (" + statusItem.value + ")", status.toString());
        }
        return status;
    }

    private void applyConnection(Object[] values,
                                 final int cardinality, boolean commissioned, ResultStatus status) {
        DisplayString nameItem = (DisplayString) values[0];
        String name = nameItem.text;
        IntegerDataItem typeItem = (IntegerDataItem) values[1];
        ChannelType type;
        try {
            // An unknown channel code falls back to TRIBUTARY, with a logged change.
            type = ChannelType.fromValue(typeItem.value);
        }
        catch (IllegalArgumentException e) {
            type = ChannelType.TRIBUTARY;
            logChange("Circuit connection " + cardinality + " circuit type",
                "Unknown (" + typeItem.value + ")", type.toString());
        }
        DisplayString aNameItem = (DisplayString) values[3];
        String nameA = PortContext.toKnownName(aNameItem.text);
        IntegerDataItem aTagItem = (IntegerDataItem) values[4];
        int tagA = aTagItem.value;
        DisplayString bNameItem = (DisplayString) values[5];
        String nameB = PortContext.toKnownName(bNameItem.text);
        IntegerDataItem bTagItem = (IntegerDataItem) values[6];
        int tagB = bTagItem.value;
        // A port of 0 at either end makes the row unusable. Such rows, and rows for which
        // addConnection throws any exception, are skipped with a user message instead.
        if (tagA != 0 && tagB != 0) {
            try {
                circuitTable.addConnection(name, type, commissioned, nameA,
                    tagA, nameB, tagB, status);
                return;
            }
            catch (IllegalArgumentException e) {
            }
            catch (Exception e) {}
        }
        addMessage("Could not interpret circuit connection "
            + cardinality
            + ". This circuit connection is being ignored.");
    }
}
