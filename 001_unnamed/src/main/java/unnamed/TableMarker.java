package unnamed;

/**
 * Marker type with no members beyond BaseValue.
 */
public interface TableMarker extends BaseValue {
}
