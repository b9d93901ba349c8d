package unnamed;

/**
 * A version or definitions file from the terminal that cannot be used as it is.
 */
public class ConfigurationException extends Exception {
    /**
     * Carries only a message; no cause is kept.
     */
    public ConfigurationException(String message) {
        super(message);
    }
}
