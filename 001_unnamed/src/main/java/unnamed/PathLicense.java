package unnamed;

/**
 * The capacity and modulation of a path.
 *
 */
public final class PathLicense
{
    /**
     * A default license with unknown capacity and no modulation.
     */
    public static final PathLicense DEFAULT =
        new PathLicense(ModemCapacity.UNKNOWN, pJ.NONE);

    /**
     * The capacity.
     *
     */
    public final ModemCapacity capacity;

    /**
     * The modulation used.
     *
     */
    private final pJ modulation;

    /**
     * Creates a new path license.
     *
     * @param newCapacity the capacity
     * @param newModulation the modulation
     */
    public PathLicense(ModemCapacity newCapacity, pJ newModulation)
    {
        // Both parts are required, so equals, hashCode and toString can use them without null
        // checks.
        if (newCapacity == null || newModulation == null) {
            throw new NullPointerException();
        }

        capacity = newCapacity;
        modulation = newModulation;
    }

    /**
     * Creates a human-readable representation of the path license.
     *
     * @return {@inheritDoc}
     */
    public String toString()
    {
        // The labels are read from each value's label field.
        return "PathLicense[" + capacity.name + "; " + modulation.name + "]";
    }

    /**
     * Compares two path licenses.
     *
     * @param obj the other path license
     *
     * @return true if equal, false otherwise
     */
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PathLicense)) {
            return false;
        }
        // The instanceof check above rules out null. Because the class is final, no subclass can
        // break symmetry.
        PathLicense other = (PathLicense) obj;

        if (!capacity.equals(other.capacity)) {
            return false;
        }
        if (!modulation.equals(other.modulation)) {
            return false;
        }

        return true;
    }

    /**
     * Returns the hashcode.
     *
     * @return {@inheritDoc}
     */
    public int hashCode()
    {
        // This uses the same two fields as equals, so equal licenses always have equal hashes.
        return 29 * capacity.hashCode() + modulation.hashCode();
    }
}
