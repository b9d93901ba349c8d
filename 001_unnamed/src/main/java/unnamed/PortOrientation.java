package unnamed;

/**
 * Possible Orientations of a Port.
 */
public class PortOrientation {
    /**
     * No direction.
     */
    public static final PortOrientation NONE =
            new PortOrientation("None", 0);

    /**
     * Horizontal Direction.
     */
    public static final PortOrientation HORIZONTAL =
            new PortOrientation("Horizontal", 1);

    /**
     * Vertical Direction.
     */
    public static final PortOrientation VERTICAL =
            new PortOrientation("Vertical", 2);

    /**
     * The description label.
     */
    public final String label;

    /**
     * The corresponding code.
     */
    public final int code;

    /**
     * Create a new <code>PortOrientation.</code>
     *
     * @param label     the description label.
     * @param code      the code value.
     * @exception AssertionError if <code>label</code> is <code>null</code>
     */
    private PortOrientation(final String label,
                            final int code) {
        // Only checked with assertions enabled; the instances are fixed constants here, so the
        // label is never null in practice.
        assert label != null;

        this.label = label;
        this.code = code;
    }

    /**
     * Get the label as string.
     */
    public String toString() {
        return this.label;
    }

    /**
     * Return the <code>PortOrientation</code> for the given code.
     *
     * @param code the corresponding code.
     * @return the matching orientation.
     * @exception IllegalArgumentException if the orientation is unknown.
     */
    public static PortOrientation fromCode(final int code) {
        // The codes match the constants' code fields: 0 is NONE, 1 HORIZONTAL, 2 VERTICAL.
        switch (code) {
            case 0:
                return NONE;
            case 1:
                return HORIZONTAL;
            case 2:
                return VERTICAL;
            default:
                // Any other code, including negatives, is rejected instead of mapped to NONE.
                throw new IllegalArgumentException(
                        "'PeerPolarity '" + code + "' not supported");
        }
    }
}
