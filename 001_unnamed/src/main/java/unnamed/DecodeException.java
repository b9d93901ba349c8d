package unnamed;

import java.io.IOException;

/**
 * A frame from the terminal that does not decode as the request expects; it ends the link.
 */
public class DecodeException extends IOException {
    public DecodeException(String message) {
        // As an IOException it is caught by the same handling as other I/O failures of the link.
        super(message);
    }
}
