/*
 * Holds one integer ring unwrap duration setting, keyed for the primary or the secondary side by
 * the constructor flag, inside a Ps handed to setPageSet. Any group change goes through
 * onGroupChanged to updateLastValue. notifyChanged is called only when the integer differs from
 * the last value seen.
 */
package unnamed;

public final class RingUnwrapSettings extends PagedBinder implements ConfigNode
{

    public RingUnwrapSettings(final ModuleContext context, MonitorHost monitor, final Address address, boolean primary)
    {
        super(context, monitor, address);
        this.group = new Ps(new ValueChangeListener() {

            public void onEvent(final ValueChangeEvent pe)
            {
            	onGroupChanged(RingUnwrapSettings.this);
            }
        });
        if(primary)
            unwrapDuration = new IntegerSetting("Ring Unwrap Duration Primary", RingUnwrapSettings.PRIMARY_TYPE, new MultiPartValue(0), 0);
        else
            unwrapDuration = new IntegerSetting("Ring Unwrap Duration Secondary", RingUnwrapSettings.SECONDARY_TYPE, new MultiPartValue(0), 0);
        group.addItem(unwrapDuration);
        setPageSet(group);
    }

    private void updateLastValue()
    {
        final int value = unwrapDuration.getIntValue();
        if (value != lastValue)
        {
            lastValue = value;
            notifyChanged();
        }
    }

    public final int getDuration() throws ValidationException
    {
        // requireReady runs first and may throw ValidationException. Example: a stored 6 is
        // returned as 6, and a stored 7 as 8.
        requireReady();
        int value = unwrapDuration.getIntValue();
        // stored values from 7 upward are reported one higher
        if(value>=7)
            value++;
        return value;
	}

    public static void onGroupChanged(RingUnwrapSettings ruset)
    {
        ruset.updateLastValue();
    }

    /**
     * Starts at -1 so the first change to any other value notifies.
     */
    private int lastValue = -1;
    private final Ps group;
    private final IntegerSetting unwrapDuration;
    private static final TaggedKey PRIMARY_TYPE = AlarmKind.RING_UNWRAP_PRIMARY;
    private static final TaggedKey SECONDARY_TYPE = AlarmKind.RING_UNWRAP_SECONDARY;
}
