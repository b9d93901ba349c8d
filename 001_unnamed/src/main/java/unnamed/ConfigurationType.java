package unnamed;

/**
 * How the two paths being kept in step are configured, seen from the local side: a protected pair
 * or a ring, with the local side primary or secondary.
 */
public final class ConfigurationType {
    /**
     * The only four instances; the constructor is private, so they can be compared by identity.
     */
    public static final ConfigurationType PROTECTED_PRIMARY = new ConfigurationType(false, "primary", "secondary");
    public static final ConfigurationType PROTECTED_SECONDARY = new ConfigurationType(false, "secondary", "primary");
    public static final ConfigurationType RING_PRIMARY = new ConfigurationType(true, "primary", "secondary");
    public static final ConfigurationType RING_SECONDARY = new ConfigurationType(true, "secondary", "primary");

    private final boolean ring;
    private final String firstSide;
    private final String secondSide;

    private ConfigurationType(boolean ring, String firstSide, String secondSide) {
        this.ring = ring;
        this.firstSide = firstSide;
        // The second label is always the other of "primary" and "secondary".
        this.secondSide = secondSide;
    }

    public boolean isRing() {
        return ring;
    }

    /** The local side. */
    public String getFirstSideLabel() {
        return firstSide;
    }

    /** The remote side. */
    public String getSecondSideLabel() {
        return secondSide;
    }

    /** The radios of a protected pair face the same peer, so their polarity must match. */
    public boolean supportsPeerPolarity() {
        return !ring;
    }

    public String toString() {
        // E.g. RING_SECONDARY gives "ring secondary".
        return (ring ? "ring " : "protected ") + firstSide;
    }
}
