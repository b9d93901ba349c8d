/*
 * Holds a pair of low and high threshold limits, 200 and 400 until set, stored as non-negative
 * decimals. Whether the pair is in use is worked out at attach from the status check being both
 * selectable and enabled, and that result alone decides whether the config needs loading. Setters
 * notify observers on every change.
 */
package unnamed;

import java.math.BigDecimal;

public class ThresholdConfig extends ModelController
    implements ThresholdSource, ThresholdProvider
{
    private final StatusCheck source;
    /**
     * Recomputed at each attach; false before the first.
     */
    public boolean enabled3;
    private BigDecimal lowLimit;
    private BigDecimal highLimit;

    public ThresholdConfig(StatusCheck statuscheck, ModuleContext modulecontext)
    {
        super(modulecontext);
        enabled3 = false;
        lowLimit = new BigDecimal("200");
        highLimit = new BigDecimal("400");
        Preconditions.checkNotNull(statuscheck);
        source = statuscheck;
        addDependent(source);
    }

    public final BigDecimal getLowLimit()
    {
        checkAccess();
        return lowLimit;
    }

    public final BigDecimal getHighLimit()
    {
        checkAccess();
        return highLimit;
    }

    public final void setLowLimit(BigDecimal bigdecimal)
    {
        Preconditions.checkNotNull(bigdecimal);
        // Negative input is stored as its magnitude: -150 becomes 150.
        lowLimit = bigdecimal.abs();
        notifyChanged();
    }

    public final void setHighLimit(BigDecimal bigdecimal)
    {
        Preconditions.checkNotNull(bigdecimal);
        highLimit = bigdecimal.abs();
        notifyChanged();
    }

    public final boolean needsLoad()
    {
        return enabled3;
    }

    public final void onAttach()
    {
        // Enablement is recomputed before the parent's attach handling runs.
        updateEnabled();
        super.onAttach();
    }

    private void updateEnabled()
    {
        enabled3 = source.isSelectable() && source.isEnabled();
    }

    private void checkAccess()
    {
        // Checked only when Java assertions are enabled; otherwise the getters return the limits
        // regardless.
        assert enabled3;
    }
}
