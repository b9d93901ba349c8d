package unnamed;

/**
 * Rounds a chart scale up to a round number: 1, 2, 2.5 or 5 times a power of ten.
 */
public final class NiceNumbers
{
    private NiceNumbers()
    {
    }

    /** The smallest of 1, 2, 2.5, 5 times a power of ten that is at least the value; 0 and below stay. */
    public static double roundToNiceNumber(double value)
    {
        // NaN also fails the test, so NaN and the infinities come back unchanged.
        if (!(value > 0) || Double.isInfinite(value))
            return value;
        double power = Math.pow(10, Math.floor(Math.log10(value)));
        double[] steps = { 1, 2, 2.5, 5, 10 };
        for (int i = 0; i < steps.length; i++)
            if (steps[i] * power >= value * (1 - 1e-12))
                return steps[i] * power;
        return 10 * power;
    }
}
