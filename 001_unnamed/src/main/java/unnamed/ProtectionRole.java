package unnamed;

/**
 * Which side of a protected pair a report value belongs to: the primary or secondary unit, the
 * active one, the whole terminal (SUMMARY), or none for values with no side.
 */
public final class ProtectionRole {
    /**
     * Compared by identity. The private constructor keeps these five as the only instances.
     */
    public static final ProtectionRole NONE = new ProtectionRole("None");
    public static final ProtectionRole PRIMARY = new ProtectionRole("Primary");
    public static final ProtectionRole SECONDARY = new ProtectionRole("Secondary");
    public static final ProtectionRole ACTIVE = new ProtectionRole("Active");
    public static final ProtectionRole SUMMARY = new ProtectionRole("Summary");

    private final String label;

    private ProtectionRole(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
