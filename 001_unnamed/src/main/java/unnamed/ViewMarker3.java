package unnamed;

/**
 * Marker type over BaseValue that declares no members of its own.
 */
public interface ViewMarker3 extends BaseValue {
}
