/*
 * Holds Connection items in insertion order, with duplicates allowed. getValidItems, hasValidItem
 * and removeInvalid all use isComplete to split complete items from incomplete ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemList {
    private List items = new ArrayList();

    public final void clear() {
        items.clear();
    }

    public final Iterator iterator2() {
        // The iterator runs over a snapshot, so the list can change during iteration and removals
        // through the iterator leave items untouched.
        List result = new ArrayList(items);
        return result.iterator();
    }

    public final List getValidItems() {
        // Filters a copy, so the stored list keeps its incomplete items.
        List result = new ArrayList(items);
        Iterator iter = result.iterator();
        while (iter.hasNext()) {
            Connection c = (Connection) iter.next();
            if (!c.isComplete()) {
                iter.remove();
            }
        }
        return result;
    }

    public final void add(Connection item) {
        items.add(item);
    }

    public final boolean remove(Connection item) {
        // Removes only the first equal occurrence.
        return items.remove(item);
    }

    public final boolean contains(Connection item) {
        return items.contains(item);
    }

    /**
     * Returns true as soon as it finds a complete item, matching what getValidItems
     * keeps.
     */
    public final boolean hasValidItem() {
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            Connection c = (Connection) iter.next();
            if (c.isComplete()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Unlike getValidItems, this drops incomplete items from the stored list itself.
     */
    public final void removeInvalid() {
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            Connection c = (Connection) iter.next();
            if (!c.isComplete()) {
                iter.remove();
            }
        }
    }
}
