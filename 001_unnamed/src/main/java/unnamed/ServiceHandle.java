package unnamed;

/**
 * Combines DeviceRegistry, PropertyStore and Displayable into a single type.
 */
public interface ServiceHandle extends DeviceRegistry, PropertyStore, Displayable {
}
