/*
 * Keeps StateListener5 listeners in a Swing EventListenerList and delivers each fired
 * ConfigChangeEvent to them. Null listeners are refused with NullPointerException.
 */
package unnamed;

import javax.swing.event.EventListenerList;

public final class EventSupport {
    public EventListenerList listeners = new EventListenerList();

    public final void addListener(StateListener5 x) {
        if (x == null) {
            throw new NullPointerException();
        }
        // Removing before adding keeps each listener registered once; adding one already present
        // moves it to the end.
        listeners.remove(StateListener5.class, x);
        listeners.add(StateListener5.class, x);
    }

    public final void removeListener(StateListener5 x) {
        if (x == null) {
            throw new NullPointerException();
        }
        listeners.remove(StateListener5.class, x);
    }

    public final void fireEvent(Object source, String message, TestResult value, String[] fieldNames) {
        ConfigChangeEvent evt = new ConfigChangeEvent(source, message, value, fieldNames);
        Object[] listeners2 = listeners.getListenerList();
        // The list holds class and listener in pairs, walked from the end, so the most recently
        // added listener hears the event first; all share one event object.
        for (int i = listeners2.length - 2; i >= 0; i -= 2) {
            if (listeners2[i] == StateListener5.class) {
                ((StateListener5) listeners2[i + 1]).onStateChanged(evt);
            }
        }
    }
}
