/*
 * A model controller that stores, per Item, a set of event descriptors in an AlarmMap and an
 * optional Severity in a parallel map. Events arrive by index through addAction, which looks each
 * one up in EventObjectSet, or directly through addAlarm. Mutations report real changes through
 * notifyIfChanged, except updateItem. Keys come from the AlarmMap only, so a destination that has
 * just a severity appears in neither iterator nor getKeys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.Set;

import wmt.common.framework.EventOID;

/**
 * Keeps, per Item, the set of assigned event descriptors, or the severity that triggers it; a
 * change to these calls updateState(true).
 */
public final class Slot extends ModelController implements AlarmRowSource,
        ManagedResource {

    private final AlarmMap alarmMap;
    private final Map severities = new HashMap();
    private final EventObjectSet objects;
    /**
     * Event OIDs looked up in objects during onAttach; the public constructor supplies none.
     */
    private EventOID oids[];

    public Slot(EventObjectSet objects, ModuleContext context) {
        this(objects, new EventOID[0], context);
    }

    private Slot(EventObjectSet objects, EventOID oids[], ModuleContext context) {
        super(context);
        alarmMap = new AlarmMap();
        Preconditions.checkNotNull(objects, oids);
        this.objects = objects;
        this.oids = oids;
        addDependent(this.objects);
    }

    public final int getRowCount() {
        // Constant regardless of how many destinations are stored.
        return 30;
    }

    public final void onAttach() {
        resolveEvents();
        super.onAttach();
    }

    /**
     * Does nothing when no destination has an entry, so clearing an empty slot triggers no update.
     */
    public final void clear() {
        if (alarmMap.size() > 0) {
            alarmMap.clear();
            severities.clear();
            updateState(true);
        }
    }

    public final void addAction(Item destination,
            int alarms[], Severity severity) {
        // Every index is checked before anything is stored, so an unknown index throws and leaves
        // the slot unchanged.
        EventDescriptor eventDescriptorArr[] = new EventDescriptor[alarms.length];
        for (int i = 0; i < alarms.length; i++) {
            eventDescriptorArr[i] = objects.findByIndex(alarms[i]);
            if (eventDescriptorArr[i] == null)
                throw new IllegalArgumentException(
                        (new StringBuffer("Invalid alarm definition: ")).append(
                                alarms[i]).toString());
        }

        // The events are merged into any set already held; the severity is then set, or removed if
        // it is null.
        replaceAlarms(destination, eventDescriptorArr);
        setSeverity(destination, severity);
    }

    /** A severity makes the destination trigger on any alarm of that severity or higher. */
    public final void setSeverity(Item destination, Severity severity) {
        // Compares the old and new values by reference. Setting the same instance again, or
        // removing an absent one, reports no change.
        Object old = (severity == null) ? severities.remove(destination) : severities.put(destination, severity);
        notifyIfChanged(old != severity);
    }

    private void replaceAlarms(Item destination,
            EventDescriptor events[]) {
        addItem(destination);
        for (int i = 0; i < events.length; i++)
            addAlarm(destination, events[i]);

    }

    public final Iterator iterator() {
        Iterator iterator = alarmMap.keys().iterator();
        return iterator;
    }

    public final EventDescriptor[] getEvents(Item destination) {
        EventDescriptor descriptors[];
        descriptors = (EventDescriptor[]) alarmMap.getSet(destination).toArray(
                new EventDescriptor[0]);
        return descriptors;
    }

    public final Severity getSeverity(Item destination) {
        return (Severity) severities.get(destination);
    }

    public final void addItem(Item destination) {
        // Adds an empty entry only for a destination without one, so containsItem is false
        // afterwards.
        if (!hasEntry(destination)) {
            alarmMap.putAlarms(destination, new EventDescriptor[0]);
            notifyIfChanged(true);
        }
    }

    /**
     * getSet gives a fresh empty set for an unknown destination, so a first alarm creates the
     * entry. putAlarms merges the one-element array with the old set; for example, {a} plus b
     * stores {a,b}.
     */
    public final void addAlarm(Item destination, EventDescriptor event) {
        Set eventsSet;
        eventsSet = alarmMap.getSet(destination);
        if (eventsSet.contains(event))
            return;
        EventDescriptor events[] = { event };
        alarmMap.putAlarms(destination, events);
        notifyIfChanged(true);
    }

    public final void removeAlarm(Item destination,
            EventDescriptor event) {
        if (!hasEntry(destination))
            return;
        Set eventsSet;
        eventsSet = alarmMap.getSet(destination);
        // Removes the descriptor from the set held in the map itself, and only a descriptor that
        // was actually present triggers an update.
        notifyIfChanged(eventsSet.remove(event));
    }

    public final void removeItem(Item destination) {
        // The severity is removed even when no alarm entry exists, but only a removed alarm entry
        // triggers an update.
        severities.remove(destination);
        notifyIfChanged(alarmMap.remove(destination));
    }

    /**
     * Resets the destination to an empty set without notifying, and keeps its severity.
     */
    public final void updateItem(Item destination) {
        alarmMap.remove(destination);
        alarmMap.putAlarms(destination, new EventDescriptor[0]);
    }

    public final boolean containsItem(Item destination) {
        if (hasEntry(destination))
            return false;
        else
            return true;
    }

    public final void replaceItem(Item fromDestination,
            Item toDestination) {
        // Moves both the set and the severity. From {a} with severity s, the to destination ends
        // up with {a} and s. A from destination with no severity clears the to destination's
        // severity, since setSeverity removes on null.
        if (fromDestination.equals(toDestination))
            return;
        if (hasEntry(fromDestination)) {
            Set events = alarmMap.getSet(fromDestination);
            alarmMap.remove(fromDestination);
            alarmMap.putSet(toDestination, events);
            setSeverity(toDestination, (Severity) severities.remove(fromDestination));
            notifyIfChanged(true);
        }
    }

    private boolean hasEntry(Item destination) {
        boolean containsKey = alarmMap.containsKey(destination);
        return containsKey;
    }

    private void notifyIfChanged(boolean changed) {
        if (changed)
            updateState(true);
    }

    /**
     * Looks up each stored OID in objects and skips those not found.
     */
    private void resolveEvents() {
        List events = new ArrayList();
        for (int i = 0; i < oids.length; i++) {
            EventDescriptor event = objects.findByOid(oids[i]);
            if (event != null)
                events.add(event);
        }

    }

    /**
     * Returns the same live key view that iterator walks.
     */
    public final Set getKeys() {
        return alarmMap.keys();
    }

}
