package unnamed;

import java.math.BigDecimal;

/**
 * Automatic transmit power control of a path: whether it is on, the power limits and the fade
 * margin it aims for.
 */
public interface AtpcSettings extends Describable2 {
    boolean isAvailable();

    boolean isAtpcEnabled();

    void setAtpcEnabled(boolean enabled);

    /**
     * The power limits bound what ATPC may set; the target fade margin is what it aims to keep.
     */
    BigDecimal getMaxPower();

    void setMaxPower(BigDecimal power);

    BigDecimal getMinPower();

    void setMinPower(BigDecimal power);

    BigDecimal getTargetFadeMargin();

    void setTargetFadeMargin(BigDecimal margin);
}
