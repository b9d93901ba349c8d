package unnamed;

/**
 * A coded value received from the terminal that matches no known constant.
 */
public class FailureDecodeException extends IllegalArgumentException {
    /**
     * As an IllegalArgumentException it is caught by any catch of that type or of
     * RuntimeException.
     */
    public FailureDecodeException(String message) {
        super(message);
    }
}
