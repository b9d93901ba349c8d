/*
 * Collects tributary capacity data and answers queries about it. Setters fill separate maps: unit
 * lists per MuxMode, port and tributary lists per key, capacity counts, backplane port counts,
 * channel numbers and a unit mapping. All setters except putChannel then call updateState(true),
 * which raises the controller's pending flag unless its model is at level 1. Unit queries pick
 * their list through provider.getItems(), so they follow whichever MuxMode the provider reports at
 * that moment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class TributaryManager extends ModelController
                                implements SettingsSource, DeviceMarker
{
    public TributaryManager(final ModelHolder lhs, final ModuleContext context)
    {
        super(context);

        Preconditions.checkNotNull(lhs);

        this.provider = lhs;

        addDependent(lhs);
    }

    public final void addLhs(final CapacityKey unit)
    {
        final MuxMode item = unit.lhs;

        // Each list is created holding its first unit and never loses entries except when
        // clearAll3 drops the whole map, so lists in byLhs are never empty.
        if (!byLhs.containsKey(item))
        {
            byLhs.put(item, new ArrayList());
        }

        final List units = (List)byLhs.get(item);

        if (!units.contains(unit.unit))
        {
            units.add(unit.unit);
        }

        // activeSet is a TreeSet, so MuxMode values must be mutually comparable, and getLhsArray
        // and firstLhs see them in sorted order.
        activeSet.add(item);
        updateState(true);
    }

    public final void addPort(final CapacityKey unit, final ImpedanceType port)
    {
        // Removing before adding keeps a single entry for the key and port, even when the same
        // port is added twice.
        gwToPorts.removeValue(unit, port);
        gwToPorts.addValue(unit, port);
        updateState(true);
    }

    public final void addTributary(final CapacityKey unit,
                                    final EncodingType trib)
    {
        gwToTributaries.removeValue(unit, trib);
        gwToTributaries.addValue(unit, trib);
        updateState(true);
    }

    public final void putCapacity(final CapacityKey unit, final int ports,
                                    final int trib)
    {
        // A HashMap put on an existing key keeps the old key object; removing first makes the
        // passed key the stored one.
        capacities.remove(unit);
        // CapacityEntry takes ports as backplaneCount, so putCapacity(k, 4, 16) makes
        // getBackplaneCount(k) 4 and getTributaryCount(k) 16.
        capacities.put(unit, new CapacityEntry(ports, trib));

        updateState(true);
    }

    public final void putBackplane(final CapacityKey backplaneKey,
                                    final CapacitySetting mappedUnit,
                                    final int ports)
    {
        assert unitMap.get(backplaneKey) == null
            || unitMap.get(backplaneKey) == mappedUnit;

        // The stored key has CapacitySetting.unknown as its middle part, the same shape findUnit
        // builds from a port type and lhs, so the two only meet when CapacityKey equality covers
        // these fields.
        unitMap.put(new CapacityKey(backplaneKey.unit,
                    CapacitySetting.unknown,
                    backplaneKey.lhs), backplaneKey.mappedUnit);

        // A backplane key may be put again only with the same port count.
        assert backplanes.get(backplaneKey) == null
            || backplanes.get(backplaneKey).equals(new Integer(ports)) :
                "For key: " + backplaneKey + " and backplane ports: "
                    + ports + " found: " + backplanes.get(backplaneKey);

        backplanes.put(backplaneKey, new Integer(ports));
        updateState(true);
    }

    public final void putChannel(final CapacityKey channelKey, final int channel)
    {
        assert channels.get(channelKey) == null
            || channels.get(channelKey).equals(new Integer(channel));

        // Unlike the other setters this does not call updateState, and clearAll3 leaves channels
        // in place.
        channels.put(channelKey, new Integer(channel));
    }

    public final void clearAll3()
    {
        capacities.clear();
        gwToPorts.clear();
        gwToTributaries.clear();
        byLhs.clear();
        unitMap.clear();
        backplanes.clear();
        activeSet.clear();

        updateState(true);
    }

    public final boolean containsUnit(final CapacitySetting mappedUnit)
    {
        return unitsForCurrent().contains(mappedUnit);
    }

    public final int getChannel(final CapacityKey channelKey)
    {
        // The key must have been put first; an absent key yields null, and intValue then throws
        // NullPointerException.
        return ((Integer)channels.get(channelKey)).intValue();
    }

    public final int getBackplane(final CapacityKey backplaneKey)
    {
        return ((Integer)backplanes.get(backplaneKey)).intValue();
    }

    public final MuxMode[] getLhsArray()
    {
        return (MuxMode[])activeSet.toArray(new MuxMode[activeSet.size()]);
    }

    public final boolean hasCapacity(final CapacityKey capacityKey)
    {
        return capacityOf(capacityKey) != null;
    }

    public final CapacitySetting findUnit(final CapacitySetting portType,
                                        final MuxMode lhs)
    {
        final CapacitySetting setting = (CapacitySetting)unitMap.get(new CapacityKey(portType,
                                    CapacitySetting.unknown, lhs));

        return setting == null ? CapacitySetting.unknown : setting;
    }

    public final boolean hasUnits()
    {
        return !byLhs.isEmpty();
    }

    public final CapacitySetting firstUnit()
    {
        // Needs a list for the current lhs; because stored lists are never empty, index 0 exists
        // whenever the list does.
        return getUnits()[0];
    }

    public final boolean containsLhs(final MuxMode item)
    {
        return activeSet.contains(item);
    }

    public final MuxMode firstLhs()
    {
        // TreeSet.first throws NoSuchElementException when no lhs has been added.
        return (MuxMode)activeSet.first();
    }

    public final CapacitySetting[] getUnits()
    {
        final List units = unitsForCurrent();

        return (CapacitySetting[])units.toArray(new CapacitySetting[units.size()]);
    }

    private MuxMode currentLhs()
    {
        return provider.getItems();
    }

    private List unitsForCurrent()
    {
        // Returns null when the provider's current MuxMode was never passed to addLhs;
        // containsUnit, getUnits and firstUnit then throw NullPointerException.
        return (List)byLhs.get(currentLhs());
    }

    public final ImpedanceType[] getPorts(final CapacityKey unit)
    {
        final List ports = gwToPorts.getValues(unit);

        if (ports == null)
            return new ImpedanceType[0];

        return (ImpedanceType[])ports.toArray(new ImpedanceType[ports.size()]);
    }

    public final EncodingType[] getTributaries(final CapacityKey unit)
    {
        Preconditions.checkNotNull(unit);

        final List values = gwToTributaries.getValues(unit);

        if (values == null)
            return new EncodingType[0];

        return (EncodingType[])values.toArray(new EncodingType[values.size()]);
    }

    public final int getBackplaneCount(final CapacityKey key)
    {
        // Counts come from capacities, not from the backplanes map that getBackplane reads.
        if (!hasCapacity(key))
        {
            throw new IllegalArgumentException("TributaryCapacityType " + key + " not known.");
        }
        else
        {
            return capacityOf(key).backplaneCount;
        }
    }

    public final int getTributaryCount(final CapacityKey unit)
    {
        if (!hasCapacity(unit))
        {
            throw new IllegalArgumentException("TributaryCapacityType " + unit + " not known.");
        }

        return capacityOf(unit).tributaryCount;
    }

    private CapacityEntry capacityOf(final CapacityKey unit)
    {
        return (CapacityEntry)capacities.get(unit);
    }

    /* Backplane and tributary port counts stored for a capacity key. */
    private static final class CapacityEntry
    {
        CapacityEntry(final int ports, final int trib)
        {
            tributaryCount = trib;
            backplaneCount = ports;
        }

        public final int backplaneCount;
        public final int tributaryCount;
    }

    private final ModelHolder provider;
    private final SortedSet activeSet = new TreeSet();
    private final ListMultiMap gwToPorts = new ListMultiMap();
    private final ListMultiMap gwToTributaries = new ListMultiMap();
    private final Map capacities = new HashMap();
    private final Map unitMap = new HashMap();
    private final Map byLhs = new HashMap();
    private final Map backplanes = new HashMap();
    private final Map channels = new HashMap();
}
