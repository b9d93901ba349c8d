package unnamed;

/**
 * Reads the terminal's event log, a table by log index, and passes each entry to the event log
 * model. An entry that does not decode is left out with a message.
 */
public final class EventLogTable extends TerminalModule {
    private final EventOidEditor log;

    public EventLogTable(String keyName, MonitorHost host, Address address, EventOidEditor log) {
        super(keyName, host, address);
        Preconditions.checkNotNull(log);
        this.log = log;
    }

    /** Mode 2 walks the table from its first row; handleOutput gets one row per reply. */
    public final void buildResetRequest(Transaction t) {
        // The entries must stay in this order, since handleOutput reads the reply by position: 0
        // identifier, 1 context, 2 text, 3 raised, 4 time, 5 clears, 6 severity.
        setMode(2);
        t.addEntry(new DisplayString(openReader(), AlarmKind.EVENT_LOG_OID, 0));
        t.addEntry(new DisplayString(openReader(), AlarmKind.EVENT_LOG_CONTEXT, 0));
        t.addEntry(new DisplayString(openReader(), AlarmKind.EVENT_LOG_TEXT, 0));
        t.addEntry(new IntegerDataItem(openReader(), AlarmKind.EVENT_LOG_RAISED, 0));
        t.addEntry(new OctetStringValue(openReader(), AlarmKind.EVENT_LOG_TIME, 0));
        t.addEntry(new IntegerDataItem(openReader(), AlarmKind.EVENT_LOG_CLEARS, 0));
        t.addEntry(new IntegerDataItem(openReader(), AlarmKind.EVENT_LOG_SEVERITY, 0));
    }

    public final void handleOutput(Object[] values) {
        // The log index comes from the first reply object. It is read before the try so that the
        // message below can name it.
        final int index = ((ProtocolMessage) values[0]).data.getFirstPartValue();
        // Any RuntimeException drops only this entry and the walk goes on. This covers a bad cast,
        // a time that does not decode, or an identifier whose last part is not a number.
        try {
            log.addEntry(((DisplayString) values[0]).text, ((DisplayString) values[1]).text,
                ((DisplayString) values[2]).text, CodecUtil.toTruthValue(((IntegerDataItem) values[3]).value),
                CodecUtil.decodeDateAndTime(((OctetStringValue) values[4]).bytes), index,
                ((IntegerDataItem) values[5]).value, ((IntegerDataItem) values[6]).value);
        } catch (RuntimeException e) {
            addMessage("Event log entry " + index + " ignored.");
        }
    }
}
