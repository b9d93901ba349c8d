/*
 * Supplies a DecimalFormat and a long value through two getters.
 */
package unnamed;

import java.text.DecimalFormat;

public interface NumberFormatProvider
{
    public DecimalFormat getFormatter();
    public long getLongValue();
}
