/*
 * Decimal allocation that clamps each value passed to setValue into the construction-time min and
 * max; with 0 to 10, setting 12 stores 10 and setting -3 stores 0.
 */
package unnamed;

import java.math.BigDecimal;

public final class ClampedAllocation extends DecimalAllocation {
    private final BigDecimal min;
    private final BigDecimal max;

    public ClampedAllocation(BigDecimal min, BigDecimal max, BigDecimal step, int scale, boolean flag) {
        super(min, max, step, scale, flag);
        this.min = min;
        this.max = max;
    }

    public final void setValue(BigDecimal value) {
        super.setValue(value.max(min).min(max));
    }
}
