/*
 * Fixed set of link states, each pairing a display message with a flag that only
 * commCorruptInformation sets. fromThrowable turns a failure of the reading side into one of these
 * states. DecodeException maps to corrupt information, InterruptedIOException to a time-out, and
 * EOFException to a closed link. Any other throwable, including null, which fails every instanceof
 * test, maps to commDisrupted.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * State of the link to a terminal, as told to the connection's listeners.
 */
public final class ConnectionStatus {
    public static final ConnectionStatus waitingForConnection =
        new ConnectionStatus("Waiting for the terminal to accept the connection", false);
    public static final ConnectionStatus connectionUp = new ConnectionStatus("Connected", false);
    public static final ConnectionStatus connectionDown = new ConnectionStatus("Disconnected", false);
    public static final ConnectionStatus commFailed =
        new ConnectionStatus("Communication with the terminal failed", false);
    public static final ConnectionStatus commDisrupted =
        new ConnectionStatus("Communication with the terminal was disrupted", false);
    public static final ConnectionStatus commFailedOutOfResources =
        new ConnectionStatus("Communication failed: too many requests outstanding", false);
    public static final ConnectionStatus commTimedOut =
        new ConnectionStatus("The terminal stopped responding", false);
    public static final ConnectionStatus commClosed =
        new ConnectionStatus("The terminal closed the connection", false);
    public static final ConnectionStatus commCorruptInformation =
        new ConnectionStatus("Corrupt information received from the terminal", true);

    public final String message;
    private final boolean corrupt;

    /**
     * Private, so the nine constants are the only instances and callers can compare states with
     * ==.
     */
    private ConnectionStatus(String message, boolean corrupt) {
        this.message = message;
        this.corrupt = corrupt;
    }

    public final boolean isCorruptInformation() {
        return corrupt;
    }

    /**
     * The status that a failure of the reading side of the link stands for.
     */
    public static ConnectionStatus fromThrowable(Throwable t) {
        if (t instanceof DecodeException) {
            return commCorruptInformation;
        }
        // Socket read time-outs (SocketTimeoutException) are InterruptedIOExceptions, so they also
        // land here.
        if (t instanceof InterruptedIOException) {
            return commTimedOut;
        }
        if (t instanceof EOFException) {
            return commClosed;
        }
        return commDisrupted;
    }

    /**
     * Returns the message, so a status can be shown directly wherever its string form is used.
     */
    public final String toString() {
        return message;
    }
}
