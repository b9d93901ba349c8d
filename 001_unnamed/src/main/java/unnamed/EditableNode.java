package unnamed;

/**
 * Marker subtype of StateListener5 that declares no members of its own.
 */
public interface EditableNode extends StateListener5 {

}
