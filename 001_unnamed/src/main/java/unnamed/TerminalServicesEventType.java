package unnamed;

/**
 * Terminal services event types.
 */
public final class TerminalServicesEventType {

    // the generic change type is constructed but not exposed
    static {
        // Creating this instance runs the constructor's null check, but the object is discarded.
        new TerminalServicesEventType("Generic change.");
    }

    /**
     * Model write status.
     */
    public static final TerminalServicesEventType MODEL_WRITE_STATUS =
            new TerminalServicesEventType("Model write status.");

    /**
     * Service availability.
     */
    public static final TerminalServicesEventType SERVICE_AVAILABILITY =
            new TerminalServicesEventType("Service availability.");

    private final String description;

    /**
     * The constructor is private, so the public constants are the only accessible values.
     */
    private TerminalServicesEventType(String description) {
        Preconditions.checkNonNull((Object)description);
        this.description = description;
    }

    /**
     * Returns value representation.
     *
     * @return string
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("TerminalServicesEventType[");
        buf.append(description);
        buf.append("]");
        return buf.toString();
    }
}
