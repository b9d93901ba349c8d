package unnamed;

/**
 * Enumeration to pass whether the mode is ON or OFF.
 *
 */
public final class ModeConstants {
    /**
     * Compared by identity only; the int is not stored.
     */
    public static final ModeConstants ON = new ModeConstants(0);
    public static final ModeConstants OFF = new ModeConstants(1);

    /**
     * Private constructor
     */
    private ModeConstants(int state) {
    }
}
