package unnamed;

/**
 * Combines DeviceRegistry, PropertyStore and StateListener5 into a single type.
 */
public interface ServiceHandle extends DeviceRegistry, PropertyStore, StateListener5 {
}
