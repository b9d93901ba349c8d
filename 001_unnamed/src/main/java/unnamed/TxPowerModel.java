/*
 * Holds a RAC's Tx power, power step and mute flag, and checks each new power against the limits
 * that the RangeController reports at the moment of the call and against the current step. The
 * limits are not cached, so the getters and the check follow whatever range the controller holds.
 * needsLoad depends only on the status check being selectable and enabled. Each setter calls
 * notifyChanged after storing its value.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Tx power and mute of a RAC (ConfigKeys.TX_POWER). The power must lie in the range the ODU
 * reports for the modem's modulation and on the power step; read and written by TxPowerControl.
 */
public final class TxPowerModel extends ModelController implements PowerHardware {
    private final StatusCheck statusCheck;
    private final RangeController ranges;
    private BigDecimal power = new BigDecimal("0.0");
    private BigDecimal step = new BigDecimal("0.5");
    private boolean muted;

    public TxPowerModel(ModuleContext context, StatusCheck statusCheck, RangeController ranges) {
        super(context);
        Preconditions.checkNotNull(statusCheck, ranges);
        this.statusCheck = statusCheck;
        this.ranges = ranges;
        addDependent(statusCheck);
        addDependent(ranges);
        addLink(ranges);
    }

    public final boolean needsLoad() {
        return statusCheck.isSelectable() && statusCheck.isEnabled();
    }

    public final BigDecimal getTxPower() {
        return power;
    }

    public final void setTxPower(BigDecimal newPower) {
        Preconditions.checkNotNull(newPower);
        // The step check is taken from zero, not from the minimum: with limits -10 to 20 and step
        // 0.5, 7.5 passes (remainder 0) but 7.3 fails (remainder 0.3). compareTo ignores scale, so
        // 7.50 counts the same as 7.5.
        if (newPower.compareTo(getMinTxPower()) < 0 || newPower.compareTo(getMaxTxPower()) > 0
                || newPower.remainder(step).signum() != 0) {
            throw new IllegalArgumentException("Tx power " + newPower + " is not in " + getMinTxPower() + " to "
                    + getMaxTxPower() + " in steps of " + step);
        }
        power = newPower;
        notifyChanged();
    }

    public final BigDecimal getMinTxPower() {
        return limits()[0];
    }

    public final BigDecimal getMaxTxPower() {
        return limits()[1];
    }

    /**
     * Index 0 is the minimum and index 1 the maximum; until the controller knows a range, both
     * getters and setTxPower fail with IllegalStateException.
     */
    private BigDecimal[] limits() {
        BigDecimal[] limits = ranges.getLimits();
        if (limits == null) {
            throw new IllegalStateException("No Tx power range is known for the modem's modulation");
        }
        return limits;
    }

    public final void setResolution(BigDecimal newStep, int scale) {
        if (newStep.signum() <= 0) {
            throw new IllegalArgumentException("Tx power step must be positive: " + newStep);
        }
        // The step must be positive before rounding, and it is then rounded half up to the given
        // scale: a step of 0.25 with scale 1 becomes 0.3.
        step = newStep.setScale(scale, BigDecimal.ROUND_HALF_UP);
        notifyChanged();
    }

    public final boolean isTransmitEnabled() {
        return !muted;
    }

    public final void setMuted(boolean newMuted) {
        muted = newMuted;
        notifyChanged();
    }
}
