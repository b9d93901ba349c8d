package unnamed;

/**
 * Marks a node whose state other models follow (RouteSource); declares no members.
 */
public interface StateSource {
}
