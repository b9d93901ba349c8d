package unnamed;

/**
 * An analogue to an enumerated type. Represents failure types.
 *
 * <p>The order is defined by {@link #compareTo(Object)}.
 *
 */
public class FailureType implements Comparable
{

	/**
	 * The rank fixes the order used by compareTo.
	 */
	public static final FailureType BUS_INCOMPATIBILITY = new FailureType("Bus Incompatiblity", 0); //$NON-NLS-1$
	public static final FailureType CIRCUIT_FAILURE = new FailureType("Circuit Failure", 1); //$NON-NLS-1$
	public static final FailureType OBSOLETE_MODEM_PROFILE = new FailureType("Obsolete Modem Profile", 2); //$NON-NLS-1$

	private final String label;
	private final int rank;


	private FailureType(String name, int rank)
	{
		assert name != null;
		this.rank = rank;
		this.label = name;
	}


	/**
	 * Returns the string representing this object.
	 *
	 */
	public String toString()
	{
		return label;
	}


	/*
	 * Compares two enumerated objects using their rank.
	 *
	 * @return a negative integer if this object is of lower rank than the specified object,
	 * 		  zero if both objects are equal, a positive integer if this object is of higher rank
	 * 		  or the specified object is not a failure type.
	 * @see Comparable
	 */
	public int compareTo(Object o)
	{
		// Any other object, including null, compares as lower than a failure type.
		if (!(o instanceof FailureType)) return 1;
		FailureType ft =(FailureType)o;
		// Ranks are small, so the subtraction cannot overflow; for example CIRCUIT_FAILURE against
		// OBSOLETE_MODEM_PROFILE gives 1 - 2 = -1.
		return this.rank - ft.rank;
	}

}
