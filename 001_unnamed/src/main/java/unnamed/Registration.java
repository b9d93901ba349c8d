package unnamed;

/**
 * Marker type of the models that register with the terminal's configuration; declares no members.
 */
public interface Registration {
}
