package unnamed;

/**
 * Marker type for a plain value; it adds nothing to BaseValue.
 */
public interface BasicValue extends BaseValue {
}
