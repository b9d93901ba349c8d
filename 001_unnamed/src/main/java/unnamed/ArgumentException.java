/*
 * Unchecked argument exception, created with or without a message.
 */
package unnamed;

public final class ArgumentException extends IllegalArgumentException {

    public ArgumentException() {
        super();
    }

    public ArgumentException(String s) {
        super(s);
    }
}
