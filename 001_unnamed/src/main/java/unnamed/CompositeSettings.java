package unnamed;

/**
 * A set of interface settings.
 *
 */
public final class CompositeSettings
{
    /**
     * The primary value. Never null.
     */
    public NamedOption primary;

    /**
     * The secondary address.
     */
    public IpAddress2 secondary;

    /**
     * The tertiary address.
     */
    public IpAddress2 tertiary;

    /**
     * Whether or not the settings are enabled.
     */
    public boolean enabled;

    /**
     * The mode.
     *
     */
    public RipMode mode;

    /**
     * The owner.
     *
     */
    public MtuSize owner;

    /**
     * Creates an instance so initialized.
     *
     * @param aPrimary   the primary value
     * @param aSecondary the secondary value
     * @param aTertiary  the tertiary value
     * @param anEnabled  whether or not the settings are enabled
     * @param aMode      the mode to use
     * @param anOwner    the owner to use
     */
    public CompositeSettings(NamedOption aPrimary, IpAddress2 aSecondary,
                     IpAddress2 aTertiary, boolean anEnabled, RipMode aMode,
                     MtuSize anOwner)
    {
        // Only the primary value is required. The other fields may be null when the object is
        // created.
        Preconditions.checkNotNull(aPrimary);

        primary = aPrimary;
        secondary = aSecondary;
        tertiary = aTertiary;
        enabled = anEnabled;
        mode = aMode;
        owner = anOwner;
    }

    /**
     * Sets the secondary value.
     *
     * @param aSecondary the secondary value
     */
    public final void setSecondary(IpAddress2 aSecondary)
    {
        // Each setter rejects null, but the constructor accepts null for these fields. So a field
        // can start as null yet can never be set back to null.
        Preconditions.checkNotNull(aSecondary);
        secondary = aSecondary;
    }

    /**
     * Checks that a primary value is not null. No value is set.
     *
     * @param aPrimary the primary value
     */
    public static void checkPrimary(NamedOption aPrimary)
    {
        // This is a static helper, so callers can check a primary value before building an
        // instance.
        Preconditions.checkNotNull(aPrimary);
    }

    /**
     * Sets the tertiary value.
     *
     * @param aTertiary the tertiary value
     */
    public final void setTertiary(IpAddress2 aTertiary)
    {
        Preconditions.checkNotNull(aTertiary);
        tertiary = aTertiary;
    }

    /**
     * Sets the mode value.
     *
     * @param aMode the mode value
     */
    public final void setMode(RipMode aMode)
    {
        Preconditions.checkNotNull(aMode);
        mode = aMode;
    }

    /**
     * Sets the owner value.
     *
     * @param anOwner the owner value
     */
    public final void setOwner(MtuSize anOwner)
    {
        Preconditions.checkNotNull(anOwner);
        owner = anOwner;
    }
    /**
     * Returns a comma delimited string representation of the receiver.
     *
     * @return a string representation of the receiver
     */
    public String toString()
    {
        // Null fields are printed as "null". Values are separated by a comma and a space, with
        // enabled in the fourth place.
        return primary + ", " + secondary + ", " + tertiary + ", " + enabled
                + ", " + mode + ", " + owner;
    }
}
