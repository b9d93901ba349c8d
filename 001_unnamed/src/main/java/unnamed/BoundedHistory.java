package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The last periods of a history, oldest first, at most capacity of them: a new period past the
 * capacity drops the oldest.
 */
public final class BoundedHistory
{
    public final int capacity;
    private final List periods = new ArrayList();

    public BoundedHistory(int capacity)
    {
        // At least one period must be kept.
        if (capacity < 1)
            throw new IllegalArgumentException("capacity " + capacity);
        this.capacity = capacity;
    }

    public final int size()
    {
        return periods.size();
    }

    /** The period at the index, or null past either end. */
    public final TimeSeriesRange get(int index)
    {
        return isValidIndex(index) ? (TimeSeriesRange) periods.get(index) : null;
    }

    public final boolean isValidIndex(int index)
    {
        return index >= 0 && index < periods.size();
    }

    /** The periods from start to end, both included. */
    public final List getRange(int start, int end)
    {
        // subList throws IndexOutOfBoundsException when start < 0, end >= size or start > end + 1.
        // The returned copy does not change with later pushes.
        return new ArrayList(periods.subList(start, end + 1));
    }

    /** Adds the newest period; returns how many old periods were dropped for it. */
    public final int push(TimeSeriesRange period)
    {
        Preconditions.checkNotNull(period);
        periods.add(period);
        int dropped = 0;
        // For example, capacity 3 holding 3: the push makes 4, the oldest is removed, and 1 is
        // returned.
        while (periods.size() > capacity) {
            periods.remove(0);
            dropped++;
        }
        return dropped;
    }

    public final void clear()
    {
        periods.clear();
    }
}
