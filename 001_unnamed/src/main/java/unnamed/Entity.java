package unnamed;

/**
 * Marker interface with no members; Connectable groups it with its other views.
 */
public interface Entity {
}
