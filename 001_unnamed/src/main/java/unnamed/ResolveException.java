/*
 * Abstract checked exception whose subclasses supply details as a TextBuffer, with or without
 * extra text.
 */
package unnamed;

public abstract class ResolveException extends Exception {
    public ResolveException(String message) {
        super(message);
    }

    public abstract TextBuffer getDetails();

    public abstract TextBuffer getDetails(String text);
}
