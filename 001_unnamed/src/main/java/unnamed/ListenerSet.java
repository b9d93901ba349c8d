package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The model-change listeners of a manager; dispatch tells each of them, in the order added.
 */
public final class ListenerSet {
    private final List listeners = new ArrayList();

    public final synchronized void add(Object listener) {
        // Null and duplicate listeners are ignored, so each listener is told only once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final synchronized void remove(Object listener) {
        listeners.remove(listener);
    }

    public final void dispatch(ValueChangeEvent2 event) {
        Object[] copy;
        synchronized (this) {
            // The list is copied under the lock and the listeners are called outside it, so a
            // listener may add or remove listeners during dispatch.
            copy = listeners.toArray();
        }
        for (int i = 0; i < copy.length; i++) {
            ((ModelChangeListener) copy[i]).onValueChanged(event);
        }
    }
}
