package unnamed;

/**
 * Marker type for a kind of Device; declares no members.
 */
public interface ModuleMarker extends Device {
}
