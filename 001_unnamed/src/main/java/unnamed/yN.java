/*
 * Holds five ring settings: circuit count, wrap mode, unwrap mode, unwrap duration and unwrap time
 * of day. All five are registered on properties, and the listener passed to it forwards each
 * event's value to updateState. Getters and setters delegate to the individual setting objects,
 * and UnwrapDurationSetting exposes the duration together with a fixed list of options. With
 * assertions on, the constructor accepts only the two ring ProtectionType values, and onStopped
 * checks the wrap and unwrap combination before handing over to the superclass.
 */
package unnamed;

public class yN
    extends ModelController
    implements Configurable
{

    public final Ps properties;
    /**
     * Created in its field initializer, so it exists before the constructor body runs, unlike the
     * other settings.
     */
    private final IntegerSetting circuitCount = new IntegerSetting("Ring circuit connections count", AlarmKind.RING_CIRCUIT_COUNT, new MultiPartValue(0), 1, 1, 0x7fffffff);
    private final ManagedEnumeration wrapMode;
    private final ManagedEnumeration unwrapMode;
    private final IntegerSetting unwrapDuration;
    private final DateTimeHandler unwrapTimeOfDay;
    private final UnwrapDurationSetting unwrapDurationSetting;
    private final ProtectionType strategy;
    /**
     * Returned as this same array by getDurationOptions and UnwrapDurationSetting.getOptions, so a
     * caller that writes into it changes the options seen everywhere.
     */
    private static final int DURATION_OPTIONS[] = {
        10, 60, 300, 600
    };

    // Exposes the unwrap duration setting together with its selectable options.
    public final class UnwrapDurationSetting
    {

        public final int getValue()
        {
            return unwrapDuration.getIntValue();
        }

        public final void setValue(int i)
            throws IllegalArgumentException
        {
            unwrapDuration.setValue(i);
        }

        public final int getDefaultValue()
        {
            return unwrapDuration.getDefaultValue();
        }

        public final int[] getOptions()
        {
            return getDurationOptions();
        }

        public final void addListener(ValueChangeListener listener)
        {
            unwrapDuration.addListener(listener);
        }

        public final void setDefaultValue(int i)
        {
            unwrapDuration.setDefaultValue(i);
        }
    }

    public yN(ModuleContext ctx, DetailedSource unwrapTimeOfDay, ProtectionType strategy)
    {
        super(ctx);
        wrapMode = new ManagedEnumeration(RingWrapMode.ringWrapMode, "Ring Wrap Mode", AlarmKind.RING_WRAP_MODE, new MultiPartValue(0), RingWrapMode.NORMAL);
        unwrapMode = new ManagedEnumeration(WrapMode.TYPE, "Ring Unwrap Mode", AlarmKind.RING_UNWRAP_MODE, new MultiPartValue(0), WrapMode.NORMAL);
        unwrapDuration = new IntegerSetting("Ring Unwrap Duration", AlarmKind.RING_UNWRAP_DURATION, new MultiPartValue(0), 300, 10, 1200);
        // Checked only when assertions are enabled; with them off, any strategy is stored.
        if(!assertionsDisabled && strategy != ProtectionType.RING_PROTECTION && strategy != ProtectionType.RING_PROTECTION_BOTH)
        {
            throw new AssertionError();
        } else
        {
            this.strategy = strategy;
            this.unwrapTimeOfDay = new DateTimeHandler("Ring Unwrap Time of Day", AlarmKind.RING_UNWRAP_TIME_OF_DAY, new MultiPartValue(0), unwrapTimeOfDay);
            properties = new Ps(new ValueChangeListener() {

                public final void onEvent(ValueChangeEvent e)
                {
                    // Routes the event's value through the static helper into updateState on this
                    // instance.
                    yN.setEnabledOf(yN.this, e.value);
                }

            });
            properties.addItem(circuitCount);
            properties.addItem(wrapMode);
            properties.addItem(unwrapMode);
            properties.addItem(unwrapDuration);
            properties.addItem(this.unwrapTimeOfDay);
            unwrapDurationSetting = new UnwrapDurationSetting();
            setUnwrapTimeOfDay(this.unwrapTimeOfDay.copyValue());
            return;
        }
    }

    public final void setCircuitCount(int in)
        throws IllegalArgumentException
    {
        circuitCount.setValue(in);
    }

    public final int getCircuitCount()
    {
        return circuitCount.getIntValue();
    }

    public static void setEnabledOf(yN settings, boolean b)
    {
        settings.updateState(b);
    }

    public final RingWrapMode getWrapMode()
    {
        return (RingWrapMode)wrapMode.getValue();
    }

    public final void setWrapMode(RingWrapMode in)
    {
        wrapMode.setValue(in);
    }

    public final WrapMode getUnwrapMode()
    {
        return (WrapMode)unwrapMode.getValue();
    }

    public final void setUnwrapMode(WrapMode in)
    {
        unwrapMode.setValue(in);
    }

    public static int[] getDurationOptions()
    {
        return DURATION_OPTIONS;
    }

    public final UnwrapDurationSetting getUnwrapDurationSetting()
    {
        return unwrapDurationSetting;
    }

    public final ZonedDate getUnwrapTimeOfDay()
    {
        return unwrapTimeOfDay.copyValue();
    }

    public final void setUnwrapTimeOfDay(ZonedDate p)
    {
        unwrapTimeOfDay.setValue(p);
    }

    /**
     * Unwrap is offered only when the strategy is not dual.
     */
    public final boolean isUnwrapEnabled()
    {
        return !strategy.isDual();
    }

    public final void onStopped()
    {
        // With assertions on, this throws unless the wrap mode is NORMAL or the unwrap mode is
        // BER_10_6; either condition alone allows the combination.
        if(!assertionsDisabled && wrapMode.getValue() != RingWrapMode.NORMAL && unwrapMode.getValue() != WrapMode.BER_10_6)
        {
            throw new AssertionError((new StringBuilder()).append("Should not set this wrapping configuration! Wrap mode: ").append(wrapMode.getValue()).append(", Unwrap mode: ").append(unwrapMode.getValue()).toString());
        } else
        {
            super.onStopped();
            return;
        }
    }

    public static Class cachedClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError and throws any failure through rethrow,
     * so checked throwables leave without a throws clause.
     */
    public static Class classForName(final String name)
    {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to the type parameter lets any Throwable be thrown without being declared; the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
    /**
     * Evaluated once during class initialization from the class's desired assertion status,
     * filling cachedClass on the way.
     */
    public static final boolean assertionsDisabled = !((cachedClass == null ? (cachedClass = yN.class) : cachedClass).desiredAssertionStatus());

}
