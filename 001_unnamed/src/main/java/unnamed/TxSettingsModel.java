/*
 * Holds the four ATPC settings as items of a Ps editor, whose value-change events feed
 * updateState. Each power limit is checked first against TxPowerModel's current Tx power range and
 * then against the other limit before it is stored. The fade margin only has to be non-negative.
 * Both availability and loading depend on the status check being selectable and enabled.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The automatic Tx power control settings of a RAC (ConfigKeys.TX_SETTINGS): on or off, the
 * power limits it works within and the fade margin it aims for. The limits must lie in the Tx
 * power range of the modem's modulation.
 */
public final class TxSettingsModel extends ModelController implements AtpcSettings {
    public Ps editor;
    private final StatusCheck statusCheck;
    private final TxPowerModel txPower;
    private final Pu enabled = new Pu("ATPC enabled", AlarmKind.ATPC_ENABLED);
    private final RangedDecimalSetting maxPower = new RangedDecimalSetting("ATPC maximum power",
            AlarmKind.ATPC_MAX_POWER, new MultiPartValue(0), 1, new BigDecimal("0.0"));
    private final RangedDecimalSetting minPower = new RangedDecimalSetting("ATPC minimum power",
            AlarmKind.ATPC_MIN_POWER, new MultiPartValue(0), 1, new BigDecimal("0.0"));
    private final RangedDecimalSetting fadeMargin = new RangedDecimalSetting("ATPC target fade margin",
            AlarmKind.ATPC_FADE_MARGIN, new MultiPartValue(0), 1, new BigDecimal("0.0"));

    public TxSettingsModel(ModuleContext context, StatusCheck statusCheck, TxPowerModel txPower) {
        super(context);
        Preconditions.checkNotNull(statusCheck, txPower);
        this.statusCheck = statusCheck;
        this.txPower = txPower;
        addDependent(statusCheck);
        addDependent(txPower);
        addLink(txPower);
        // Each item change forwards the event's flag (whether the value now differs from the
        // device) to updateState, so editing any of the four settings updates this model's changed
        // state.
        editor = new Ps(new ValueChangeListener() {
            public final void onEvent(ValueChangeEvent event) {
                TxSettingsModel.this.updateState(event.value);
            }
        });
        editor.addItem(enabled);
        editor.addItem(maxPower);
        editor.addItem(minPower);
        editor.addItem(fadeMargin);
    }

    public final boolean needsLoad() {
        return isAvailable();
    }

    public final boolean isAvailable() {
        return statusCheck.isSelectable() && statusCheck.isEnabled();
    }

    public final boolean isAtpcEnabled() {
        return enabled.isActive();
    }

    public final void setAtpcEnabled(boolean on) {
        enabled.setValue(Boolean.valueOf(on));
    }

    public final BigDecimal getMaxPower() {
        return maxPower.getDecimalValue();
    }

    public final void setMaxPower(BigDecimal power) {
        // The range check runs before the comparison with the minimum. Because each limit is
        // checked against the other, moving both limits down needs the minimum set first: from
        // 5..15 to 0..2, calling setMaxPower(2) first fails because 2 is below the minimum 5.
        checkPower(power);
        if (power.compareTo(getMinPower()) < 0) {
            throw new IllegalArgumentException("ATPC maximum power is below the minimum " + getMinPower());
        }
        maxPower.setDecimalValue(power);
    }

    public final BigDecimal getMinPower() {
        return minPower.getDecimalValue();
    }

    public final void setMinPower(BigDecimal power) {
        // To move both limits up, set the maximum first: from 5..15 to 18..20, calling
        // setMinPower(18) first fails because 18 is above the maximum 15.
        checkPower(power);
        if (power.compareTo(getMaxPower()) > 0) {
            throw new IllegalArgumentException("ATPC minimum power is above the maximum " + getMaxPower());
        }
        minPower.setDecimalValue(power);
    }

    public final BigDecimal getTargetFadeMargin() {
        return fadeMargin.getDecimalValue();
    }

    public final void setTargetFadeMargin(BigDecimal margin) {
        // Only a lower bound applies here; the margin has no upper limit in this class.
        if (margin.signum() < 0) {
            throw new IllegalArgumentException("ATPC fade margin must not be negative: " + margin);
        }
        fadeMargin.setDecimalValue(margin);
    }

    /**
     * Reads the Tx power limits on every call, so this also throws IllegalStateException while
     * TxPowerModel knows no range.
     */
    private void checkPower(BigDecimal power) {
        Preconditions.checkNotNull(power);
        if (power.compareTo(txPower.getMinTxPower()) < 0 || power.compareTo(txPower.getMaxTxPower()) > 0) {
            throw new IllegalArgumentException("ATPC power " + power + " is not in the Tx power range "
                    + txPower.getMinTxPower() + " to " + txPower.getMaxTxPower());
        }
    }
}
