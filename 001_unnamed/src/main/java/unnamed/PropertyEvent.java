/*
 * Event that carries named values in insertion order, with a map beside the list for lookup by
 * name. Both structures are created on the first put, so an event with no puts has size 0 and
 * returns null from every getter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PropertyEvent
    extends EventObject
{
    /**
     * Immutable name and value pair; the list of these keeps an order that the map cannot.
     */
    private static final class Entry {

        public Entry(final String name, final Object value) {
            this.name = name;
            this.value = value;
        }

        public final String name;
        public final Object value;
    }

    public PropertyEvent(final Object source, final String name) {
        super(source);
        this.name = name;
    }

    public final void put(final String name, final Object value) {
        if (entries == null) {
            entries = new ArrayList();
            index = new HashMap();
        }
        entries.add(new Entry(name, value));
        // Duplicate names keep both entries: put a=1 then a=2 gives size 2 and getValue(0) 1, but
        // get("a") returns 2.
        index.put(name, value);
    }

    public final Object get(final String name) {
        return index == null ? null : index.get(name);
    }

    public final int size() {
        return entries == null ? 0 : entries.size();
    }

    public final String getName(final int n) {
        final Entry entry = getEntry(n);
        return entry != null ? entry.name : null;
    }

    public final Object getValue(final int n) {
        final Entry e = getEntry(n);
        return e != null ? e.value : null;
    }

    /**
     * max is read once, so putAll(this) appends each entry a single time instead of looping
     * forever.
     */
    public final void putAll(final PropertyEvent that) {
        for (int i = 0, max = that.size(); i < max; i++) {
            put(that.getName(i), that.getValue(i));
        }
    }

    private Entry getEntry(final int n) {
        if (entries != null) {
            // Once entries exist, an out-of-range n throws IndexOutOfBoundsException; before any
            // put, every n returns null.
            return (Entry)entries.get(n);
        }
        return null;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PropertyEvent r = (PropertyEvent)o;
        if (entries != null ? !entries.equals(r.entries) : r.entries != null) {
            return false;
        }
        if (index != null ? !index.equals(r.index) : r.index != null) {
            return false;
        }
        if (name != null ? !name.equals(r.name) : r.name != null) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the same three fields that equals compares, using 29 as the multiplier, so
        // equal events hash alike.
        int result = name != null ? name.hashCode() : 0;
        final int d = 29;
        result = d * result + (entries != null ? entries.hashCode() : 0);
        result = d * result + (index != null ? index.hashCode() : 0);
        return result;
    }

    private final String name;
    private List entries;
    private Map index;
}
