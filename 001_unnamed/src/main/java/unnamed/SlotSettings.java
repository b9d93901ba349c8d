/*
 * Holds one Setting per BandwidthModulationSetting slot in an ObjectMap; only package code can
 * construct it, as AddressTable does per channel.
 */
package unnamed;

import java.util.Collection;

public final class SlotSettings {

    private final ObjectMap settings = new ObjectCache();

    SlotSettings() {
    }

    /**
     * Returns true when every stored setting is enabled, including when none are stored.
     */
    public boolean allActive() {
        for (Setting setting: (Collection<Setting>) settings.values()) {
            if (!setting.enabled)
                return false;
        }
        return true;
    }

    public boolean isActive(BandwidthModulationSetting slot) {
        Setting setting = (Setting) settings.get(slot);
        return setting != null ? setting.enabled : false;
    }

    public void setValue(BandwidthModulationSetting slot, int count, boolean enabled) {
        assert slot != null;
        assert count >= 0;
        // Each slot may be set only once; with assertions off, a repeated slot replaces its
        // earlier Setting through put.
        assert !settings.containsKey(slot);

        settings.put(slot, new Setting(count, enabled));
    }

    public BandwidthModulationSetting[] getKeys() {
        BandwidthModulationSetting[] slots = new BandwidthModulationSetting[settings.size()];

        int i = 0;
        for (CompositeListener iterator = settings.iterator(); iterator.hasNext();)
            slots[i++] = (BandwidthModulationSetting) iterator.next();

        return slots;
    }

    public int getCount(BandwidthModulationSetting slot) {
        // Unknown slots count as 0, matching what AddressTable.indexOf returns for unknown
        // channels.
        if (!settings.containsKey(slot))
            return 0;

        Setting setting = (Setting) settings.get(slot);
        Preconditions.checkNonNull(setting);

        return setting.count;
    }
}
