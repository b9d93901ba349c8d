package unnamed;

/**
 * Marker type with no members of its own.
 */
public interface Navigable extends BaseValue, ReadyCheck {

    // no methods

}
