package unnamed;

import java.util.EventObject;

/**
 * Sent just before a navigation item is activated or deactivated; the active flag says which of
 * the two.
 */
public class GuiStateEvent extends EventObject {
    /**
     * The item that is about to be de/activated
     */
    public NavigationState state;

    /**
     * If true, it is an activation; otherwise, it is a de-activation.
     */
    public boolean active;

    /**
     * Constructor
     *
     * @param source      the caller of the event
     * @param navElement  the item that is about to be de/activated
     * @param activation  whether it is an activation or a de-activation
     */
    public GuiStateEvent(Object source, NavigationState navElement, boolean activation) {
        super(source);

        state = navElement;
        active = activation;
    }

    /**
     * Returns the string representation of the object. This can be used
     * for logging purposes.
     *
     * @return string the string representation
     */
    public String toString() {
        return "[GuiStateEvent] item=" + state + ", active=" + active;
    }
}
