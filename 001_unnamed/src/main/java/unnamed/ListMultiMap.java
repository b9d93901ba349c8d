/*
 * Maps each key to an ArrayList of values that is created on first add, so duplicate values are
 * kept, in insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-map implemented using an ArrayList value.
 *
 */
final public class ListMultiMap {

    private HashMap map = new HashMap();

    public ListMultiMap() {

    }

    public void addValue(Object key, Object value) {
        List list = (List) map.get(key);
        if (list == null) {
            list = new ArrayList();
            map.put(key, list);
        }
        list.add(value);
    }

    public void removeValue(Object key, Object value) {
        List list = (List) map.get(key);
        if (list != null) {
            // Removes only the first equal occurrence and keeps the list even when it becomes
            // empty, so getValues then returns an empty list, not null.
            list.remove(value);
        }
    }

    public List getValues(Object key) {
        List list = (List) map.get(key);
        if (list != null) {
            return Collections.unmodifiableList(list);
        } else {
            return null;
        }
    }

    public void clear() {
        map.clear();
    }
}
