package unnamed;

import java.util.Iterator;

/**
 * The rows of the alarm action table, one per destination: the events that trigger it, or the
 * lowest severity that does. Read and written by AlarmActionTable.
 */
public interface AlarmRowSource extends ChannelListener {
    /** Replaces the row of the destination with the events of the given codes and the severity. */
    void addAction(Item destination, int[] eventCodes, Severity severity) throws ProblemException;

    /**
     * Removes every row; addAction fills them again one destination at a time.
     */
    void clear();

    /** Number of rows the terminal's table holds. */
    int getRowCount();

    /** The destinations, one per row in use. */
    Iterator iterator();

    /** Null when the destination is triggered by its events. */
    Severity getSeverity(Item destination);

    /**
     * The events of the destination's row, as addAction resolved them from their codes.
     */
    EventDescriptor[] getEvents(Item destination);
}
