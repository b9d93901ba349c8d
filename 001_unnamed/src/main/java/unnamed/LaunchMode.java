package unnamed;

/**
 * Group of the launch actions in the New menu; groups are listed in declaration order, with a
 * separator between them.
 */
public final class LaunchMode implements Comparable {
    /**
     * Must stay declared above the constants so ordinals run 0, 1 in declaration order.
     */
    private static int count = 0;

    public static final LaunchMode LAUNCH_DEFAULT = new LaunchMode("Launch");

    public static final LaunchMode LAUNCH_IDU = new LaunchMode("Launch IDU");

    private final String label;
    private final int ordinal = count++;

    private LaunchMode(String label) {
        this.label = label;
    }

    public int compareTo(Object other) {
        // Subtraction cannot overflow with so few ordinals. A negative result means this group is
        // listed first.
        return ordinal - ((LaunchMode) other).ordinal;
    }

    public String toString() {
        return label;
    }
}
