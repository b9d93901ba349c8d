/*
 * Loads trap destination rows into a TrapTargetList and writes the list back one row per
 * transaction, through the request and response hooks of TerminalModule. A reset clears the list
 * and queues reads of six row fields; each response row is decoded field by field, unsupported or
 * unreadable values are replaced by a fallback and reported through logChange, and rows with a
 * zero address are skipped. A connect request snapshots the list, pads it to the list's maximum
 * with default receivers and writes row 1; each off request writes the next row until the maximum
 * is passed and finish is called.
 */
package unnamed;

public final class TrapDestinationRow extends TerminalModule {
    private TrapTargetList table;
    /**
     * Index sent with every read item; set to 0 on reset and not changed elsewhere in this class.
     */
    private int rowIndex;
    /**
     * Rows to write, exactly getMaxEntries long once built and indexed by currentRow - 1.
     */
    private TrapReceiver destinations[];
    /**
     * 1-based number of the row being written, from 1 up to getMaxEntries.
     */
    private int currentRow;
    /**
     * Result of table.toArray() at connect time, used to fill the first rows of destinations.
     */
    private TrapReceiver savedDestinations[];

    public TrapDestinationRow(String s, MonitorHost host,
            Address address, TrapTargetList targetList) {
        super(s, host, address);
        Preconditions.checkNotNull(targetList);
        table = targetList;
    }

    public final void buildResetRequest(Transaction transaction) {
        setMode(2);
        rowIndex = 0;
        // Clearing before the reads are queued means rows arriving in handleOutput are added to an
        // empty list.
        table.clear();
        addRowFields(transaction);
    }

    /**
     * applyRow reads values[0] to values[5] in this same order: ENABLED, ADDRESS, RETRIES,
     * TIMEOUT, USE_INFORM, MODE.
     */
    private void addRowFields(Transaction transaction) {
        transaction.addEntry(new IntegerDataItem(openReader(),
                AlarmKind.ENABLED, rowIndex));
        transaction.addEntry(new OctetStringValue(openReader(),
                AlarmKind.ADDRESS, rowIndex));
        transaction.addEntry(new IntegerDataItem(openReader(),
                AlarmKind.RETRIES, rowIndex));
        transaction.addEntry(new IntegerDataItem(openReader(),
                AlarmKind.TIMEOUT, rowIndex));
        transaction.addEntry(new IntegerDataItem(openReader(),
                AlarmKind.USE_INFORM, rowIndex));
        transaction.addEntry(new IntegerDataItem(openReader(),
                AlarmKind.MODE, rowIndex));
    }

    public final void handleOutput(Object values[]) {
        // The row number comes from the first part of the first value's message data, not from
        // rowIndex.
        applyRow(rowIndexOf((ProtocolMessage) values[0]), values);
    }

    /**
     * ENABLED supplies the suspend flag, RETRIES the heart beat and TIMEOUT the per-minute limit.
     * All six fields are parsed, and any fallback logged, before the row number is checked.
     */
    private void applyRow(int i, Object values[]) {
        boolean suspended = parseSuspend(values[0], i);
        IpAddress endpoint = parseAddress(values[1], i);
        int heartBeat = parseHeartBeat(values[2], i);
        int txLimit = parseTxLimit(values[3], i);
        boolean eventNotify = parseEventNotify(values[4], i);
        TrapMode mode = parseMode(values[5], i);
        // Accepts row numbers up to and including getMaxEntries: with a maximum of 10, row 10 is
        // kept and row 11 throws.
        if (i < table.getMaxEntries() + 1) {
            // A zero address, including the fallback from parseAddress, marks an empty row and
            // nothing is added; the port is not considered.
            if (!endpoint.isZero())
                table.add(new TrapReceiver(
                        endpoint.address, endpoint.port, heartBeat, txLimit, suspended,
                        eventNotify, mode), false);
        } else {
            throw new IllegalStateException(
                    (new StringBuffer())
                            .append("Row Index is greater then Maximum Trap Destinationd of ")
                            .append(
                                    String.valueOf(table
                                            .getMaxEntries()))
                            .toString());
        }
    }

    /**
     * Any value TrapMode.fromValue rejects becomes PROVISION_MODE, and both the received and the
     * applied value are logged.
     */
    private TrapMode parseMode(Object value, int i) {
        IntegerDataItem item = (IntegerDataItem) value;
        TrapMode mode;
        try {
            mode = TrapMode.fromValue(item.value);
        } catch (Exception exception) {
            mode = TrapMode.PROVISION_MODE;
            logChange((new StringBuffer())
                    .append("Trap Destination ").append(i)
                    .append(" Operation Mode").toString(),
                    (new StringBuffer())
                            .append("Value not supported (")
                            .append(item.value).append(")")
                            .toString(),
                    (new StringBuffer()).append("").append(
                            mode).toString());
        }
        return mode;
    }

    /**
     * Only 0 is kept: a received 30 becomes 0 and is logged as not supported, and an exception
     * while reading also yields 0, logged as unknown.
     */
    private int parseHeartBeat(Object value, int i) {
        IntegerDataItem item = (IntegerDataItem) value;
        int heartBeat;
        try {
            if ((heartBeat = item.value) != 0) {
                heartBeat = 0;
                logChange((new StringBuffer())
                        .append("Trap Destination ").append(i)
                        .append(" Heart Beat").toString(),
                        (new StringBuffer())
                                .append("Value not supported (")
                                .append(item.value).append(")")
                                .toString(),
                        (new StringBuffer()).append("")
                                .append(0).toString());
            }
        } catch (Exception exception) {
            heartBeat = 0;
            logChange(
                    (new StringBuffer())
                            .append("Trap Destination ")
                            .append(i).append(" Heart Beat")
                            .toString(),
                    (new StringBuffer())
                            .append("Unknown (")
                            .append(item.value).append(")")
                            .toString(),
                    (new StringBuffer()).append("").append(0)
                            .toString());
        }
        return heartBeat;
    }

    /**
     * Values above the list's default timeout are clamped to it: with a default of 10, a received
     * 25 becomes 10 and is logged; lower values, negatives included, pass unchanged.
     */
    private int parseTxLimit(Object value, int i) {
        IntegerDataItem item = (IntegerDataItem) value;
        int limit;
        try {
            if ((limit = item.value) > table.getDefaultTimeout()) {
                limit = table.getDefaultTimeout();
                logChange((new StringBuffer())
                        .append("Trap Destination ").append(i)
                        .append(" Tx Minute Limit").toString(),
                        (new StringBuffer())
                                .append("Value not supported (")
                                .append(item.value).append(")")
                                .toString(),
                        (new StringBuffer()).append("")
                                .append(limit).toString());
            }
        } catch (Exception exception) {
            limit = 0;
            logChange((new StringBuffer())
                    .append("Trap Destination ").append(i)
                    .append(" Tx Minute Limit").toString(),
                    (new StringBuffer()).append("Unknown (")
                            .append(item.value).append(")")
                            .toString(),
                    (new StringBuffer()).append("").append(0)
                            .toString());
        }
        return limit;
    }

    /**
     * A false flag is never kept: false and unreadable values both become true, with a log entry
     * either way.
     */
    private boolean parseEventNotify(Object value, int i) {
        IntegerDataItem item = (IntegerDataItem) value;
        boolean notify;
        try {
            if (!(notify = CodecUtil.toTruthValue(item.value))) {
                notify = true;
                logChange((new StringBuffer())
                        .append("Trap Destination ").append(i)
                        .append(" Event Change Notify")
                        .toString(),
                        "Value not supported (false)",
                        (new StringBuffer()).append("").append(
                                true).toString());
            }
        } catch (Exception exception) {
            notify = true;
            logChange(
                    (new StringBuffer())
                            .append("Trap Destination ")
                            .append(i)
                            .append(" Event Change Notify")
                            .toString(),
                    (new StringBuffer())
                            .append("Unknown (")
                            .append(item.value).append(")")
                            .toString(),
                    (new StringBuffer()).append("").append(
                            true).toString());
        }
        return notify;
    }

    /**
     * Any truth value is accepted here; only an exception falls back to false.
     */
    private boolean parseSuspend(Object value, int i) {
        IntegerDataItem item = (IntegerDataItem) value;
        boolean suspended;
        try {
            suspended = CodecUtil.toTruthValue(item.value);
        } catch (Exception exception) {
            suspended = false;
            logChange((new StringBuffer())
                    .append("Trap Destination ").append(i)
                    .append(" Suspend").toString(),
                    (new StringBuffer()).append("Unknown (")
                            .append(item.value).append(")")
                            .toString(),
                    (new StringBuffer()).append("").append(
                            false).toString());
        }
        return suspended;
    }

    private IpAddress parseAddress(Object value, int i) {
        OctetStringValue octets = (OctetStringValue) value;
        IpAddress endpoint;
        try {
            endpoint = new IpAddress(octets);
        } catch (Exception exception) {
            endpoint = new IpAddress("0.0.0.0.0.162");
            logChange(
                    (new StringBuffer())
                            .append("IP Address and UDP port ")
                            .append(i)
                            .append(" IP Address and UDP port")
                            .toString(),
                    (new StringBuffer())
                            .append("Unknown (")
                            .append(octets.toString()).append(")")
                            .toString(), endpoint.toString());
        }
        return endpoint;
    }

    private static int rowIndexOf(ProtocolMessage message) {
        MultiPartValue data;
        return (data = message.data).getFirstPartValue();
    }

    public final void buildConnectRequest(Transaction transaction) {
        // Starts a write pass at row 1; buildOffRequest advances currentRow and sends one row per
        // call.
        currentRow = 1;
        destinations = buildDestinations();
        addCurrentRow(transaction);
    }

    private TrapReceiver[] buildDestinations() {
        int max = table.getMaxEntries();
        savedDestinations = table.toArray();
        TrapReceiver rows[] = new TrapReceiver[max];
        for (int j = 0; j < max; j++) {
            TrapReceiver target[];
            int index;
            TrapReceiver receiver;
            if (j < savedDestinations.length) {
                target = rows;
                index = j;
                receiver = savedDestinations[j];
            } else {
                target = rows;
                index = j;
                receiver = new TrapReceiver(
                        new IpAddress2("0.0.0.0"),
                        162, 0, 10, true, true,
                        TrapMode.PROVISION_MODE);
            }
            target[index] = receiver;
        }

        if (rows.length != max)
            throw new IllegalStateException(
                    (new StringBuffer())
                            .append("Trap Destination Count must equal ")
                            .append(String.valueOf(max))
                            .append(", not ").append(
                                    rows.length).toString());
        return rows;
    }

    private void addCurrentRow(Transaction transaction) {
        // currentRow is 1-based while destinations is 0-based, hence the minus one; the same
        // currentRow is sent as the index of all six items.
        TrapReceiver receiver = destinations[currentRow - 1];
        IntegerDataItem enabledItem;
        (enabledItem = new IntegerDataItem(openWriter(),
                AlarmKind.ENABLED, currentRow)).value = CodecUtil
                .booleanToTruthInt(receiver.enabled);
        transaction.addEntry(enabledItem);
        // Rebuilds the six-value address-and-port form, so port 162 adds the values 0 and 162
        // after the four address octets before byte narrowing.
        IpAddress endpoint = new IpAddress(receiver.address,
                receiver.port);
        OctetStringValue addressItem;
        (addressItem = new OctetStringValue(openWriter(),
                AlarmKind.ADDRESS, currentRow)).bytes = endpoint
                .toBytes();
        transaction.addEntry(addressItem);
        IntegerDataItem retriesItem;
        (retriesItem = new IntegerDataItem(openWriter(),
                AlarmKind.RETRIES, currentRow)).value = receiver.retries;
        transaction.addEntry(retriesItem);
        IntegerDataItem timeoutItem;
        (timeoutItem = new IntegerDataItem(openWriter(),
                AlarmKind.TIMEOUT, currentRow)).value = receiver.timeout;
        transaction.addEntry(timeoutItem);
        IntegerDataItem informItem;
        (informItem = new IntegerDataItem(openWriter(),
                AlarmKind.USE_INFORM, currentRow)).value = CodecUtil
                .booleanToTruthInt(receiver.useInform);
        transaction.addEntry(informItem);
        IntegerDataItem modeItem;
        (modeItem = new IntegerDataItem(openWriter(),
                AlarmKind.MODE, currentRow)).value = receiver.mode.code;
        transaction.addEntry(modeItem);
    }

    public final void buildOffRequest(Transaction transaction) {
        // With a maximum of 3, the calls after connect write rows 2 and 3, and the next one finds
        // currentRow 4 and calls finish.
        currentRow++;
        if (currentRow <= table.getMaxEntries())
            addCurrentRow(transaction);
        else
            finish();
    }
}
