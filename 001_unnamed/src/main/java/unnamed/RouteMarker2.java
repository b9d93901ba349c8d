package unnamed;

/**
 * Marker type of the ring circuit count model (PortCountController); declares no members.
 */
public interface RouteMarker2 {
}
