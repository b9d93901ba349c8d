package unnamed;

/** A property of a model could not be made. */
public class PropertyCreationException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public PropertyCreationException(String message) {
        super(message);
    }
}
