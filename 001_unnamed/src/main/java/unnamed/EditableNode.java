package unnamed;

/**
 * Marker subtype of Displayable that declares no members of its own.
 */
public interface EditableNode extends Displayable {

}
