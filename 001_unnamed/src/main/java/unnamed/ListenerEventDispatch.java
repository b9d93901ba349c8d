/*
 * Delivers a broadcast event by casting the listener to PortEventListener and the event to
 * GuiStateEvent, then calling portChanged.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class ListenerEventDispatch extends TypedEventBroadcaster {
    public ListenerEventDispatch() {
        super(PortEventListener.class, GuiStateEvent.class);
    }

    public final void dispatchEvent(EventListener nextListener, EventObject portEvent) {
        ((PortEventListener)nextListener).portChanged((GuiStateEvent)portEvent);
    }
}
