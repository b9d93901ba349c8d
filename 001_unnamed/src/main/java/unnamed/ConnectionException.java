package unnamed;

/**
 * A failure to connect to or log on to a terminal, with a short title and the text to show.
 */
public class ConnectionException extends Exception {
    public final String title;
    public final String details;

    /**
     * Used when no reason is known; the fixed text asks the user to check the address, the cable
     * and the power.
     */
    public ConnectionException() {
        this("Connection failed", "Unable to connect to the terminal.\n"
            + "Check the address, the network cable and that the terminal is powered up.");
    }

    public ConnectionException(String details) {
        this("Connection failed", details);
    }

    /**
     * The details also become the exception message, so getMessage returns the same text.
     */
    public ConnectionException(String title, String details) {
        super(details);
        this.title = title;
        this.details = details;
    }
}
