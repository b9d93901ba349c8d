package unnamed;

/**
 * Marker type; it adds no members to BaseValue.
 */
public interface ConfigMarker4 extends BaseValue {
}
