/*
 * Routes every public check to a few private helpers: one for a single null test, all for an array
 * and each of its elements, and the three-argument all for two named values plus a varargs rest.
 * The many aliases differ only in name and in which of these overloads they offer, so which checks
 * run depends on the overload the compiler picks for the arguments given.
 */
package unnamed;

import java.util.Arrays;

/**
 * Argument checks. A null argument throws NullPointerException, a broken condition
 * IllegalArgumentException (IllegalStateException for {@link #requireState}). The Object[] forms
 * check the array and each element; cast a single array to Object to check only the array.
 */
public final class Preconditions
{
    /**
     * Only static methods are offered; no instances are made.
     */
    private Preconditions()
    {
    }

    private static void one(Object value)
    {
        if(value == null) throw new NullPointerException("Null argument");
    }

    private static void all(Object[] values)
    {
        one(values);
        for(int i = 0; i < values.length; i++)
        {
            // The array itself is checked before its elements, and the message names the first
            // null index, so a null at position 2 gives "Null argument at 2".
            if(values[i] == null) throw new NullPointerException("Null argument at " + i);
        }
    }

    /**
     * Checks the two named values and then the rest array; with just two arguments the rest is
     * empty, so only those two are tested.
     */
    private static void all(Object first, Object second, Object[] rest)
    {
        one(first);
        one(second);
        all(rest);
    }

    public static void checkNotNull(Object value) { one(value); }
    public static void checkNotNull(Object[] values) { all(values); }
    public static void checkNotNull(Object a, Object b, Object... rest) { all(a, b, rest); }

    public static void notNull(Object value) { one(value); }
    public static void notNull(Object[] values) { all(values); }
    public static void notNull(Object a, Object b, Object... rest) { all(a, b, rest); }

    public static void check(Object value) { one(value); }
    public static void check(Object[] values) { all(values); }
    public static void check(Object a, Object b, Object... rest) { all(a, b, rest); }

    public static void checkNonNull(Object value) { one(value); }
    /**
     * With no Object[] overload here, a single array argument binds to the Object form and only
     * the array itself is checked, not its elements; the same holds for requireNotNull and
     * require.
     */
    public static void checkNonNull(Object a, Object b, Object... rest) { all(a, b, rest); }

    public static void requireNonNull(Object value) { one(value); }
    public static void requireNonNull(Object[] values) { all(values); }
    public static void requireNonNull(Object a, Object b, Object... rest) { all(a, b, rest); }

    public static void requireNotNull(Object value) { one(value); }
    public static void requireNotNull(Object a, Object b, Object... rest) { all(a, b, rest); }

    public static void require(Object value) { one(value); }
    public static void require(Object a, Object b, Object... rest) { all(a, b, rest); }

    public static void assertNotNull(Object value) { one(value); }
    public static void assertNotNull(Object[] values) { all(values); }

    public static void checkAllNotNull(Object[] values) { all(values); }
    public static void checkAllNotNull(Object a, Object b, Object... rest) { all(a, b, rest); }
    public static void checkAllNonNull(Object a, Object b, Object... rest) { all(a, b, rest); }
    public static void requireAllNonNull(Object[] values) { all(values); }
    public static void notNullAll(Object[] values) { all(values); }
    public static void checkModels(Object a, Object b, Object... rest) { all(a, b, rest); }
    public static void bothNotNull(Object a, Object b) { all(a, b, new Object[0]); }
    public static void checkNonNullPair(Object a, Object b) { all(a, b, new Object[0]); }

    /**
     * Checks an array that may or may not hold null elements.
     */
    public static void check(Object array, boolean nullElementsAllowed)
    {
        one(array);
        // An array of primitives, such as an int[], is not an Object[], so only its own null test
        // runs whatever the flag says.
        if(!nullElementsAllowed && array instanceof Object[]) all((Object[])array);
    }

    public static void checkArray(Object[] array, boolean nullElementsAllowed) { check(array, nullElementsAllowed); }
    public static void checkElements(Object[] array, boolean nullElementsAllowed) { check(array, nullElementsAllowed); }

    /**
     * Checks that min <= value <= max.
     */
    public static void check(int value, int min, int max)
    {
        // Both bounds are inclusive: check(5, 1, 4) throws "Value 5 not in [1, 4]", while 4
        // passes.
        if(value < min || value > max)
            throw new IllegalArgumentException("Value " + value + " not in [" + min + ", " + max + "]");
    }

    public static void checkRange(int value, int min, int max) { check(value, min, max); }

    /**
     * Integer.MAX_VALUE as the upper bound leaves only the lower bound in effect.
     */
    public static void checkAtLeast(int value, int min) { check(value, min, Integer.MAX_VALUE); }
    public static void checkMinimum(int value, int min) { check(value, min, Integer.MAX_VALUE); }

    public static void checkArgument(boolean condition, String message)
    {
        if(!condition) throw new IllegalArgumentException(message);
    }

    public static void require(boolean condition, String message) { checkArgument(condition, message); }

    public static void requireState(boolean condition, String message)
    {
        if(!condition) throw new IllegalStateException(message);
    }

    public static void checkInstance(Class type, Object value)
    {
        // A null value throws NullPointerException before the type test, so getClass below always
        // has an object to work on.
        one(value);
        if(!type.isInstance(value))
            throw new IllegalArgumentException(value.getClass().getName() + " is not a " + type.getName());
    }

    public static boolean anyNull(Object... values)
    {
        // Stops at the first null; an empty argument list gives false.
        for(int i = 0; i < values.length; i++)
        {
            if(values[i] == null) return true;
        }
        return false;
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b)
    {
        // Two nulls are equal, a null and a non-null are not, and otherwise the equals of a
        // decides.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean same(boolean a, boolean b)
    {
        return a == b;
    }

    public static boolean equalArrays(Object[] a, Object[] b)
    {
        // Compares element by element with equals; two null arrays are equal, and arrays of
        // different lengths are not.
        return Arrays.equals(a, b);
    }
}
