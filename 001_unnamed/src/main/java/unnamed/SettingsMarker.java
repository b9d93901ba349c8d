package unnamed;

/**
 * Marker type for the connection monitor model; declares no members.
 */
public interface SettingsMarker extends Describable2 {
}
