/*
 * Reverses another comparator by calling it with its two arguments swapped. With no comparator, or
 * null, it reverses natural ordering through the shared ComparableComparator. Two instances are
 * equal when their delegates are equal, and the hash code mixes in the delegate's, so equal
 * instances share a hash.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Reverses the ordering of the wrapped comparator.
 * This actually just reverses the ‘smaller’ and ‘larger’ arguments.
 */
public final class ReverseComparator implements Comparator, Serializable
{
    public ReverseComparator()
    {
        this(null);
    }

    public ReverseComparator(Comparator comparator)
    {
        delegate = (comparator != null) ? comparator : ComparableComparator.getInstance();
    }

    public final int compare(Object left, Object right)
    {
        // With natural order, compare(1, 2) returns the result of comparing 2 to 1, which is
        // positive.
        return delegate.compare(right, left);
    }

    public final int hashCode()
    {
        return "ReverseComparator".hashCode() ^ delegate.hashCode();
    }

    public final boolean equals(Object object)
    {
        boolean result;

        if(this == object)
        {
            result = true;
        }
        else if(null == object)
        {
            result = false;
        }
        else if(object.getClass().equals(getClass()))
        {
            ReverseComparator that = (ReverseComparator) object;
            result = delegate.equals(that.delegate);
        }
        else
        {
            result = false;
        }

        return result;
    }

    private Comparator delegate;
}
