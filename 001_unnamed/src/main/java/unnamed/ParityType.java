package unnamed;

/**
 * Parity of an asynchronous auxiliary port: code 0 none, 1 odd, 2 even.
 */
public final class ParityType extends CodedEnum {
    public static final ParityType NO_PARITY = new ParityType("No Parity", 0);

    static {
        // Registered for of(); no caller names them.
        new ParityType("Odd Parity", 1);
        new ParityType("Even Parity", 2);
    }

    /**
     * Private: the three values built in this class are the only ones.
     */
    private ParityType(String name, int code) {
        super(name, code);
    }

    /** Throws IllegalArgumentException for an unknown code. */
    public static ParityType of(int code) {
        // Codes 1 and 2 resolve only because the static block registered them when the class
        // loaded.
        return (ParityType) forCode(ParityType.class, code);
    }
}
