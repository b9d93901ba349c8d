/*
 * Keeps two integer channel allocations within the limits that a capacity model sets for the mode
 * held by a ChannelConfig. Both setSlot and mode-change events go through enforceCapacity. It
 * first clamps each channel to the mode's slot total, then trims channels until their sum fits the
 * usable maximum. updateState is then told whether anything changed. getValue turns a channel's
 * count into a value, using a factor chosen by the mode.
 */
package unnamed;

public class ChannelAllocator extends ModelController
    implements SlotContainer, ExtendedHandler2
{

    public ChannelAllocator(ModuleContext context, ChannelConfig config, CapacityModel model)
    {
        super(context);
        // Exactly two channels, at index 0 and 1. isWithinLimits, clampToCapacity and
        // getTotalCapacity read both indices directly, so the length cannot change unless they
        // change too.
        channels = new int[2];
        Preconditions.checkNotNull(config, model);
        this.channelConfig = config;
        capacityModel = model;
        addDependent(channelConfig);
        addDependent((DataElement)capacityModel);
        addLink(channelConfig);
        addLink((Describable2)capacityModel);
    }

    public final int getCount()
    {
        return channels.length;
    }

    public final int getSlotType(int i)
    {
        checkIndex(i);
        return channels[i];
    }

    public final void setSlot(int i, int j)
    {
        checkIndex(i);
        // The upper bound here is the per-mode slot total, not the smaller usable maximum, so a
        // value accepted here can still make enforceCapacity shrink the other channel.
        if(j < 0 || j > getSlotTotal())
            throw new IllegalArgumentException((new StringBuffer()).append("Invalid channel ").append(i).append(" capacity size: ").append(j).append(", max is: ").append(getSlotTotal()).toString());
        channels[i] = j;
        // Passing i makes the channel just written the last one to be trimmed.
        enforceCapacity(i);
        // Passes true even when enforceCapacity changed nothing.
        updateState(true);
    }

    public final int getSlotTotal()
    {
        return capacityModel.slotTotal(getMainSlot());
    }

    private int getMaxUsable()
    {
        return capacityModel.maxUsable(getMainSlot());
    }

    public final CapacitySetting[] getSlots()
    {
        return channelConfig.getChannels();
    }

    public final CapacitySetting getMainSlot()
    {
        return channelConfig.getMode();
    }

    public final void addSlot(CapacitySetting setting)
    {
        channelConfig.setMode(setting);
    }

    public final double getValue(int i)
    {
        int j = getSlotType(i);
        // Example: a stored count of 3 gives 465.0 for stm1Oc3, 6.144 for e1 and 4.632 for any
        // other mode.
        if(getMainSlot() == CapacitySetting.stm1Oc3)
            return (double)j * 155.0D;
        if(getMainSlot() == CapacitySetting.e1)
            return (double)j * 2.048D;
        else
            return (double)j * 1.544D;
    }

    public final void onEvent(PropertyEvent event)
    {
        Object obj = event.getSource();
        // Events from any other source are ignored. Index 0 is passed, so channel 1 is cut before
        // channel 0 when the new mode lowers the limits.
        if(obj == channelConfig)
            updateState(enforceCapacity(0));
    }

    private void checkIndex(int i)
    {
        if(i < 0 || i >= channels.length)
            throw new IllegalArgumentException((new StringBuffer()).append("Invalid channel index ").append(i).toString());
        else
            return;
    }

    private boolean isWithinCapacity(int i)
    {
        return i >= 0 && i <= getMaxUsable();
    }

    private boolean isWithinLimits()
    {
        boolean flag = true;
        flag = flag && channels[0] <= getSlotTotal() && channels[1] <= getSlotTotal();
        return flag;
    }

    // Trims the other channels first, then channel i, so the total fits the usable capacity.
    private boolean enforceCapacity(int i)
    {
        assert channels[0] >= 0;
        assert channels[1] >= 0;
        boolean flag = false;
        if(!isWithinLimits())
        {
            clampToCapacity();
            flag = true;
        }
        // Summed after clamping, so the total reflects the clamped values.
        int j = getTotalCapacity();
        if(!isWithinCapacity(j))
        {
            flag = true;
            // Worked case with no clamping: usable maximum 10, channels {6, 7} and i = 0 give k =
            // 3, and channel 1 drops to 4. With channels {2, 9}, i = 1 and maximum 5, k = 6;
            // channel 0 goes to 0, leaving k = 4 to take from channel 1, which ends at 5.
            int k = j - getMaxUsable();
            for(int l = channels.length - 1; l >= 0; l--)
                if(l != i)
                    if(channels[l] >= k)
                    {
                        channels[l] -= k;
                        k = 0;
                        break;
                    } else
                    {
                        k -= channels[l];
                        channels[l] = 0;
                    }

            if(k > 0)
                channels[i] -= k;
        }

        assert channels[0] >= 0;
        assert channels[1] >= 0;
        assert isWithinCapacity(getTotalCapacity());
        assert isWithinLimits();
        // True when clamping or trimming altered any channel.
        return flag;
    }

    private void clampToCapacity()
    {
        int i = getSlotTotal();
        channels[0] = Math.min(channels[0], i);
        channels[1] = Math.min(channels[1], i);
    }

    private int getTotalCapacity()
    {
        return channels[0] + channels[1];
    }

    private final ChannelConfig channelConfig;
    private final CapacityModel capacityModel;
    private final int channels[];

}
