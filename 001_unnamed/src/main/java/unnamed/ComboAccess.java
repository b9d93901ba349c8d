package unnamed;

/**
 * Marker type for the access constructor of ComboChangeListener.
 */
public final class ComboAccess {}
