/*
 * Describes a measured range: a min and max clamped into fixed lower and upper bounds, plus an
 * average that is not clamped. combine merges several ranges, and the J and H getters give min and
 * max as fractions of the bound span.
 */
package unnamed;

import java.text.DecimalFormat;

public class ValueRange
    implements Composable, Measurable
{
    public ValueRange()
    {
        minValue = 0.0D;
        maxValue = 0.0D;
        lowerBound = 0.0D;
        upperBound = 0.0D;
        average = 0.0D;
    }

    public ValueRange(double minValue, double maxValue, double average, double lowerBound, double upperBound)
    {
        this.minValue = 0.0D;
        this.maxValue = 0.0D;
        this.lowerBound = 0.0D;
        this.upperBound = 0.0D;
        this.average = 0.0D;
        Assert.assertTrue(lowerBound <= upperBound);
        // Clamps into the bounds: with bounds 0 to 10, a min of -2 becomes 0 and a max of 12
        // becomes 10. The average is stored as given.
        double normalMin = Math.min(upperBound, Math.max(lowerBound, minValue));
        double normalMax = Math.max(lowerBound, Math.min(upperBound, maxValue));
        Assert.assertTrue(normalMin >= lowerBound && normalMin <= upperBound);
        Assert.assertTrue(normalMax >= lowerBound && normalMax <= upperBound);
        this.minValue = normalMin;
        this.maxValue = normalMax;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.average = average;
    }

    public final Composable combine(Composable addends[])
    {
        int n;
        if((n = addends.length) < 1)
            return null;
        // A single addend is returned as the same object; an empty array gives null.
        if(n < 2)
            return addends[0];
        double dSum = 0.0D;
        double dMax = 0.0D;
        double dMax2 = 0.0D;
        ValueRange accum = new ValueRange();
        dSum = ((ValueRange)addends[0]).average;
        dMax = ((ValueRange)addends[0]).maxValue;
        dMax2 = ((ValueRange)addends[0]).minValue;
        // Bounds come from the first addend only; the loop never reads the other addends' bounds.
        accum.upperBound = ((ValueRange)addends[0]).upperBound;
        accum.lowerBound = ((ValueRange)addends[0]).lowerBound;
        for(int i = 1; i < n; i++)
        {
            ValueRange part;
            part = (ValueRange)addends[i];
            dSum += part.average;
            dMax = Math.max(dMax, part.maxValue);
            dMax2 = Math.min(dMax2, part.minValue);
        }

        // Example: averages 2 and 4, maxima 5 and 8, and minima 1 and 3 give average 3, max 8 and
        // min 1.
        accum.average = dSum / (double)n;
        accum.minValue = dMax2;
        accum.maxValue = dMax;
        return accum;
    }

    public final double getValueC()
    {
        return lowerBound;
    }

    public final double getValueL()
    {
        return upperBound;
    }

    public final double getValueJ()
    {
        // Fraction of the span: a min of 2 with bounds 0 to 10 gives 0.2. Equal bounds divide by
        // zero and give NaN or infinity instead of throwing.
        return (minValue - lowerBound) / (upperBound - lowerBound);
    }

    public final double getValueH()
    {
        return (maxValue - lowerBound) / (upperBound - lowerBound);
    }

    public final double getValueD()
    {
        return average;
    }

    public static DecimalFormat getFormatter()
    {
        return formatter;
    }

    public double average;
    public double maxValue;
    public double minValue;
    public double lowerBound;
    public double upperBound;
    private static DecimalFormat formatter;

    static 
    {
        formatter = new DecimalFormat();
        // Shows at most one fraction digit and at least one integer digit, so 3.14 prints as "3.1"
        // and 0.5 as "0.5".
        formatter.applyPattern("#0.#");
        formatter.setMaximumFractionDigits(1);
    }
}
