package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The link speed of a port in Mbps; listeners hear every new speed.
 */
public final class PropertyEventSource implements ValueProvider {
    private final List listeners = new ArrayList();
    /** The last speed fired, in Mbps. */
    public int speed;

    public void fire(int mbps) {
        speed = mbps;
        ValueChangeEvent event = new ValueChangeEvent(this, false);
        // Listeners are copied first, so one may add or remove listeners during the event without
        // a ConcurrentModificationException.
        Object[] targets = listeners.toArray();
        for (int i = 0; i < targets.length; i++) {
            ((ValueChangeListener) targets[i]).onEvent(event);
        }
    }

    public void addListener(ValueChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ValueChangeListener listener) {
        listeners.remove(listener);
    }

    /** The speed as shown, e.g. "100 Mbps". */
    public Object getValue() {
        return speed + " Mbps";
    }

    /** Takes a speed in Mbps (an Integer). */
    public void setValue(Object value) {
        // A value that is not an Integer throws ClassCastException, and null throws
        // NullPointerException.
        fire(((Integer) value).intValue());
    }
}
