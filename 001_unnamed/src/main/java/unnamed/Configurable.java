package unnamed;

/**
 * Marker interface that adds no members beyond those of Device.
 */
public interface Configurable extends Device {
}
