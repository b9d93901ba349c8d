/*
 * Wraps a DecimalFormat built from the given pattern and applies a lower floor.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Formats values, showing values below the threshold as "&lt; threshold".
 */
public final class ThresholdFormat {

    private DecimalFormat format;

    private double threshold;

    public ThresholdFormat(String pattern, double threshold) {
        this.format = new DecimalFormat(pattern);
        this.threshold = threshold;
    }

    public final String formatValue(double value) {
        // Only values strictly below the threshold are replaced: with pattern "0.00E0" and
        // threshold 1e-13, 5e-14 gives "< 1.00E-13" and 1e-13 itself gives "1.00E-13".
        if (value < threshold) {
            return "< " + format.format(threshold);
        } else {
            return format.format(value);
        }
    }
}
