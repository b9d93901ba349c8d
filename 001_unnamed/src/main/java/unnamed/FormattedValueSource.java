/*
 * Supplies a millisecond time value and a DecimalFormat, and declares nothing else.
 */
package unnamed;

import java.text.DecimalFormat;

public interface FormattedValueSource
{
    long getTimeMillis();
    
    DecimalFormat getFormatter();
}
