package unnamed;

/**
 * Represents an interval.
 */
public final class Interval2 implements Comparable {

    /**
     * The index of the interval.
     */
    public final int index;

    /**
     * Start of the interval.
     */
    public final int start;

    /**
     * Stop of the interval.
     */
    public final int stop;

    public final ParityType data;

    /**
     * Creates an interval object.
     *
     * @param start the start
     * @param stop the stop
     * @param data the data kind of the interval
     * @param index the index of the interval
     */
    public Interval2(int start, int stop, ParityType data, int index) {
        // start and stop are each checked to be non-negative, but stop is not required to be at
        // least start.
        Preconditions.checkAtLeast(start, 0);
        Preconditions.checkAtLeast(stop, 0);
        Preconditions.checkNotNull(data);
        Preconditions.checkAtLeast(index, 0);
        this.start = start;
        this.stop = stop;
        this.data = data;
        this.index = index;
    }

    public final String toString() {
        StringBuffer s = new StringBuffer();
        // This always prints the literal 1, not index.
        s.append(1);
        s.append(" start, ");
        s.append(start);
        s.append(" stop, ");
        s.append(stop);
        s.append(" data, ");
        s.append(data.toString().toLowerCase());
        return s.toString();
    }


    public final boolean equals(Object o) {
	if (this == o) return true;
	if (!(o instanceof Interval2)) return false;
	Interval2 i = (Interval2) o;
	if (stop != i.stop) return false;
	if (index != i.index) return false;
        if (start != i.start) return false;
        
	if (!data.equals(i.data)) return false;
	return true;
    }

    public final int hashCode() {
	int hash = 1;
	hash = hash * 29 + start;
	hash = hash * 29 + stop;
	hash = hash * 29 + data.hashCode();
	hash = hash * 29 + index;
	return hash;
    }

    /**
     * Ordering ignores index, so unequal intervals can still compare as 0. Subtraction cannot
     * overflow because both values are checked to be non-negative.
     */
    public final int compareTo(Object o) {
	if (!(o instanceof Interval2))
	    return -1;
	Interval2 i = (Interval2) o;
	int diff = start - i.start;
	if (diff == 0)
	    diff = stop - i.stop;
	if (diff == 0)
	    diff = data.name.compareTo(i.data.name);
	return diff;
    }
}
