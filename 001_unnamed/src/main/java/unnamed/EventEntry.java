package unnamed;

import wmt.common.framework.EventOID;

/**
 * EventOID priority entry.
 */
public final class EventEntry implements Comparable {

    public final EventDescriptor entry;

    // EventOID flags.
    public int flags = 0;
    /**
     * Flag value at the last saveState; isDirty compares against it.
     */
    private int savedFlags = 0;

    /**
     * Creates a new EventOID entry.
     * @param entry EventOID entry to wrap. Non null.
     *
     * @exception NullPointerException when entry is null.
     */
    public EventEntry( final EventDescriptor entry ){

        if( entry == null ){

            throw new NullPointerException();
        }

        // Save entry.
        this.entry = entry;

        // Initalise entry flag state.
        flags = 0;
        // Saved at construction so a new entry starts clean.
        saveState();
    }

    /**
     * Returns the EventOID identifiers for this entry.
     *
     * @return EventOID identifiers for the entry.
     */
    public final EventOID getEventId(){

        return entry.id;
    }

    /**
     * Returns the severity code for this entry.
     *
     * @return EventOID severity code.
     */
    public final int getSeverity(){

        return entry.code;
    }

    /**
     * Returns the name for this entry.
     *
     * @return EventOID name.
     */
    public final String getName(){

        return entry.name;
    }

    /**
     * Returns EventOID severity level for this entry.
     *
     * @return EventOID severity level for this entry.
     */
    public final Severity getSeverityLevel(){

        return entry.severity;
    }

    /**
     * Checks if the lowest flag bit is set.
     *
     * @return true if flagged, false otherwise.
     */
    public final boolean isFlagged(){

        // Only bit 0 is tested; the other bits of flags do not matter here.
        if( ( flags & 1 ) == 1 ){

            return true;
        }

        return false;
    }

    /**
     * Checks if priority entry has been modified.
     * 
     * @return true if modified, false otherwise.
     */
    public final boolean isDirty(){

        // Any flag change counts as a modification, even one later changed back after saving.
        if( flags != savedFlags ){

            return true;
        }

        return false;
    }

    /**
     * Saves current entry state, to preserve any modifications.
     */
    public final void saveState(){

        savedFlags = flags;
    }

    /**
     * Returns EventOID entry contents as a string.
     *
     * @return String representation of the EventOID entry.
     */
    public final String toString(){

        final StringBuffer buffer = new StringBuffer();

        buffer.append( super.toString() ).append( " [ " );
        buffer.append( entry ).append( " " );
        buffer.append( savedFlags ).append( " " );
        buffer.append( flags ).append( " ]" );

        return buffer.toString();
    }

    /**
     * @see Comparable#compareTo
     */
    public final int compareTo( final Object object ){

        // Ordering follows the wrapped descriptor only, not the flags; a non-EventEntry argument
        // throws ClassCastException.
        final EventEntry peer = (EventEntry)object;

        // Compare the event identifiers.
        return entry.compareTo( peer.entry );
    }
}
