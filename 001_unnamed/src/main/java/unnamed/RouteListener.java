package unnamed;

/**
 * Marker type with no members beyond StateListener5.
 */
public interface RouteListener extends StateListener5 {
}
