package unnamed;

/**
 * The terminal runs software whose object definitions differ from the ones in use.
 */
public final class IncompatibleVersionException extends ConnectionException {
    /**
     * Takes no arguments; the title and text are always the same.
     */
    public IncompatibleVersionException() {
        super("Incompatible version", "The software version of the terminal has changed.\n"
            + "Restart the program to load the terminal's new object definitions.");
    }
}
