package unnamed;

import java.util.Set;
import java.util.TreeSet;

/**
 * The modem configuration of a RAC (ConfigKeys.MODEM_CONFIGURATION): its settings, the
 * capabilities it reports and its modem profiles, seen as the radio link they configure.
 */
public final class ModemConfiguration extends BaseModelController implements LinkModel {
    private final ModemSettingsPanel settings;
    private final AddressTable capabilities;
    private final CurrentModemProfile currentProfile;
    private final ModemProfileMonitor primaryProfiles;
    private final ModemProfileMonitor secondaryProfiles;

    public ModemConfiguration(ModuleContext context, ModemSettingsPanel settings, AddressTable capabilities,
            CurrentModemProfile currentProfile, ModemProfileMonitor primaryProfiles, ModemProfileMonitor secondaryProfiles) {
        super(context);
        // All five parts are required.
        Preconditions.checkAllNotNull(settings, capabilities, currentProfile, primaryProfiles, secondaryProfiles);
        this.settings = settings;
        this.capabilities = capabilities;
        this.currentProfile = currentProfile;
        this.primaryProfiles = primaryProfiles;
        this.secondaryProfiles = secondaryProfiles;
        Describable2[] parts = {settings, capabilities, currentProfile, primaryProfiles, secondaryProfiles};
        for (int i = 0; i < parts.length; i++) {
            // Each part is linked, so a change in any of them reaches onEvent.
            addDependent((DataElement) parts[i], true);
            addLink(parts[i]);
        }
    }

    /**
     * Loaded only when all five parts are selectable; one part not yet read makes the whole
     * configuration unloaded.
     */
    public final boolean isLoaded() {
        return settings.isSelectable() && capabilities.isSelectable() && currentProfile.isSelectable()
                && primaryProfiles.isSelectable() && secondaryProfiles.isSelectable();
    }

    /** The rate settings are there once the configuration is loaded. */
    public final boolean isAvailable() {
        return isLoaded();
    }

    /** The channel bandwidth and modulation the modem is set to. */
    public final BandwidthModulationSetting getRate() {
        return settings.getModemSettings();
    }

    public final ModemCapacity getLinkInfo() {
        return settings.getModemCapacity();
    }

    /** The count the modem capability of the current capacity and rate reports. */
    public final int getAuxPortCount() {
        // Looked up in the capability table by the capacity and the rate together.
        return capabilities.indexOf(getLinkInfo(), getRate());
    }

    /** The profiles of both profile tables and the current one, without repeats. */
    public final ModemProfile[] getModemProfiles() {
        // A TreeSet: profiles come out sorted by their natural order with equal ones dropped, so
        // ModemProfile must be Comparable.
        Set profiles = new TreeSet();
        profiles.add(currentProfile.getCurrentProfile());
        ModemProfile[][] lists = {primaryProfiles.getProfiles(), secondaryProfiles.getProfiles()};
        for (int i = 0; i < lists.length; i++) {
            for (int j = 0; j < lists[i].length; j++) {
                profiles.add(lists[i][j]);
            }
        }
        return (ModemProfile[]) profiles.toArray(new ModemProfile[profiles.size()]);
    }

    public final void onEvent(PropertyEvent event) {
        // A change in any one part is passed on as a single change of the whole configuration.
        notifyChanged();
    }
}
