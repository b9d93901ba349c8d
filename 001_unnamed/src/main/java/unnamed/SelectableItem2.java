package unnamed;

/**
 * Combines StateListener5 and PropertyHolder and adds no members of its own.
 */
public interface SelectableItem2 extends StateListener5, PropertyHolder {
}
