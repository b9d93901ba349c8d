/*
 * Defines ethernet port duplex settings as coded constants, with a resolver that maps code 0 to
 * UNKNOWN and passes every other code to the superclass lookup.
 */
package unnamed;

public class DuplexMode extends CodedEnum {
    public static final ModelResolver TYPE = new ModelResolver("ethernet port duplex", DuplexMode.class) {
        public final CodedEnum resolveCode(final int code) throws InvalidValueException {
            return (code == 0) ? DuplexMode.UNKNOWN : super.resolveCode(code);
        }
    };
    public static final DuplexMode UNKNOWN = new DuplexMode("Unknown", -1);
    public static final DuplexMode AUTO = new DuplexMode("Auto", 0);

    static {
        new DuplexMode("Half", 1);
        new DuplexMode("Full", 2);
    }

    private DuplexMode(final String description, final int code) {
        super(description, code);
    }

    /**
     * Casts the result of the superclass forCode lookup for this class to DuplexMode.
     */
    public static DuplexMode fromValue(final int val) {
        return (DuplexMode) forCode(DuplexMode.class, val);
    }
}
