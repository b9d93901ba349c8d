/*
 * Reads the current modem profile as one enumeration on part 0, defaulting to UNKNOWN, through the
 * inherited paged binder. Any change to that value is passed on through notifyChanged.
 */
package unnamed;

public final class CurrentModemProfile extends PagedBinder
    implements ModemProfileSource
{
    private final ManagedEnumeration currentProfile;

    /**
     * Field initializers run after super() and before the rest of the constructor, so the
     * dispatcher already exists when the constructor adds the item to it.
     */
    private Ps dispatcher = new Ps(new ValueChangeListener(){
        public final void onEvent(ValueChangeEvent v)
        {
            CurrentModemProfile.refresh(CurrentModemProfile.this);
        }
    });

    public static void refresh(CurrentModemProfile um)
    {
        um.notifyChanged();
    }

    public CurrentModemProfile(ModuleContext context, MonitorHost host, Address address)
    {
        super(context, host, address);
        currentProfile = new ManagedEnumeration(ModemProfile.profileType,
            "current modem profile", AlarmKind.CURRENT_MODEM_PROFILE, new MultiPartValue(0),
            ModemProfile.UNKNOWN);
        dispatcher.addItem(currentProfile);
        setPageSet(dispatcher);
    }

    public final ModemProfile getCurrentProfile()
    {
        return (ModemProfile)currentProfile.getValue();
    }
}
