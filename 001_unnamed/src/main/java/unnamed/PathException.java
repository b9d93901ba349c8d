package unnamed;

/**
 * A path setting could not be compared with the other side's; message says why.
 */
public final class PathException extends Exception {
    /**
     * Holds the same text as getMessage(), as a field that can be read directly.
     */
    public final String message;

    public PathException(String message) {
        super(message);
        this.message = message;
    }
}
