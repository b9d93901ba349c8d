package unnamed;

/**
 * Combines Displayable and PropertyHolder and adds no members of its own.
 */
public interface SelectableItem2 extends Displayable, PropertyHolder {
}
