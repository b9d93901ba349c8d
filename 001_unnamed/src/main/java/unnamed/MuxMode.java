package unnamed;

/**
 * Instances register through CodedEnum by code, so fromValue finds every mode created here.
 */
public class MuxMode extends CodedEnum {

    public static final ModelResolver MUX_MODE = new ModelResolver("MUX mode", MuxMode.class);

    public static final MuxMode NONE = new MuxMode("None", 0);
    public static final MuxMode DS3 = new MuxMode("3xE3/DS3", 1);

    // modes without a constant of their own
    static {
        // Created only so fromValue can resolve codes 2 and 3.
        new MuxMode("E13/M13 Multiplexer", 2);
        new MuxMode("E3 Transparent (34Mbps)", 3);
    }

    private MuxMode(String desc, int code) {
        super(desc, code);
    }

    public static MuxMode fromValue(int code) {
        // Resolution goes through the codes registered by the constructors above.
        return (MuxMode) forCode(MuxMode.class, code);
    }

    /**
     *
     * Checks for compatibility between two MUX modes, which is true when they are
     * equal, or when one of them is NONE and the other is DS3.
     *
     */
    public final boolean isCompatibleWith(MuxMode muxMode) {
        return this.equals(muxMode) || (this == NONE && muxMode == DS3) ||
                (this == DS3 && muxMode == NONE);
    }
}
