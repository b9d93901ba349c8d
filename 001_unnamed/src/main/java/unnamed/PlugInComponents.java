/*
 * Holds the component found at each place, keyed by its location, plus a name per port context,
 * all guarded by the object's lock. setAll replaces the whole map from a fresh read and flags each
 * place whose component differs from the one held before. Both setAll and setValue notify
 * listeners only after the lock is released.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The plug-ins of the terminal: one physical component per chassis place of the terminal type,
 * as PlugInApplicationTask reads them, with the names of the places. A place is flagged when the
 * last read found another component there than before.
 */
public final class PlugInComponents extends ModelController implements DataSource2, SlotModel {
    private final Category category;
    /**
     * Not final: setAll swaps in a new map rather than editing this one.
     */
    private Map components = new HashMap();
    /**
     * Holds only the places flagged by the last setAll; each call starts it empty.
     */
    private final Set changed = new HashSet();
    private final Map names = new HashMap();

    public PlugInComponents(ModuleContext context, Category category) {
        super(context);
        Preconditions.checkNotNull(category);
        this.category = category;
    }

    public final Category getCategory() {
        return category;
    }

    public final Address2[] getAddresses() {
        return category.getAddresses();
    }

    /** In place order. */
    public final synchronized PhysicalComponent[] getComponents() {
        Collection all = components.values();
        PhysicalComponent[] result = (PhysicalComponent[]) all.toArray(new PhysicalComponent[all.size()]);
        // Sorted by the components' natural order, since the map itself keeps none.
        Arrays.sort(result);
        return result;
    }

    public final synchronized PhysicalComponent getComponent(Address2 address) {
        return (PhysicalComponent) components.get(address);
    }

    public final synchronized boolean hasFlag(Address2 address) {
        return changed.contains(address);
    }

    public final void setAll(PhysicalComponent[] list) {
        synchronized (this) {
            Map fresh = new HashMap();
            changed.clear();
            for (int i = 0; i < list.length; i++) {
                Object old = components.get(list[i].location);
                // Only a place that held a different component is flagged; a new place, such as B
                // when the old map held only A, is not, and places missing from the list are
                // dropped.
                if (old != null && !old.equals(list[i]))
                    changed.add(list[i].location);
                fresh.put(list[i].location, list[i]);
            }
            components = fresh;
        }
        notifyChanged();
    }

    public final synchronized String getValue(PortContext id) {
        String name = (String) names.get(id);
        // An unnamed context reads as the empty string, never null.
        return name == null ? "" : name;
    }

    public final void setValue(PortContext id, String name) {
        synchronized (this) {
            names.put(id, name);
        }
        notifyChanged();
    }
}
