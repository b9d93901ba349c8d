package unnamed;

/**
 * Numeric port identifier.  Equality testing for this type
 * is based on port number and name rather than specific memory address.
 */
public final class PortId
{

    /**
     * All-ports pseudo-port.
     */
    private static final int ALL_PORTS = 9999;

    /**
     * LAG pseudo-port.
     */
    private static final int LAG_PORT = 8888;

    /**
     * Numeric port identifier.
     */
    public final int number;

    /**
     * Port name.
     */
    public final String name;

    /**
     * Colloquial port name.
     */
    public String alias;

    /**
     * Constructs a new instance of PortId having the specified port
     * number and name.
     *
     * @param number port number
     * @param name port name, or null for a default name
     */
    public PortId(final int number, String name)
    {
        // Negative numbers are rejected, while the pseudo-port numbers 8888 and 9999 pass this
        // check.
        int minNumber = 0;
        Preconditions.checkMinimum(number, minNumber);

        this.number = number;
        if (name == null) {
            // A missing name is replaced with a default such as "Unknown Port 3", so name is never
            // null.
            name = "Unknown Port " + number;
        }

        this.name = name;
    }

    /**
     * Returns the name of this instance of PortId.
     */
    public final String getName()
    {
        return name;
    }

    /**
     * Determines if this instance of PortId is aliased.
     */
    public final boolean hasAlias()
    {
        return alias != null;
    }

    /**
     * Returns the alias of this instance of PortId.
     */
    public final String getAlias()
    {
        return alias;
    }

    /**
     * Returns the string representation of this PortId.
     */
    @Override
    public final String toString()
    {
        return name;
    }

    /**
     * Determines whether or not this PortId equals the specified
     * one.
     *
     * @param obj object to test
     */
    @Override
    public final boolean equals(final Object obj)
    {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PortId)) {
            return false;
        }

        final PortId other = (PortId) obj;
        if (number != other.number) {
            return false;
        }

        // The alias is left out of equality on purpose, because it is mutable and public. Two
        // ports differing only by alias are equal.
        if (!name.equals(other.name)) {
            return false;
        }

        return true;
    }

    /**
     * Returns the hashCode of this instance of PortId.
     */
    @Override
    public final int hashCode()
    {
        final int prime = 29;
        // The hash uses the same fields as equals; for example, number 1 with name "a" gives 29 +
        // 97 = 126.
        return (prime * number + name.hashCode());
    }

    /**
     * Returns true if this instance of PortId refers
     * to a LAG.
     */
    public final boolean isLag()
    {
        return (number == LAG_PORT);
    }

    /**
     * Returns true if this instance of PortId refers to the
     * all-ports pseudo-port.
     */
    public final boolean isAllPorts()
    {
        return (number == ALL_PORTS);
    }

    /**
     * Returns a new all-ports pseudo-port.
     */
    public static PortId allPorts()
    {
        return new PortId(ALL_PORTS, "All Ports");
    }

    /**
     * Constructs a new instance of PortId for the LAG
     * pseudo-port.
     *
     * @param name LAG port name
     */
    public static PortId lagPort(final String name)
    {
        // The LAG identity depends on the number, and a null name here becomes "Unknown Port
        // 8888".
        return new PortId(LAG_PORT, name);
    }

    /**
     * Returns true if this instance of PortId represents
     * a port group (i.e. all-ports or LAG).
     */
    public final boolean isGroup()
    {
        return isAllPorts() || isLag();
    }
}
