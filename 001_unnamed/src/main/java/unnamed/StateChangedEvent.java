package unnamed;

import java.util.EventObject;

/**
 * <code>StateChangedEvent</code> indicates a base state
 * has been updated.
 */
public class StateChangedEvent extends EventObject {

    /**
     * Constructor
     */
    public StateChangedEvent(Object source, EventDescriptor newState, boolean active) {
        // Plain holder: both fields are public and can be changed after construction.
        super(source);

        this.newState = newState;
        this.active = active;
    }

    public EventDescriptor newState;

    public boolean active;

}
