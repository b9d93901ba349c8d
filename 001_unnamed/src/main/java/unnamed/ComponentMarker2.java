package unnamed;

/**
 * Marker interface.
 */
public interface ComponentMarker2 extends Device {}
