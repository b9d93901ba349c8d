package unnamed;

/**
 * The transport channel limits the terminal reports for an Ethernet module: its TC port count
 * bounds each channel, its backplane port count both channels together. Read by
 * CapacityLimitsCommand; no limits (0) for the unknown capacity type or before the first read.
 */
public final class CapacityLimits extends ModelController implements CapacityModel {
    /**
     * Zero limits until the first read, so every capacity type reports no slots.
     */
    private ChannelLimits limits = new ChannelLimits(0, 0);

    public CapacityLimits(ModuleContext context) {
        super(context);
    }

    public final void setLimits(ChannelLimits limits) {
        Preconditions.checkNotNull(limits);
        this.limits = limits;
        // Passes false, not the true that the user setters of ChannelSelector pass, because these
        // limits come from the terminal.
        updateState(false);
    }

    public final int slotTotal(CapacitySetting mode) {
        // The unknown type always gets 0, whatever limits were read.
        return mode == CapacitySetting.unknown ? 0 : limits.getChannelMax();
    }

    public final int maxUsable(CapacitySetting mode) {
        return mode == CapacitySetting.unknown ? 0 : limits.getTimeSlotMax();
    }
}
