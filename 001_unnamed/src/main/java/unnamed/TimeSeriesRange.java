/*
 * Holds a time interval between two ZonedDate bounds, a marked flag, and a map from KeyPair to
 * Composable values. merge collapses several ranges into one spanning the earliest start to the
 * latest end; the result is marked if any input is. For each key, merge combines all values by
 * calling combine on the first one. absorb folds in another range with the same start and
 * duration. copy rebuilds the map with PRIMARY roles replaced by SECONDARY. compareTo orders
 * ranges by start date and expects equal durations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TimeSeriesRange implements Cloneable, Comparable {
    /**
     * The map is created before the null check; the bounds are stored by reference, and no order
     * between them is enforced.
     */
    public TimeSeriesRange(ZonedDate zonedDate, ZonedDate zonedDate1, boolean marker) {
        values = new HashMap();
        if(zonedDate == null || zonedDate1 == null) {
            throw new NullPointerException();
        } else {
            start = zonedDate;
            end = zonedDate1;
            marked = marker;
            return;
        }
    }

    /**
     * The map is new but holds the same value objects, and the bounds are shared with source.
     */
    public TimeSeriesRange(TimeSeriesRange source) {
        this(source.start, source.end, source.marked);
        values.putAll(source.values);
    }

    public final void putValue(KeyPair keyProtection, Composable value) {
        Preconditions.checkNotNull(keyProtection, value);
        values.put(keyProtection, value);
    }

    public final Composable getValue(KeyPair keyProtection) {
        Object value = values.get(keyProtection);
        assert value == null || (value instanceof Composable);
        return (Composable)value;
    }

    /**
     * Every list element must be a TimeSeriesRange, or toArray throws ArrayStoreException.
     */
    public static TimeSeriesRange mergeList(List ranges) {
        return merge((TimeSeriesRange[])ranges.toArray(new TimeSeriesRange[ranges.size()]));
    }

    public static TimeSeriesRange merge(TimeSeriesRange[] ranges) {
        if(ranges == null)
            throw new NullPointerException();
        int length = ranges.length;
        // An empty array yields null; a single-element array returns that same instance, not a
        // copy.
        if(length < 1) {
            return null;
        } else {
            if(length < 2)
                return ranges[0];
            Map valueMap = new HashMap();
            TimeSeriesRange range = ranges[0];
            addToMergeMap(valueMap, range);
            // Fresh ZonedDate objects keep the result from sharing bound objects with any input.
            // For 10:00–11:00 and 09:30–10:30, the result spans 09:30–11:00.
            ZonedDate minDate = new ZonedDate(range.start.date, range.start.zone);
            ZonedDate maxDate = new ZonedDate(range.end.date, range.end.zone);
            boolean marked = range.marked;
            for(int i = 1; i < length; i++) {
                TimeSeriesRange loopRange = ranges[i];
                addToMergeMap(valueMap, loopRange);
                // Strict comparisons mean that on ties the earlier range's bound, including its
                // zone, is kept.
                if(loopRange.start.date.before(minDate.date))
                    minDate = new ZonedDate(loopRange.start.date, loopRange.start.zone);
                if(loopRange.end.date.after(maxDate.date))
                    maxDate = new ZonedDate(loopRange.end.date, loopRange.end.zone);
                if(loopRange.marked)
                    marked = true;
            }

            TimeSeriesRange result = new TimeSeriesRange(minDate, maxDate, marked);
            Iterator loopKeys = valueMap.keySet().iterator();
            do {
                if(!loopKeys.hasNext())
                    break;
                KeyPair key = (KeyPair)loopKeys.next();
                List currentKeyList = (List)valueMap.get(key);
                Composable composables[] = (Composable[])currentKeyList.toArray(new Composable[currentKeyList.size()]);
                // Each list holds at least one value, because addToMergeMap creates a list only
                // when adding to it, so index 0 always exists.
                result.putValue(key, composables[0].combine(composables));
            } while(true);
            return result;
        }
    }

    /**
     * Lists keep input order, so the first value for a key comes from the earliest range in the
     * array that holds it.
     */
    private static void addToMergeMap(Map targetMap, TimeSeriesRange range) {
        for(Iterator keys = range.values.keySet().iterator(); keys.hasNext(); ) {
            KeyPair key = (KeyPair)keys.next();
            List currentKeyList = (List)targetMap.get(key);
            if(currentKeyList == null) {
                currentKeyList = new ArrayList();
                targetMap.put(key, currentKeyList);
            }
            currentKeyList.add(range.values.get(key));
        }

    }

    public Object clone() {
        try {
            TimeSeriesRange clone = (TimeSeriesRange)super.clone();
            clone.start = (ZonedDate)start.clone();
            clone.end = (ZonedDate)end.clone();
            // HashMap.clone is shallow: the clone gets its own map, but the value objects are
            // shared.
            clone.values = (HashMap)values.clone();
            return clone;
        }
        catch(CloneNotSupportedException e) {
            return null;
        }
    }

    public final long getDurationSeconds() {
        // Integer division truncates toward zero, so 1999 ms gives 1 second; an end before the
        // start gives a negative result.
        return (end.date.getTime() - start.date.getTime()) / 1000L;
    }

    public int compareTo(Object otherRangeObject) {
        // A non-range argument compares as equal.
        if(!(otherRangeObject instanceof TimeSeriesRange))
            return 0;
        TimeSeriesRange otherRange = (TimeSeriesRange)otherRangeObject;
        assert getDurationSeconds() == otherRange.getDurationSeconds();
        return start.date.compareTo(otherRange.start.date);
    }

    public final void absorb(TimeSeriesRange otherRange) {
        assert start.equals(otherRange.start) && getDurationSeconds() == otherRange.getDurationSeconds();
        // marked only turns on here, never off; on duplicate keys, otherRange's values overwrite
        // this range's.
        marked |= otherRange.marked;
        values.putAll(otherRange.values);
    }

    public final TimeSeriesRange copy() {
        TimeSeriesRange synthetic = new TimeSeriesRange(start, end, marked);
        Iterator keys = values.keySet().iterator();
        do {
            if(!keys.hasNext())
                break;
            KeyPair oldKey = (KeyPair)keys.next();
            // PRIMARY becomes SECONDARY and every other role is kept; the values themselves are
            // shared, not copied.
            ProtectionRole secondary = oldKey.second != ProtectionRole.PRIMARY ? oldKey.second : ProtectionRole.SECONDARY;
            KeyPair newKey = new KeyPair(oldKey.first, secondary);
            Composable value = getValue(oldKey);
            synthetic.putValue(newKey, value);
        } while(true);
        return synthetic;
    }

    public ZonedDate start;
    public ZonedDate end;
    private HashMap values;
    public boolean marked;

}
