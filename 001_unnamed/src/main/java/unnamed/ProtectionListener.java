package unnamed;

/**
 * Marker type that narrows ValueListener for protection changes.
 */
public interface ProtectionListener extends ValueListener {
}
