package unnamed;

/**
 * Marker type with no members beyond Displayable.
 */
public interface RouteListener extends Displayable {
}
