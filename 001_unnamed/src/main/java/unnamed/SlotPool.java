/*
 * Keeps an array of slot configurations whose count is set by resize. Each new slot is mapped to
 * the first capacity the source reports, or left unmapped if the source reports none.
 */
package unnamed;

public final class SlotPool extends ModelController implements Resizable
{
    private final CapacityTable source;
    private SlotConfig[] slots;
    
    public SlotPool(final CapacityTable source, final ModuleContext context) {
        super(context);
        Preconditions.requireNotNull(source);
        this.source = source;
        this.addElement((DataElement)this.source);
    }
    
    /**
     * Replaces all existing slots with new ones. slots stays null until the first call, so
     * getSlotCount needs an earlier resize.
     */
    @Override
    public final void resize(final int n) {
        this.allocateSlots(n);
    }
    
    public final int getSlotCount() {
        return this.slots.length;
    }
    
    private SlotConfig createSlot() {
        final SlotConfig slotConfig = new SlotConfig();
        final CapacityInterval[] capacities;
        // Capacities are read again for every slot, so each slot reflects the source at the moment
        // it was allocated.
        if ((capacities = this.source.getCapacities()).length > 0) {
            slotConfig.setMode(ChannelMode.MAPPED);
            slotConfig.setMapping(capacities[0]);
        }
        else {
            slotConfig.setMode(ChannelMode.UNMAPPED);
        }
        return slotConfig;
    }
    
    private void allocateSlots(final int i) {
        this.slots = new SlotConfig[i];
        for (int j = 0; j < this.slots.length; ++j) {
            this.slots[j] = this.createSlot();
        }
    }
}
