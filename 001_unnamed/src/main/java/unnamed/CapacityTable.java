package unnamed;

import java.util.Arrays;

/**
 * A component holding the allowed auxiliary capacities.
 *
 */

public class CapacityTable extends ModelController implements ConnectionMarker
{

	private Interval2[] capacities = new Interval2[0];


	/**
	 * Constructs a capacity component with an empty capacity table.
	 * To be fully functional, the capacity list needs to be populated.
	 * @see #setCapacities(Interval2[])
	 */
	public CapacityTable(ModuleContext context)
	{
		super(context);
	}


	/**
	 * @param value the capacities; the array is sorted in place
	 */
	public final void setCapacities(Interval2[] value)
	{
		Preconditions.checkElements(value, false);
		// Sorts the caller's array in place before the copy is taken.
		Arrays.sort(value);
		// A copy is kept, so later changes to the caller's array do not change this table.
		capacities = copyCapacities(value);
		updateState(false);
	}


	/**
	 * @return a copy of the capacities of this component
	 */
	public final Interval2[] getCapacities()
	{
		// Returns a new array each time; the contained objects are shared, not copied.
		return copyCapacities(capacities);
	}


	/**
	 * Returns the capacity that matches the specified data format.
	 * The order of parameters is: {stop bits, data bits, parity}.
	 *
	 * @return the capacity that matches the specified data format.
	 * @throws IllegalArgumentException if the specified capacity is not available
	 */
	public final Interval2 findCapacity(int start, int stop, ParityType data)
	{
		Preconditions.checkNotNull(data);

		// Returns the first match in sorted order.
		for (int i = 0; i < capacities.length; i++)
		{
			Interval2 candidate = capacities[i];
			if (matches(candidate, start, stop, data)) return candidate;
		}

		String s = "stop bits " + start + ", dataBits=" + stop + ", parityType=" + data;	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		throw new IllegalArgumentException("Auxilary capacity with " + s + " is not allowed");	//$NON-NLS-1$ //$NON-NLS-2$
	}


	/*
	 * Returns <code>true</code> if the specified capacity
	 * matches the specified data format.
	 */
	private static boolean matches(Interval2 c, int start, int stop, ParityType data)
	{
		assert c != null;

		if (c.stop == stop &&
			c.start == start &&
			c.data.equals(data)) return true;

		return false;
	}


	/*
	 * Returns an array whose elements are a copy of the specified capacities array.
	 */
	private static Interval2[] copyCapacities(Interval2[] value)
	{
		Interval2[] dup = new Interval2[value.length];
		System.arraycopy(value, 0, dup, 0, value.length);
		return dup;
	}

}
