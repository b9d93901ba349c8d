/*
 * Holds ItemKey values in a TreeSet, so they stay sorted by ItemKey's own ordering and duplicates
 * collapse; ItemKey must be Comparable or adds throw ClassCastException. Two sets are equal when
 * their contents are, and describe lists the names one per line.
 */
package unnamed;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public final class ItemSet {

    private final SortedSet items = new TreeSet();

    public ItemSet() {
    }

    public ItemSet(ItemKey s) {
        this.add(s);
    }

    public final void add(ItemKey s) {
        this.items.add(s);
    }

    public final void addAll(ItemSet t) {
        for (Iterator j = t.items.iterator(); j.hasNext();) {
            ItemKey s = (ItemKey) j.next();
            this.add(s);
        }
    }

    public final boolean isEmpty() {
        return (this.items.size() == 0);
    }

    public final ItemKey first() {
        // TreeSet.first throws NoSuchElementException on an empty set, so check isEmpty first.
        return (ItemKey) this.items.first();
    }

    public final String describe() {
        StringBuffer buf = new StringBuffer();
        for (Iterator o = this.items.iterator(); o.hasNext();) {
            ItemKey j = (ItemKey) o.next();
            // A newline goes before every name but the first, so names a and b give "a\nb" with no
            // trailing break.
            if (buf.length() > 0) buf.append("\n");
            buf.append(j.name);
        }
        return buf.toString();
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        final ItemSet deviceId = (ItemSet) o;

        if (!this.items.equals(deviceId.items)) return false;

        return true;
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public static boolean isUnchanged() {
        return false;
    }
}
