/*
 * Wraps one modem-profile enumeration for a single part in a Ps group whose listener the caller
 * supplies. The key is read from the monitor once, at construction, so a later setPrimary affects
 * only entries created afterwards.
 */
package unnamed;

public final class ModemProfileEntry
    implements PsSource
{
    private final Ps group;
    private ManagedEnumeration profileValue;

    public ModemProfileEntry(ModemProfileMonitor monitor, ValueChangeListener listener, MultiPartValue part)
    {
        group = new Ps(listener);
        profileValue = new ManagedEnumeration(ModemProfile.profileType, "Modem Profile",
                ModemProfileMonitor.getProfileType(monitor), part, ModemProfile.UNKNOWN);
        // The value is marked dirty from the start.
        profileValue.setDirty(true);
        group.addItem(profileValue);
    }

    public final ModemProfile getProfileType()
    {
        return (ModemProfile)profileValue.getValue();
    }

    public final Ps resolveSource()
    {
        return group;
    }

    public final boolean isUnknown()
    {
        // Compares by equals with UNKNOWN.
        return profileValue.getValue().equals(ModemProfile.UNKNOWN);
    }
}
