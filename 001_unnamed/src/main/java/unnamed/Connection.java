package unnamed;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Connects two Connectable2 poles. 
 * Says where exactly, and through which type. Also
 * contains an arbitrary name for the connection.
 * 
 * @see {@link Connectable2}.
 * @see {@link Cloneable}.
 * @see {@link ChannelType}.
 * @see {@link ResultStatus}.
 */
public final class Connection implements Cloneable, Comparable
{

	/**
	 * Name of connection.
	 */
	public String name; 
	
	/**
	 * Type of connection.
	 */
	public ChannelType type;
	
	/**
	 * Whether connection is enabled or not.
	 */
	public boolean enabled;
	
	/**
	 * Index of pole where connection starts.
	 */
	public int fromIndex;
	
	/**
	 * Index of pole where connection ends.
	 */
	public int toIndex;
	
	/**
	 * Name of starting pole.
	 */
	public String fromName;
	
	/**
	 * Name of ending pole.
	 */
	public String toName;
	
	/**
	 * Whether connection is fixed.
	 */
	public final boolean fixed;
	
	/**
	 * Resolves pole names to poles.
	 */
	private final CounterSource resolver;
	
	/**
	 * Status of the connection.
	 */
	private final ResultStatus kind;
	
	/**
	 * Creates a new connection between two poles. 
	 * The stored {@link #fixed} flag is the negation of the given one.
	 * 
	 * @param name Name of connection.
	 * @param fixed Negation of the stored {@link #fixed} flag.
	 * @param type Type of the connection.
	 * @param enabled Whether the connection is enabled or not.
	 * @param fromName Name of starting pole.
	 * @param fromIndex Index of pole where connection starts.
	 * @param toName Name of ending pole.
	 * @param toIndex Index of pole where connection ends.
	 * @param resolver Resolves pole names to poles.
	 * @param kind Status of the connection.
	 */
	public Connection(String name, boolean fixed, ChannelType type, boolean
	enabled, String fromName, int fromIndex, String toName, int toIndex,
	CounterSource resolver, ResultStatus kind)
	{
		// Type and both pole names must be non-null; equals, toString and the pole lookups read
		// them without checks.
		Preconditions.checkNotNull(type, fromName, toName);
		this.name = name;
		// The stored flag is the inverse of the argument: passing true stores false.
		this.fixed = !fixed;
		this.type = type;
		this.enabled = enabled;
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
		this.fromName = fromName;
		this.toName = toName;
		this.kind = kind;
		this.resolver = resolver;
	}

	/**
	 * Checks if the connection has both starting and ending pole.
	 * @see {@link #hasToPole()}
	 * @see {@link #hasFromPole()}
	 * @return true if has both poles, false if not.
	 */
	public final boolean isComplete()
	{
		// Each has*Pole call looks the pole up again through the resolver.
		if (hasFromPole() && hasToPole())
			return true;
		return false;
	}
	
	/**
	 * Obtains the starting pole from the connection.
	 * @return Returns the starting pole of the connection.
	 */
	public final Connectable2 getFromPole()
	{
		// Not cached; it resolves by name and type on each call, so after a rename it finds the
		// new pole or null.
		return resolver.findPole(fromName, type);
	}

	/**
	 * Obtains the ending pole from the connection.
	 * @return Returns the ending pole of the connection.
	 */
	public final Connectable2 getToPole()
	{
		return resolver.findPole(toName, type);
	}

	/**
	 * Obtains the max capacity of a connection.
	 * 
	 * @return Maximum capacity for this connection.
	 */
	public static int getMaxCapacity()
	{
		// A fixed limit shared by all connections.
		return 32;
	}

	/**
	 * Checks the equality of connections.
	 * @see {@link #enabled}
	 * @see {@link #fromIndex}
	 * @see {@link #toIndex}
	 * @see {@link #name}
	 * @see {@link #fromName}
	 * @see {@link #toName}
	 * @see {@link #type}
	 * @param o Connection to check for equality.
	 */
	public final boolean equals(Object o)
	{
		// Fixed, the resolver and the status are not compared, so two connections that differ only
		// in those are equal.
		if(this == o)
			return true;
        if(!(o instanceof Connection))
            return false;
        Connection h2 = (Connection)o;
        if(enabled != h2.enabled)
            return false;
        if(fromIndex != h2.fromIndex)
            return false;
        if(toIndex != h2.toIndex)
            return false;
        // Name is not checked in the constructor, so a null name throws here.
        if(!name.equals(h2.name))
            return false;
        if(!fromName.equals(h2.fromName))
            return false;
        if(!toName.equals(h2.toName))
            return false;
        if(!type.equals(h2.type))
            return false;
        return true;
	}

	/**
	 * Hash code built from the same fields that {@link #equals(Object)} compares.
	 */
	public final int hashCode()
	{
		return Objects.hash(enabled, fromIndex, toIndex, name, fromName, toName, type);
	}

	/**
	 * Clones the connection.
	 * @see {@link Cloneable}
	 */
	public final Object clone()
	{
		// Passing true gives a clone whose fixed flag is false, whatever the original had.
		return new Connection(name, true, type, enabled, fromName,
							  fromIndex, toName, toIndex, resolver, kind);
	}

	public final String toString()
	{
		return super.toString() + " [" + name + " from " + fromName + ":" + fromIndex + " to " + toName + ":" + toIndex + "]";
	}

	/**
	 * Gets the pole of same side for a pole.
	 * @param pole Pole to find.
	 * @return Same side pole.
	 */
	public final Connectable2 getSameSidePole(Connectable2 pole)
	{
		return getPoleOf(pole, false);
	}

	/**
	 * Obtains the other pole of the connection.
	 * @param pole Pole not to find.
	 * @return The pole that is not ${pole}.
	 */
	public final Connectable2 getOtherPole(Connectable2 pole)
	{
		return getPoleOf(pole, true);
	}

	/**
	 * Gets a pole's index.
	 * @param pole Pole to check index of.
	 * @return Index on that pole.
	 */
	public final int getIndexAt(Connectable2 pole)
	{
		return getIndexOf(pole, false);
	}

	/**
	 * Gets the index of the other side pole.
	 * @param pole Not to check index of.
	 * @return Index of pole other than ${pole}.
	 */
	public final int getOtherIndex(Connectable2 pole)
	{
		return getIndexOf(pole, true);
	}

	/**
	 * Sets an index to a pole.
	 * @param pole Pole to set index.
	 * @param index Index to be set at ${pole}.
	 */
	public final void setIndex(Connectable2 pole, int index)
	{
		setIndexAt(pole, false, index);
	}

	/**
	 * Obtain the sum of the rates of starting and ending poles.
	 * @see {@link Connectable2#getRate()}
	 */
	public final BigDecimal getSum()
	{
		// Throws if either pole does not resolve, since null is not checked here.
		return getFromPole().getRate().add(getToPole().getRate());
	}

	/**
	 * Checks if both poles exist and are compatible with the given rate,
	 * or, for auxiliary connections, with each other.
	 * @param bigdecimal Rate to check.
	 */
	private boolean isCompatible(TransmissionRate bigdecimal)
	{
		if(bigdecimal == null)
			return false;
		if(hasFromPole() && hasToPole())
		{
			// Auxiliary connections need poles of one connection type and ignore the rate; all others
			// need both poles to support the rate.
			if(type == ChannelType.AUXILIARY)
			{
				if(getFromPole().getConnectionType() == getToPole().getConnectionType())
					return true;
			} else
			if(getFromPole().supports(bigdecimal) && getToPole().supports(bigdecimal))
				return true;
		}
		return false;
	}

	/**
	 * Checks if the connection has valid indices (where poles are).
	 * 
	 * @return True if valid, false if not.
	 */
	public final boolean hasValidIndices()
	{
		return isValid(false);
	}

	/**
	 * Checks if both ends are valid.
	 * @param flag True if an unprotected pole also counts as valid, false if only indices count.
	 * @return If valid.
	 */
	public final boolean isValid(boolean flag)
	{
		// With the flag set, an unprotected pole counts as valid even when its index is not.
		if(flag)
			return (isFromValid() || isFromIndexValid()) && (isToValid() || isToIndexValid());
		else
			return isFromIndexValid() && isToIndexValid();
	}

	/**
	 * Checks if a {@code connection} would be valid for a rate.
	 * @param flag Passed to {@link #isValid(boolean)}.
	 * @param bigdecimal Rate.
	 * @return true if would be valid. 
	 */
	public final boolean isValidFor(boolean flag, TransmissionRate bigdecimal)
	{
		// The AUXILIARY check lets auxiliary connections skip the rate and type check, but they
		// still need both ends valid.
		return (isCompatible(bigdecimal) || type.equals(ChannelType.AUXILIARY)) && isValid(flag);
	}

	/**
	 * Checks if current starting pole is valid.
	 * @see {@link Connectable2#isUnprotected()}
	 * @return If starting pole is unprotected or not (if it is unprotected means
	 * that it is valid). 
	 */
	private boolean isFromValid()
	{
		if(hasFromPole() && getFromPole().isUnprotected())
			return true;
		return false;
	}
	
	/**
	 * Checks if current end pole is valid.
	 * @see {@link Connectable2#isUnprotected()}.
	 * @return If end pole is valid (if it is unprotected) or not.
	 */
	private boolean isToValid()
	{
		if(hasToPole() && getToPole().isUnprotected())
			return true;
		return false;
	}

	/**
	 * Checks if starting point is valid.
	 * @see {@link Connectable2#isValidPoint(int)}
	 * @return True if pole is valid, false if not.
	 */
	private boolean isFromIndexValid()
	{
		if(hasFromPole() && getFromPole().isValidPoint(fromIndex))
			return true;
		return false;
	}

	/**
	 * Checks if ending point is valid.
	 * @see {@link Connectable2#isValidPoint(int)}
	 * @return True if valid, false if not.
	 */
	private boolean isToIndexValid()
	{
		if(hasToPole() && getToPole().isValidPoint(toIndex))
			return true;
		return false;
	}

	/**
	 * Checks if current connection has a starting pole.
	 * @return true if has, false if not has.
	 */
	private boolean hasFromPole()
	{
		if(getFromPole() != null)
			return true;
		return false;
	}

	/**
	 * Checks if connection has an end pole.
	 */
	private boolean hasToPole()
	{
		if(getToPole() != null)
			return true;
		return false;
	}

	/**
	 * Compares two objects for order.
	 * @see {@link Comparable}
	 * @param obj Object to compare.
	 * @return Negative number if current is less than ${obj},
	 * 0 if current connection is ${obj} or greater if current connection
	 * is greater than ${obj}.
	 */
	 public final int compareTo(Object obj)
	 {
		 // Any non-Connection sorts first. Order is by the from-pole's end label, then fromIndex;
		 // the to-side is never compared.
		 if(!(obj instanceof Connection))
			 return -1;
		 int i = 0;
		 Connection connection = (Connection)obj;
		 // Both from-poles must resolve, or this throws.
		 if((i = getFromPole().getEndLabel().compareTo(
				 connection.getFromPole().getEndLabel())) != 0)
			 return i;
		 else if(fromIndex < connection.fromIndex)
			 return -1;
		 if(fromIndex > connection.fromIndex)
			 return 1;
		 else
			 return 0;
	}

	/**
	 * Checks if a connection is connected to a pole. 
	 * Throws exception if not connected.
	 * @param pole Pole to check for.
	 */
	private void checkPole(Connectable2 pole)
	{
		 if(!hasPole(pole))
			 throw new IllegalArgumentException(pole + " is not in this connection");
	}

	 /**
	  * Checks if a pole is the starting pole.
	  * @param pole Pole to check for.
	  * @param flag Inverts the result when true.
	  * @return true if the pole is the starting pole, inverted by ${flag}.
	  */
	private boolean isPoleSide(Connectable2 pole, boolean flag)
	{
		// When both ends are the same pole, it counts as the from side.
		assert pole.equals(getFromPole()) || pole.equals(getToPole()) : "Invalid pole " + pole + "!";
	     boolean flag1 = pole.equals(getFromPole());
	     if(flag)
	    	 flag1 = !flag1;
	     return flag1;
	}

	/**
	 * Returns the pole that corresponds to a $pole.
	 * @param pole Pole to find.
	 * @param flag False for the same side pole, true for the other side pole.
	 * @return The corresponding pole, based on the arguments.
	 */
	private Connectable2 getPoleOf(Connectable2 pole, boolean flag)
	{
			checkPole(pole);
			// isPoleSide already applies the flag, so true means the from side is used here.
			if(isPoleSide(pole, flag))
				return getFromPole();
			else
				return getToPole();
	}

	/**
	 * Returns the index where the pole is connected.
	 * @param pole Pole to check.
	 * @param flag False for the pole's own index, true for the other side's.
	 * @return Returns index where the pole is connected.
	 */
	private int getIndexOf(Connectable2 pole, boolean flag)
	{
		checkPole(pole);
		if(isPoleSide(pole, flag))
			return fromIndex;
		else
			return toIndex;
	}
	 
	/**
	 * Sets the index for the given pole.
	 * @param pole Pole to set index to.
	 * @param flag False for the pole's own index, true for the other side's.
	 * @param index New index.
	 */
	private void setIndexAt(Connectable2 pole, boolean flag, int index)
	{
		checkPole(pole);
		if(isPoleSide(pole, flag))
			fromIndex = index;
		else
			toIndex = index;
	}

	/**
	 * Renames the ends of the connection that have the given name.
	 * @param oldname Pole name to change.
	 * @param newname New pole name.
	 * @return true if renamed, false if not.
	 */
	public final boolean renameEnd(String oldname, String newname)
	{
		// Both ends are renamed when both match the old name.
		Preconditions.checkNotNull(oldname, newname);
		boolean flag = false;
		if(oldname.equals(fromName))
		{
			fromName = newname;
			flag =true;
		}
		if(oldname.equals(toName))
		{
			toName = newname;
			flag = true;
		}
		return flag;
	}

	/**
	 * Checks if pole has current connection.
	 * @param pole Pole to check for.
	 * @return true if has, false if not has.
	 */
	public final boolean hasPole(Connectable2 pole)
	{
		// Throws if the from-pole does not resolve. When it matches, the to-pole is not looked up.
		return getFromPole().equals(pole) || getToPole().equals(pole);
	}

	/**
	 * Checks if either starting or ending pole reports {@link Connectable2#isLoop()}.
	 * @return true if any pole does, false if not.
	 */
	public final boolean isAnyAvailable()
	{
		// Both poles must resolve.
		return getFromPole().isLoop() || getToPole().isLoop();
	}

	/**
	 * Returns either starting or ending pole are unprotected.
	 * @see {@link Connectable2#isUnprotected()}
	 * @return true if any pole is unprotected, false if not.
	 */
	public final boolean isAnyStatic()
	{
		return getFromPole().isUnprotected() || getToPole().isUnprotected();
	}

	/**
	 * Checks that the connection is not an auxiliary one with locked status.
	 * @see {@link ChannelType#AUXILIARY}
	 */
	public final boolean isTerminal()
	{
		// Only the pairing of AUXILIARY type and locked status counts as not terminal.
		boolean flag = type == ChannelType.AUXILIARY && kind == ResultStatus.locked;
	    return !flag;
	}

	/**
	 * Checks whether a connection is not fixed, has valid indices and is terminal.
	 */
	 public final boolean isDirectedAndValid()
	 {
		  // Because of the inverted constructor flag, this holds only when the constructor got
		  // fixed as true.
		  return !fixed && hasValidIndices() && isTerminal();
	 }
}
