package unnamed;

/**
 * Marker type for a kind of Device; declares no members.
 */
public interface SettingsMarker extends Device {
}
