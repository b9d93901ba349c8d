/*
 * Keeps one ModemProfileEntry per part, created through ProfileSourceFactory, and forwards each
 * value change to notifyChanged through ProfileChangeListener. On close it gathers the profiles of
 * all known entries into a sorted set, and getProfiles then returns them.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class ModemProfileMonitor
    extends ConfigurationDispatcher
    implements ItemSorter
{
    /**
     * A TreeSet sorts the profiles and drops duplicates, which requires ModemProfile to be
     * comparable.
     */
    private Set profiles;
    private TaggedKey profileType;

    public ModemProfileMonitor(ModuleContext context, MonitorHost host, Address address, boolean useDefaultKey)
    {
        super(context, host, address);
        profiles = new TreeSet();
        // The constructor flag picks the initial key and setPrimary can change it later. Only
        // entries created after a change use the new key.
        profileType = useDefaultKey ? ((TaggedKey) (AlarmKind.MODEM_PROFILE)) : AlarmKind.MODEM_PROFILE_ALTERNATE;
        super.profiles = new ProfileSourceFactory(this, new ProfileChangeListener(this));
    }

    /** Chooses the profile object the entries read: the primary one or the alternate one. */
    public final void setPrimary(boolean primary)
    {
        profileType = primary ? AlarmKind.MODEM_PROFILE : AlarmKind.MODEM_PROFILE_ALTERNATE;
    }

    public final void close()
    {
        // Profiles are gathered before the superclass close runs.
        rebuildProfiles();
        super.close();
    }

    // Collects the profiles of all entries whose value is known.
    private void rebuildProfiles()
    {
        profiles.clear();
        for(Iterator iterator = getValues().iterator(); iterator.hasNext();)
        {
            ModemProfileEntry entry = (ModemProfileEntry)iterator.next();
            if(!entry.isUnknown())
                profiles.add(entry.getProfileType());
        }

    }

    public final ModemProfile[] getProfiles()
    {
        // Returns a new array from the last rebuild, so it stays empty until close has run at
        // least once.
        return (ModemProfile[])profiles.toArray(new ModemProfile[profiles.size()]);
    }

    public static TaggedKey getProfileType(ModemProfileMonitor m)
    {
        return m.profileType;
    }

    public static void fireUpdate(ModemProfileMonitor m)
    {
        m.notifyChanged();
    }
}
