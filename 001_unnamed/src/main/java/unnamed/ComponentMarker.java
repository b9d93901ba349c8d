package unnamed;

/**
 * Marker type with no members beyond BaseValue.
 */
public interface ComponentMarker extends BaseValue {
}
