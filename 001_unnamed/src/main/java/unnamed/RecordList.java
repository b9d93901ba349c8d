package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The Ethernet counters of a history period, one set a port (indexes of {@link Extractors});
 * periods merged add their counters.
 */
public final class RecordList implements Composable
{
    private final Map items = new HashMap();

    public final void put(Port port, long[] counters)
    {
        Preconditions.checkNotNull(port, counters);
        // Stores a copy, so the caller may reuse its array afterwards.
        items.put(port, counters.clone());
    }

    /** The counters of the port; zeros when the period has none for it. */
    public final long[] getItemByKey(Port port)
    {
        long[] counters = (long[]) items.get(port);
        // A new zeroed array on each miss, sized Extractors.COUNTERS; a stored array is returned
        // as is.
        return counters != null ? counters : new long[Extractors.COUNTERS];
    }

    public final Composable combine(Composable[] parts)
    {
        // With one part that part itself is returned, not a copy; none gives null.
        if (parts.length < 2)
            return parts.length == 0 ? null : parts[0];
        RecordList sum = new RecordList();
        for (int i = 0; i < parts.length; i++)
            for (Iterator it = ((RecordList) parts[i]).items.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                long[] add = (long[]) e.getValue();
                long[] total = (long[]) sum.items.get(e.getKey());
                // A port's total is sized by the first array seen for it; sums wrap on long
                // overflow.
                if (total == null)
                    sum.items.put(e.getKey(), total = new long[add.length]);
                for (int c = 0; c < add.length; c++)
                    total[c] += add[c];
            }
        return sum;
    }
}
