package unnamed;

import wmt.common.framework.EventOID;

/**
 * The terminal's event log. Its module (EventLogTable) reads the entries and passes each one here;
 * they go on to the event sink, the alarm log, with the event they record.
 */
public final class EventOidEditor extends ModelController {
    /**
     * Stays null until setEventSink is called, which must happen before the first addEntry.
     */
    private AlarmLog sink = null;

    public EventOidEditor(ModuleContext context) {
        super(context);
    }

    public final void setEventSink(AlarmLog sink) {
        Preconditions.checkNotNull(sink);
        this.sink = sink;
    }

    /**
     * One log entry. The event is described by its identifier, the logged text and severity (0 for
     * an event that is not an alarm); its code is the last part of the identifier. clears is the
     * log index of the alarm the entry clears, or -1.
     */
    public final void addEntry(String oid, String context, String text, boolean raised, ZonedDate date,
            int index, int clears, int severity) {
        final EventOID id = new EventOID(oid);
        // The code is the last dot-separated part: "7.4.1.9.1" gives 1. A part that is not a
        // number throws NumberFormatException.
        final String[] parts = oid.split("\\.");
        // Severity 0 becomes NONE without going through fromValue.
        final Severity level = (severity == 0) ? Severity.NONE : Severity.fromValue(severity);
        final EventDescriptor event =
            new EventDescriptor(id, text, Integer.parseInt(parts[parts.length - 1]), level, null);
        sink.logEvent(event, context, text, raised, text, date, index, clears, null);
    }
}
