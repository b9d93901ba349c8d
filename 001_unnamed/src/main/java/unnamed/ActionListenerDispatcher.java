/*
 * Routes broadcast events to ActionListeners. The constructor gives the superclass the listener
 * and event classes, and dispatchEvent casts each listener and event back to those types and calls
 * actionPerformed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.EventObject;

public final class ActionListenerDispatcher
    extends TypedEventBroadcaster
{

    // ================================================================ BEGIN: Constructor

    public ActionListenerDispatcher() {
        super(ActionListener.class, ActionEvent.class);
    }

    // ============================================================= BEGIN: TypedEventBroadcaster Impl Method

    public final void dispatchEvent(final EventListener listener, final EventObject event) {
        // A listener or event of any other type makes these casts throw ClassCastException.
        final ActionListener actionListener = (ActionListener)listener;
        final ActionEvent actionEvent = (ActionEvent)event;
        actionListener.actionPerformed(actionEvent);
    }
}
