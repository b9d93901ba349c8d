package unnamed;

/**
 * One tributary of a multiplexer plug-in: its number, name, whether it is commissioned, and how it
 * is mapped.
 */
public final class TributaryInfo {
    private static final int MAX_NAME_LENGTH = 32;

    public int number;
    /**
     * Empty until set; setName accepts the empty string too.
     */
    public String name = defaultName();
    public boolean commissioned;
    public FacingMode facing = FacingMode.lineFacing;

    public static String defaultName() {
        return "";
    }

    /** Throws IllegalArgumentException for a null name or one longer than 32 characters. */
    public void setName(String name) {
        // Up to 32 characters, the same limit as TributaryConfig names.
        if (name == null || name.length() > MAX_NAME_LENGTH) {
            throw new IllegalArgumentException("Invalid tributary name");
        }
        this.name = name;
    }
}
