package unnamed;

/**
 * Marker interface with no members, joining Device.
 */
public interface Selectable extends Device {}
