/*
 * Stores an immutable pair of int bounds with a shared EMPTY instance at 0..0.
 */
package unnamed;

public final class Interval
{
    public static Interval EMPTY = new Interval();

    public final int start;
    public final int end;

    private Interval()
    {
        start = 0;
        end = 0;
    }

    public Interval(int start, int end)
    {
        this.start = start;
        this.end = end;
    }

    public final int length()
    {
        return end - start;
    }

    /**
     * Compares identity with EMPTY, not the length, so new Interval(3, 3) counts as non-empty.
     */
    public final boolean isNonEmpty()
    {
        return this != EMPTY;
    }

    public final boolean equals(Object obj)
    {
        Interval interval = (Interval)obj;
        return this == interval || start == interval.start && end == interval.end;
    }
}
