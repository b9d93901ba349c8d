package unnamed;

/**
 * An object the given event can be dispatched to.
 *
 */
public interface Dispatchable {
    /** Returns a handler for the given target, or null if there is none */
    DetailsHandler dispatch(ClickTarget target);
}
