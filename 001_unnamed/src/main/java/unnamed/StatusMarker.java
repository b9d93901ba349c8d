package unnamed;

/**
 * Marker type with no members of its own, used to tag BaseValue types.
 */
public interface StatusMarker extends BaseValue {
}
