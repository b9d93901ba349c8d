package unnamed;

/**
 * Marker type of the objects that follow protection changes.
 */
public interface ProtectionListener {
}
