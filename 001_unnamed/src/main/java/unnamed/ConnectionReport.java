package unnamed;

/**
 * Lists the hosts that hold a session on the terminal, read row by row (get-next) from its
 * table of connected hosts over a connection that is open but not logged on.
 */
public final class ConnectionReport {
    /** The terminal's table of connected hosts, one display string per session. */
    public static final TaggedKey connectedHosts = new TaggedKey(10001, "connected hosts", 64);

    /**
     * No more than 32 hosts are listed; no rows past that are asked for.
     */
    private static final int MAX_ROWS = 32;

    private final TerminalConnection connection;

    public ConnectionReport(TerminalConnection connection) {
        this.connection = connection;
    }

    /**
     * One line per host, each starting with a line break; a note when the list cannot be read.
     */
    public final String buildReport() {
        StringBuffer report = new StringBuffer();
        MultiPartValue instance = new MultiPartValue();
        for (int row = 0; row < MAX_ROWS; row++) {
            DisplayString host = new DisplayString(PortContext.TERMINAL_ENABLED, connectedHosts, instance);
            Transaction reply = connection.sendAndWait(new Transaction(host), 4, 5000);
            if (reply == null || reply.hasStatus()) {
                // Status 33 after at least one row ends the list with no note; no reply, any other
                // status, or 33 on the first row adds the note.
                if (reply == null || !reply.isStatus(33) || row == 0) {
                    report.append("\n    (the list of hosts is not available)");
                }
                break;
            }
            DisplayString entry = (DisplayString) reply.getFirstEntry();
            report.append("\n    ").append(entry.text);
            // The next get-next starts after the instance of the row just read.
            instance = entry.data;
        }
        return report.toString();
    }
}
