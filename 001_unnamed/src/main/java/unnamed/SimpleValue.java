package unnamed;

/**
 * Marker type for a simple value; it adds nothing to BaseValue.
 */
public interface SimpleValue extends BaseValue {

}
