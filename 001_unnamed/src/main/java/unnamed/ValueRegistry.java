package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A table of slots keyed by context id.
 */

public final class ValueRegistry {

    /**
     * Keys must be comparable to one another, because keys() sorts them.
     */
    private final HashMap items = new HashMap();

    /**
     * The top level object that contains this table.
     */
    public final MemberTable owner;

    /**
     * Creates a new table.
     *
     * @param owner a reference to the top level object
     */
    public ValueRegistry(MemberTable owner) {
	this.owner = owner;
    }

    /**
     * Puts a slot into the table.
     */
    public final void put(PortContext key, Slot value) {
	// Putting an existing key replaces its slot, so each key appears once.
	items.put(key, value);
    }

    /**
     * Returns the slot with the specified <code>key</code>.
     */
    public final Slot get(PortContext key) {
	return (Slot) items.get(key);
    }

    /**
     * Returns a sorted array of keys in the table.
     */
    public final PortContext[] keys() {
	List keys = new ArrayList(items.keySet());
	Collections.sort(keys);
	return (PortContext[]) keys.toArray(new PortContext[0]);
    }

    /**
     * Returns the slots in the table, sorted by key.
     */
    public final Slot[] values() {
	// Sorting by key gives values() the same order as keys(); the array is sized by the map, so it
	// has no empty trailing elements.
	PortContext[] keys = keys();
	Slot[] pld = new Slot[items.size()];
	for (int i = 0; i < keys.length; i++) {
	    pld[i] = get(keys[i]);
	}
	return pld;
    }
}
