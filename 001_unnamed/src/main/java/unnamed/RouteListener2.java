package unnamed;

/**
 * Told how the protection pairs of the terminal change, by the context ids involved.
 */
public interface RouteListener2 {
    /** A pair was dissolved: its primary context gives way to the first member. */
    void onNodeRemoved(PortContext node, PortContext target, PortContext other);

    /** A pair was formed from two members under a new primary context. */
    void onNodeReplaced(PortContext node, PortContext previous, PortContext replacement);

    /** A pair stays but its primary context changed. */
    void onNodeUpdated(PortContext node, PortContext other);
}
