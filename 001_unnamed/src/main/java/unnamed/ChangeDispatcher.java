/*
 * Binds the generic broadcaster to StateChangeListener and StateChangedEvent, delivering each
 * event by casting both and calling onStateChanged.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class ChangeDispatcher extends TypedEventBroadcaster {

    public ChangeDispatcher() {
        super(StateChangeListener.class, StateChangedEvent.class);
    }

    /**
     * A listener or event of another type fails with ClassCastException.
     */
    public final void dispatchEvent(final EventListener aListener, final EventObject anEvent) {
        final StateChangeListener typedListener = (StateChangeListener) aListener;
        final StateChangedEvent typedEvent = (StateChangedEvent) anEvent;

        typedListener.onStateChanged(typedEvent);
    }
}
