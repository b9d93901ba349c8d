/*
 * Derives circuit counts for each connection type, and port descriptions, from a RingHost.
 * initialize must run first: it creates and binds the ring settings operation kept in counter,
 * creates the nominal ring operation, and then sets the unwrap duration through scheduleUpdate,
 * which dereferences counter. Excess counts are the gated, non-negative gap between a priority or
 * rank reported by the host and the current count.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Computes circuit counts and port descriptions from a ring host.
 */
public class PriorityCalculator
{
//~ Fields -------------------------------------------------------------------------------

/**
 *  The ring settings of the host.
 */
public yN counter = null;

/**
 * Supplies the ring operations, slot addresses, labels, priorities, gates and protection mode used
 * by the instance methods.
 */
private final RingHost statsSource;

//~ Constructors -------------------------------------------------------------------------

public PriorityCalculator(final RingHost statsSource)
{
    this.statsSource = statsSource;
}

public final void initialize()
{
    // The operation is stored in counter and bound to the host before scheduleUpdate runs, because
    // scheduleUpdate reads the unwrap duration setting from counter.
    counter = (yN) statsSource.createOperation(
            ConfigKeys.RING_SETTINGS,
            ProtectionLevel.PROTECTION,
            true);
    statsSource.bind(counter);
    statsSource.createOperation(ConfigKeys.RING_NOMINAL,
                                ProtectionLevel.PROTECTION,
                                true);
    scheduleUpdate();
}

/**
 * Gets the count for the given connection type.
 *
 * @param  direction  the connection type
 *
 * @return  the count
 */
public final int countFor(final ConnectionType direction)
{
    // RING returns the current circuit count, which is 0 when counter is missing or not
    // selectable.
    if (direction == ConnectionType.RING)
    {
        int count;
        count = currentCount();
        if (count == 0)
        {
            return currentCount();
        }
        else
        {
            return count;
        }
    }
    else if (direction == ConnectionType.RING_EXCESS_EAST)
    {
        // East excess uses isActive and getPriorityOf; west excess uses isEnabled and getRankOf.
        // Both are measured against the current count, so a priority of 5 with 3 circuits gives 2.
        return rxDelta(ConnectionType.STANDARD, currentCount());
    }
    else if (direction == ConnectionType.RING_EXCESS_WEST)
    {
        return txDelta(ConnectionType.STANDARD, currentCount());
    }
    else if (direction == ConnectionType.AUXILIARY)
    {
        // auxiliaryCount is always 0. So the auxiliary excess equals the host's priority or rank
        // whenever the gate is open and that value is positive.
        return auxiliaryCount();
    }
    else if (direction == ConnectionType.AUX_EXCESS_EAST)
    {
        return rxDelta(ConnectionType.AUXILIARY, auxiliaryCount());
    }
    else if (direction == ConnectionType.AUX_EXCESS_WEST)
    {
        return txDelta(ConnectionType.AUXILIARY, auxiliaryCount());
    }
    else
    {
        // Unknown types fail here only when assertions are enabled; otherwise the method falls
        // through and returns 0.
        assert false;
    }
    return 0;
}

private static int auxiliaryCount()
{
    return 0;
}

/**
 * Gets the number of ports.
 *
 * @return  the number of ports
 */
public static int portCount()
{
    // Two ports, indexed 0 and 1. checkPort uses this count for its upper bound.
    return 2;
}

public final InterfaceId getPortStats(final int map)
{
    checkPort(map);

    // Port 0 reads the primary address and port 1 the secondary one. checkPort is called first
    // with the range 0 to portCount() - 1.
    final Address2 address = map == 0
                                 ? statsSource.getPrimary()
                                 : statsSource.getSecondary();

    return InterfaceId.forSlot(address.number);
}

private void checkPort(final int port)
{
    Preconditions.checkRange(port, 0, portCount() - 1);
}

public final String describePort(final int port)
{
    checkPort(port);

    // Port 0 uses the host's label and port 1 its tooltip. The result is the formatted name and
    // description, then a colon, that text and the suffix NMS.
    final String label = port == 0
                             ? statsSource.getLabel()
                             : statsSource.getTooltip();
    return CompositeNameSource.formatLabel(statsSource.getName(),
                                              statsSource.
                                              getDescription())
           + ": " + label + " NMS";
}

private int currentCount()
{
    return hasCounter() ? counter.getCircuitCount() : 0;
}

private boolean hasCounter()
{
    // True only when initialize has set counter and counter reports itself selectable.
    return !(counter == null || !counter.isSelectable());
}

private int rxDelta(final ConnectionType kind,
                           final int originalCount)
{
    return clampedDifference(statsSource.isActive(),
                             statsSource.getPriorityOf(kind),
                             originalCount);
}

private int txDelta(final ConnectionType kind,
                           final int originalCount)
{
    return clampedDifference(statsSource.isEnabled(),
                             statsSource.getRankOf(kind),
                             originalCount);
}

private static int clampedDifference(final boolean gate,
                                            final int desired,
                                            final int current)
{
    // Returns desired minus current, floored at 0, or 0 when the gate is false. Examples: (true,
    // 5, 3) gives 2, (true, 2, 3) gives 0, and (false, 5, 3) gives 0.
    return gate
           ? Math.max(desired - current, 0)
           : 0;
}

public static ConnectionType[] getPriorities()
{
    // Lists only the three ring types, in this fixed order; the auxiliary types are not included.
    // A new array is returned on each call.
    final List list = Arrays.asList(new ConnectionType[] {ConnectionType.RING,
                                                      ConnectionType.RING_EXCESS_EAST,
                                                      ConnectionType.RING_EXCESS_WEST});
    return (ConnectionType[]) list.toArray(
            new ConnectionType[list.size()]);
}

private void scheduleUpdate()
{
    // the unwrap duration depends on the protection mode
    final ProtectionType kind = statsSource.getMode();
    final int duration;
    // RING_PROTECTION gets 300 and every other protection type gets 60. counter must already be
    // set, which is why this runs at the end of initialize.
    if (kind == ProtectionType.RING_PROTECTION)
    {
        duration = 300;
    }
    else
    {
        duration = 60;
    }
    counter.getUnwrapDurationSetting().setValue(duration);
}
} // end class PriorityCalculator
