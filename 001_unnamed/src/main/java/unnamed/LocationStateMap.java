/*
 * Holds one LocationState per Address2 location and records which locations changed since the last
 * clearChanges. Callers first set the known locations with updateLocations, then feed current
 * components through updateValues and desired ones through updateTargets. findValue matches each
 * component to a location. refreshLocation copies the target into the value for a location and its
 * parent. Value changes also set dirty, while target changes and lock changes that flip enabled
 * only add to the changed set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocationStateMap {

    /**
     * Fixed at construction from EngOduPrefs; each LocationState reads it through isReadOnly to
     * decide how locking affects its enabled flag.
     */
    private final boolean readOnly;
    private final Map states; // Address2 -> LocationState
    private final Set changedLocations; // Set = Address2
    public boolean dirty;

    public LocationStateMap() {
        states = new HashMap();
        changedLocations = new HashSet();
        dirty = false;
        readOnly = !EngOduPrefs.isEngOduReady();
    }

    // Marks newly added locations as changed, drops locations that are gone
    // and creates a fresh state for each newly added location.
    public final void updateLocations(Address2[] locations) {
        Preconditions.checkArray(locations, false);
        // The key set is a live view, so retainAll below removes the dropped locations from states
        // directly. For old {A,B} and new {B,C}, C is marked changed, A is dropped, and C gets a
        // fresh state while B keeps its own.
        Set oldLocations = states.keySet();
        Set newLocations = new HashSet(Arrays.asList(locations));
        Set forRemoval = new HashSet(newLocations);
        forRemoval.removeAll(oldLocations);
        Iterator iterator = forRemoval.iterator();
        do {
            if (!iterator.hasNext()) break;
            Address2 location = (Address2) iterator.next();
            markChanged(location);
        } while (true);
        oldLocations.retainAll(newLocations);
        newLocations.removeAll(oldLocations);
        iterator = newLocations.iterator();
        do {
            if (!iterator.hasNext()) break;
            Address2 location = (Address2) iterator.next();
            states.put(location, new LocationState(this));
        } while (true);
    }

    private void markChanged(Address2 location) {
        changedLocations.add(location);
    }

    public final Address2[] getLocations() {
        List locations = new ArrayList(states.keySet());
        // Sorts by the natural ordering of Address2 so callers get the same order regardless of
        // hash order.
        Collections.sort(locations);
        return (Address2[]) locations.toArray(new Address2[locations.size()]);
    }

    public final PhysicalComponent getValue(Address2 location) {
        return getState(location).value;
    }

    private LocationState getState(Address2 location) {
        Preconditions.checkNotNull(location);
        LocationState state = (LocationState) states.get(location);
        if (state == null)
            throw new IllegalArgumentException("Unknown location " + location);
        return state;
    }

    public final void updateValues(PhysicalComponent[] components) {
        Preconditions.checkArray(components, false);
        PhysicalComponent component;
        for (Iterator iterator = states.keySet().iterator(); iterator.hasNext();) {
            Address2 location = (Address2) iterator.next();
            component = findValue(components, location);
            // Every known location is visited, so a location with no component in the array gets
            // null as its value.
            if (getState(location).setValue(component)) {
                markChanged(location);
                dirty = true;
            }
        }
    }

    /**
     * A linear scan comparing locations by reference with ==. The first matching component wins,
     * and null comes back when none matches, including for an empty array.
     */
    private static PhysicalComponent findValue(PhysicalComponent array[],
            Address2 key) {
        int i = 0;
        do {
            if (i >= array.length)
                break;
            if (array[i].getLocation() == key)
                return array[i];
            i++;
        } while (true);
        return null;
    }

    public final PhysicalComponent getTarget(Address2 location) {
        return getState(location).target;
    }

    /**
     * Leaves dirty unchanged; a differing target only marks the location as changed.
     */
    public final void updateTargets(PhysicalComponent[] components) {
        PhysicalComponent component;
        for (Iterator iterator = states.keySet().iterator(); iterator.hasNext();) {
            Address2 location = (Address2) iterator.next();
            component = findValue(components, location);
            if (getState(location).setTarget(component))
                markChanged(location);
        }

    }

    public final PhysicalComponent getCurrentValue(Address2 location) {
        PhysicalComponent value = getState(location).value;
        return value;
    }

    public final boolean isEnabled(Address2 location) {
        return getState(location).enabled;
    }

    public final boolean hasMatchingValues(Address2 location) {
        boolean matching = getState(location).isMatching();
        return matching;
    }

    /**
     * Applies the parent's target before the location's own; getState throws for an unknown parent
     * just as it does for an unknown location.
     */
    public final void refreshLocation(Address2 location) {
        Address2 address = location.getParent();
        if (address != null)
            refreshState(address);
        refreshState(location);
    }

    private void refreshState(Address2 location) {
        if (getState(location).applyTarget()) {
            markChanged(location);
            dirty = true;
        }
    }

    public final void setLocked(Address2 location, boolean locked) {
        // Marks a change only when the new lock flips the enabled flag.
        if (getState(location).setLocked(locked))
            markChanged(location);
    }

    public final boolean hasChanges() {
        boolean changes = !changedLocations.isEmpty();
        return changes;
    }

    public final Set getChangedLocations() {
        // Returns a copy, so a later clearChanges does not empty a set a caller is holding.
        return new HashSet(changedLocations);
    }

    public final void clearChanges() {
        changedLocations.clear();
        dirty = false;
    }

    public static boolean isReadOnly(LocationStateMap map) {
        return map.readOnly;
    }

}
