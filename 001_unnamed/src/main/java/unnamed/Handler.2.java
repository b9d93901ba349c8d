package unnamed;

/**
 * Handles events dispatched to a target.
 *
 */
public interface Handler {
    /** Handles the given event */
    void handle(AlarmDetailsVisitor event);
}
