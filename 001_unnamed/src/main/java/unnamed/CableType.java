package unnamed;

/**
 * Kind of optical transceiver fitted to an STM-1 interface: code 1 short reach, 2 long reach.
 */
public final class CableType {
    /**
     * Codes are the ones the terminal reports, and fromCode maps them back to these two shared
     * instances.
     */
    public static final CableType SHORT_REACH = new CableType("Short Reach", 1);
    public static final CableType LONG_REACH = new CableType("Long Reach", 2);
    /** Assumed when the terminal reports an unknown type. */
    public static final CableType defaultType = SHORT_REACH;

    private final String label;
    public final int code;

    private CableType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /** Throws IllegalArgumentException for any other code. */
    public static CableType fromCode(int code) {
        switch (code) {
            case 1: return SHORT_REACH;
            case 2: return LONG_REACH;
            // Only codes 1 and 2 are known. Any other code throws without a message, even though
            // defaultType exists.
            default: throw new IllegalArgumentException();
        }
    }

    public String toString() {
        return label;
    }
}
