/*
 * Read-only view of channels: lists them, a channel's slots, a slot's index, and whether a channel
 * is enabled or a slot assigned.
 */
package unnamed;

public interface ChannelModel extends ChannelListener {
    ModemCapacity[] getChannels();

    BandwidthModulationSetting[] getSlots(ModemCapacity mapping);

    int indexOf(ModemCapacity ch, BandwidthModulationSetting ds);

    boolean isEnabled(ModemCapacity ch);

    boolean isAssigned(ModemCapacity ch, BandwidthModulationSetting ds);
}
