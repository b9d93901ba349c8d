/*
 * Keeps, per ModemCapacity channel, a SlotSettings table of per-slot counts and enabled flags, all
 * stored in one ObjectMap. Writes go through setValue, which creates a channel's table on first
 * use via getOrCreate and then calls updateState(true); clearAll drops every channel and also
 * calls updateState(true). Some readers tolerate unknown channels: indexOf returns 0, and
 * isEnabled and isAssigned return false. getSlots does not: it throws IllegalArgumentException
 * through getOrCreate with create false.
 */
package unnamed;

public class AddressTable extends ModelController implements ChannelModel, ListenableSource {

    private final ObjectMap entries = new ObjectCache();

    public AddressTable(ModuleContext parent) {
        super(parent);
    }

    public final ModemCapacity[] getChannels() {
        // The array is sized from the map before iterating, so each iterator element fills exactly
        // one cell, in whatever order the ObjectMap iterator yields.
        ModemCapacity[] channels = new ModemCapacity[entries.size()];

        int i = 0;
        for (CompositeListener iterator = entries.iterator(); iterator.hasNext();)
            channels[i++] = (ModemCapacity) iterator.next();

        return channels;
    }

    /*
    * Provides available slots for a channel.
    */
    public final BandwidthModulationSetting[] getSlots(ModemCapacity channel) {
        SlotSettings slots = getOrCreate(channel, false);
        return slots.getKeys();
    }

    /*
    * Provides count of a slot.
    */
    public final int indexOf(ModemCapacity channel, BandwidthModulationSetting slot) {
        // Checked first so that an unknown channel yields 0 instead of the exception getOrCreate
        // throws when create is false.
        if (!hasEntry(channel))
            return 0;

        SlotSettings slots = getOrCreate(channel, false);
        return slots.getCount(slot);
    }

    /**
     * Clears all channel entries.
     */
    public final void clearAll() {
        entries.clear();
        updateState(true);
    }

    public static boolean isSupported() {
        return true;
    }

    public final boolean needsLoad() {
        return isSupported();
    }

    public final boolean isEnabled(ModemCapacity channel) {
        SlotSettings slots = (SlotSettings) entries.get(channel);
        return slots != null ? slots.allActive() : false;
    }

    public final boolean isAssigned(ModemCapacity channel,
                              BandwidthModulationSetting slot) {
        SlotSettings slots = (SlotSettings) entries.get(channel);
        return slots != null ? slots.isActive(slot) : false;
    }

    public final void setValue(ModemCapacity channel, BandwidthModulationSetting slot,
                  int value, boolean enabled) {
        // Both checks run before getOrCreate, so input they reject never adds a channel entry.
        Preconditions.checkNonNullPair(channel,slot);
        if (value < 0)
            throw new IllegalArgumentException();

        SlotSettings slots = getOrCreate(channel, true);
        slots.setValue(slot, value, enabled);
        updateState(true);
    }

    private SlotSettings getOrCreate(ModemCapacity channel, boolean create) {
        assert channel != null;

        boolean exists;
        if (!(exists = hasEntry(channel)) && !create)
            throw new IllegalArgumentException();

        SlotSettings slots;
        if (exists)
            slots = (SlotSettings) entries.get(channel);
        else {
            slots = new SlotSettings();
            entries.put(channel, slots);
        }

        return slots;
    }

    private boolean hasEntry(ModemCapacity channel) {
        return entries.containsKey(channel);
    }
}
