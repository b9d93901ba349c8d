package unnamed;

import java.math.BigDecimal;

/**
 * The transmitter settings TxPowerControl reads and writes: power level, its step and mute.
 */
public interface PowerHardware {
    BigDecimal getTxPower();

    /** Throws IllegalArgumentException for a power outside the range or off the step. */
    void setTxPower(BigDecimal power);

    /**
     * setTxPower accepts only values from getMinTxPower to getMaxTxPower that lie on the step
     * given to setResolution.
     */
    BigDecimal getMinTxPower();

    BigDecimal getMaxTxPower();

    /** Throws IllegalArgumentException for a step that is not positive. */
    void setResolution(BigDecimal step, int scale);

    boolean isTransmitEnabled();

    void setMuted(boolean muted);
}
