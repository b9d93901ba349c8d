package unnamed;

/**
 * The user gave no time out: the input was cancelled.
 */
public class ReadFailure extends Exception {
    public ReadFailure() {
        // Carries no cause; the message is always this text.
        super("No time out given");
    }
}
