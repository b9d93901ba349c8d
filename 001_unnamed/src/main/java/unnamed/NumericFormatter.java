/*
 * Pairs a numeric scale with the DecimalFormat that accompanies it.
 */
package unnamed;

import java.text.DecimalFormat;

public interface NumericFormatter {
    double getScale();

    DecimalFormat getFormatter();
}
