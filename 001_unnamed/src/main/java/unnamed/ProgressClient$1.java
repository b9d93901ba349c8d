/*
 * Forwards each ProgressEvent it receives to the static ProgressClient.onTrackerEvent, together
 * with the owner it was created for. The public constructor takes a ProgressClient$2 argument,
 * ignores it and delegates to the private constructor, which stores the owner.
 */
package unnamed;

/**
 * forwards tracker events to its owner.
 */
public final class ProgressClient$1 implements DataListener {
    
    private final ProgressClient owner;

    private ProgressClient$1(final ProgressClient owner) {
        super();
        this.owner = owner;
    }

    /*****************************************************************
     * DataListener implementation
     ****************************************************************/
    
    /**
     * @param event the event received
     */
    public final void onData(final ProgressEvent event) {
        ProgressClient.onTrackerEvent(this.owner, event);
    }

    public ProgressClient$1(final ProgressClient owner, final ProgressClient$2 tag) {
        this(owner);
    }
}
