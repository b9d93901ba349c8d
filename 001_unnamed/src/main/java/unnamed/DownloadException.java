package unnamed;

/**
 * A file of an update that could not be downloaded; the message says which and why.
 */
public class DownloadException extends Exception {
    public DownloadException(String message) {
        // Checked, so every caller has to handle a file that failed.
        super(message);
    }
}
