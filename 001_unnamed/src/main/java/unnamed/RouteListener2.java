package unnamed;

/**
 * Told how the protection pairs of the terminal change, by the context ids involved.
 */
public interface RouteListener2 {
    /** A pair was dissolved: its primary context gives way to the first member. */
    void onNodeRemoved(ContextId node, ContextId target, ContextId other);

    /** A pair was formed from two members under a new primary context. */
    void onNodeReplaced(ContextId node, ContextId previous, ContextId replacement);

    /** A pair stays but its primary context changed. */
    void onNodeUpdated(ContextId node, ContextId other);
}
