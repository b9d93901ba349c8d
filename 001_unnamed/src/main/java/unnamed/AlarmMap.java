/*
 * Wraps a raw HashMap keyed by Item with operations to merge, replace, look up and remove sets of
 * EventDescriptor. putAlarms merges new descriptors into whatever set is already held, while
 * putSet replaces it outright. getSet never returns null. For a known key it hands back the stored
 * set itself, so a caller that changes it changes the map. For an unknown key it returns a fresh
 * empty set that is not stored.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps each Item to a Set of EventDescriptor.
 */
public final class AlarmMap {

    private Map entries = new HashMap();

    /**
     * Builds a new HashSet from the array, adds the old set into it and stores the union. For
     * example, old {a,b} plus [b,c] stores {a,b,c}. Since getSet never returns null, the merge
     * always runs, using an empty set for a new key.
     */
    public final void putAlarms(Item destination,
            EventDescriptor alarms[]) {
        Set alarmSet = toSet(alarms);
        Set previousAlarms;
        if ((previousAlarms = getSet(destination)) != null)
            alarmSet.addAll(previousAlarms);
        entries.put(destination, alarmSet);
    }

    public final void putSet(Item destination, Set alarms) {
        entries.put(destination, alarms);
    }

    public final boolean containsKey(Item destination) {
        boolean hasMapping = entries.containsKey(destination);
        return hasMapping;
    }

    public final Set getSet(Item destination) {
        Set alarms = (Set) entries.get(destination);
        if (alarms == null)
            alarms = new HashSet();
        return alarms;
    }

    private static Set toSet(Object alarmArray[]) {
        return new HashSet(Arrays.asList(alarmArray));
    }

    public final int size() {
        return entries.size();
    }

    public final void clear() {
        entries.clear();
    }

    /**
     * Returns true only when a mapping existed, which Slot uses to decide whether to notify.
     */
    public final boolean remove(Item destination) {
        if (entries.remove(destination) != null)
            return true;
        else
            return false;
    }

    /**
     * Returns the HashMap's live key view, so removals through it also remove entries from the
     * map.
     */
    public final Set keys() {
        return entries.keySet();
    }

}
