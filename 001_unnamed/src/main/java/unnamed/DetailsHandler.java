package unnamed;

/**
 * Handles events dispatched to a target.
 *
 */
public interface DetailsHandler {
    /** Handles the given event */
    void handle(AlarmDetailsVisitor event);
}
