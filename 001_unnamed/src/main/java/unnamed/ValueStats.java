/*
 * Holds a minimum, maximum and average, combines several into one, and shares one ThresholdFormat
 * that shows values below 1e-13 as a floor. Only getValueD reports data; the other getters return
 * 0.
 */
package unnamed;

public class ValueStats implements Composable, Measurable {

    public double minimum;

    public double maximum;

    public double average;

    /**
     * One formatter is shared by all instances.
     */
    private static ThresholdFormat formatter = new ThresholdFormat(
        "0.00E0", 1e-13);

    public ValueStats(double minimum, double maximum, double average) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.average = average;
    }

    /**
     * Combines the stats into overall minimum, maximum and mean of the
     * averages.
     */
    public final Composable combine(Composable[] stats) {
        // Expects a non-empty array of ValueStats. Averages are combined unweighted: (1, 5, 2) and
        // (0, 3, 4) give minimum 0, maximum 5 and average 3.
        ValueStats first = (ValueStats) stats[0];
        double min = first.minimum;
        double max = first.maximum;
        double sum = first.average;

        for (int i = 1; i < stats.length; i++) {
            ValueStats stat = (ValueStats) stats[i];
            min = Math.min(min, stat.minimum);
            max = Math.max(max, stat.maximum);
            sum += stat.average;
        }
        return new ValueStats(min, max, sum / stats.length);
    }

    public static ThresholdFormat getFormatter() {
        return formatter;
    }

    public final double getValueC() {
        return 0;
    }

    public final double getValueL() {
        return 0;
    }

    public final double getValueJ() {
        return 0;
    }

    public final double getValueH() {
        return 0;
    }

    public final double getValueD() {
        return average;
    }

}
