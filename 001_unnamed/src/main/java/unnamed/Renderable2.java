package unnamed;

/**
 * Marker type with no members of its own.
 */
public interface Renderable2 extends BaseValue {

    // no methods

}
