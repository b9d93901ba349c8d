package unnamed;

/**
 * Transport channel mode of an Ethernet module: rapid failure detection on the transport channel,
 * or none. Coded as the terminal's truth value (1 true, 2 false).
 */
public final class FailureDetection extends CodedEnum {
    public static final ModelResolver TRANSPORT_CHANNEL_ENCODING =
        new ModelResolver("transport channel mode", FailureDetection.class);
    /**
     * Codes 1 and 2 are the terminal's true and false. No constant exists for any other code.
     */
    public static final FailureDetection RAPID_FAILURE_DETECTION =
        new FailureDetection("Rapid Failure Detection", 1);
    public static final FailureDetection NO_FAILURE_DETECTION =
        new FailureDetection("No Failure Detection", 2);

    private FailureDetection(String name, int code) {
        super(name, code);
    }
}
