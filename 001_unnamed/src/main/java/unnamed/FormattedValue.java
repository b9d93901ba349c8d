/*
 * Pairs a long-valued getter with a DecimalFormat getter.
 */
package unnamed;

import java.text.DecimalFormat;

public interface FormattedValue {
    public long getTime2();

    public DecimalFormat getFormatter();
}
