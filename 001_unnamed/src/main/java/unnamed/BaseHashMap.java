/*
 * Backs an ObjectMap with a java.util.HashMap and hands out a key cursor whose peek looks up,
 * afresh in the map, the value of the key that next last returned.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Hash map of an ObjectMap. The threshold is the capacity times the load factor, which HashMap
 * derives itself, so it is only checked.
 */
public class BaseHashMap extends HashMap implements ObjectMap {
    public BaseHashMap(int capacity, float loadFactor, int threshold) {
        super(capacity, loadFactor);
        // Only checked when assertions are enabled; for example, capacity 16 with load factor 0.75
        // must be passed threshold 12.
        assert threshold == (int) (capacity * loadFactor);
    }

    public final CompositeListener iterator() {
        return new KeyIterator(keySet().iterator());
    }

    private final class KeyIterator implements CompositeListener {
        private final Iterator keys;
        private Object last;
        private boolean started;

        KeyIterator(Iterator keys) {
            this.keys = keys;
        }

        public boolean hasNext() {
            return keys.hasNext();
        }

        public Object next() {
            last = keys.next();
            started = true;
            return last;
        }

        public Object peek() {
            if (!started) {
                throw new IllegalStateException("No current entry");
            }
            return get(last);
        }

        public void remove() {
            keys.remove();
            // Cleared so that a peek after remove throws instead of looking up the key just
            // removed.
            started = false;
        }
    }
}
