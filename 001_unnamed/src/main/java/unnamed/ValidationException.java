/*
 * Checked exception that carries only a reason message.
 */
package unnamed;

public final class ValidationException extends Exception {
    public ValidationException(String reason) {
        super(reason);
    }
}
