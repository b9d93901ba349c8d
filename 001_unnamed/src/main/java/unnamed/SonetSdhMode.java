package unnamed;

/**
 * Framing standard of an STM-1/OC-3 interface: code 1 SDH, 2 SONET.
 */
public final class SonetSdhMode {
    public static final SonetSdhMode SDH = new SonetSdhMode("SDH", 1);
    public static final SonetSdhMode SONET = new SonetSdhMode("SONET", 2);

    private final String label;
    /**
     * The terminal's code; fromCode maps it back to the mode.
     */
    public final int code;

    private SonetSdhMode(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /** Throws IllegalArgumentException for any other code. */
    public static SonetSdhMode fromCode(int code) {
        switch (code) {
            case 1: return SDH;
            case 2: return SONET;
            // Any code other than 1 or 2 has no mode here.
            default: throw new IllegalArgumentException();
        }
    }

    public String toString() {
        return label;
    }
}
