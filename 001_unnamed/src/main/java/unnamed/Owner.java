package unnamed;

/**
 * Marker interface with no members for the holder of a ChildEnablingPanel.
 */
public interface Owner {
}
