/*
 * Supplies a long timestamp and a DecimalFormat to its callers.
 */
package unnamed;

import java.text.DecimalFormat;

public interface FormatSource2 {

    public abstract long getTimestamp();

    public abstract DecimalFormat getFormatter();
}
