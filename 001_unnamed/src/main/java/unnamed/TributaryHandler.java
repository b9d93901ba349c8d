package unnamed;

/**
 * Marker type adding nothing to BaseValue.
 */
public interface TributaryHandler extends BaseValue {
}
