/*
 * Orders objects by their own compareTo. getInstance hands out one shared instance, and every
 * instance is equal to every other with the same constant hash code.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Adapts Comparable objects to the Comparator interface.
 */
public final class ComparableComparator implements Comparator, Serializable
{
    public static ComparableComparator getInstance()
    {
        return INSTANCE;
    }

    private static final ComparableComparator INSTANCE = new ComparableComparator();

    public final int compare(Object o1, Object o2)
    {
        // A first argument that is not Comparable throws ClassCastException.
        return ((Comparable) o1).compareTo(o2);
    }

    public final int hashCode()
    {
        return "ComparableComparator".hashCode();
    }

    public final boolean equals(Object object)
    {
        return this == object || null != object && object.getClass().equals(getClass());
    }
}
