package unnamed;

/**
 * A terminal that can be chosen in the start-up dialog: its address or host name, and the
 * radio name and badge that a terminal found on the network reports (null otherwise).
 */
public final class HostEntry
{
    public final String name;
    public final String radioName;
    public final String badge;

    public HostEntry(String name, String radioName, String badge)
    {
        // Only the name is required; radioName and badge stay null for a terminal not found on the
        // network.
        Preconditions.checkNotNull((Object) name);
        this.name = name;
        this.radioName = radioName;
        this.badge = badge;
    }

    /** A terminal found on the network has reported its radio name. */
    public boolean isDetected()
    {
        return radioName != null;
    }
}
