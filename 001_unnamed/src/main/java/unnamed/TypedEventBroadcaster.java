package unnamed;

import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.EventListenerList;

/**
 * Event broadcast for a single listener type. The specifics of event
 * types and listener methods are left to the implementors via the abstract
 * {@link #dispatchEvent(EventListener, EventObject)}.
 *
 */
public abstract class TypedEventBroadcaster
{
    /** The listener list. */
    private EventListenerList listenerList;

    /** The class of listener this object manages. */
    private final Class listenerType;

    /** The class of event this object manages. */
    // only for assertion checks
    private final Class eventType;

    /**
     * Initializes the listener list.
     *
     * @param listener the listener type
     * @param event the event type
     */
    public TypedEventBroadcaster(Class listener, Class event)
    {
        // Both types are fixed for the whole life of the object. Every add, remove and fire uses
        // listenerType as the key.
        Assert.assertNotNull(listener);
        Assert.assertNotNull(event);

        listenerList = new EventListenerList();
        listenerType = listener;
        eventType = event;
    }

    /**
     * Adds a listener. A listener that is already registered is moved
     * instead of being added twice.
     *
     * @param listener the listener to add
     */
    public final void addListener(EventListener listener)
    {
        Preconditions.checkNotNull(listener);
        // This check runs only when assertions are enabled. Otherwise a listener of the wrong type
        // is still stored under listenerType.
        assert listenerType.isInstance(listener);

        // Removing first means a listener that is already registered ends up at the end of the
        // list and is never listed twice.
        listenerList.remove(listenerType, listener);
        listenerList.add(listenerType, listener);
    }

    /**
     * Removes a registered listener from the broadcast.
     *
     * @param listener the listener to remove
     */
    public final void removeListener(EventListener listener)
    {
        Preconditions.checkNotNull(listener);
        assert listenerType.isInstance(listener);

        listenerList.remove(listenerType, listener);
    }

    /**
     * Broadcasts an event to all listeners.
     *
     * @param event the event to broadcast
     */
    public final void fireEvent(EventObject event)
    {
        assert eventType.isInstance(event);

        // The array holds (type, listener) pairs. Even indexes hold the class and odd indexes hold
        // the listener.
        Object[] listeners = listenerList.getListenerList();

        // Walking backward means the most recently added listeners are notified first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // The class is compared with ==, so only listeners registered under exactly
            // listenerType receive the event.
            if (listeners[i] == listenerType) {
                dispatchEvent((EventListener) listeners[i + 1], event);
            }
        }
    }

    /**
     * Dispatches the event to the given listener by invoking the
     * corresponding listener method.
     *
     * @param listener the listener to invoke
     * @param event the event to forward
     */
    public abstract void dispatchEvent(EventListener listener, EventObject event);
}
