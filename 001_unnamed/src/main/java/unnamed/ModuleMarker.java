package unnamed;

/**
 * Marker type for a kind of model; declares no members.
 */
public interface ModuleMarker extends Describable2 {
}
