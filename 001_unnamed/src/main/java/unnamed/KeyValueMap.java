package unnamed;

/**
 * Marker type of the models that keep values by context; declares no members.
 */
public interface KeyValueMap {
}
