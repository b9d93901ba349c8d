package unnamed;

/**
 * Performs some math that is valid for intervals.
 */
public final class RangeMath
{
    /**
     * Computes the range resulting when changing the length of a given range
     * by a given percentage, keeping the given position constant.
     * For example, if the position is constant at about half-way point within
     * the range, then this is equivalent to 'zooming' the range according
     * to <code>percentageIncrement</code>.
     *
     * @param range               the range.
     * @param position            position within <code>range</code>.
     * @param percentageIncrement positive or negative percentage to change the
     *                            range length’s by.
     * @return a range whose length has changed by
     *         <code>percentageIncrement</code>%, with <code>position</code> being
     *         located at about the same position within the range compared to
     *         the input <code>range</code>.
     */
    public static Interval computeAdjustedRange(Interval range, int position, float percentageIncrement)
    {
        // Compute the position of "position" within "range" as a part <0...1>.
        float positionPercentage = (float) (position - range.start) / range.length();

        // Apply percentageIncrement to range length.
        float newLength = range.length() * (1 + percentageIncrement);

        // Calculate the new first value for the adjusted range, return the
        // calculated range and maintain correct rounding.
        int adjusted = Math.round(position - positionPercentage * newLength);
        // percentageIncrement is applied as a fraction. E.g. start 100, length 100, position 150,
        // increment 0.5: positionPercentage 0.5, newLength 150, adjusted round(150 - 75) = 75, end
        // ceil(225) = 225. A zero-length range makes positionPercentage infinite or NaN.
        int end = roundTowards(percentageIncrement < 0, adjusted + newLength);
        return new Interval(adjusted, end);
    }

    /**
     * Rounding the end toward the sign of the change keeps a shrinking range from growing and a
     * growing range from shrinking.
     */
    private static int roundTowards(boolean towardsMinusInfinity, float value)
    {
        // Round down (if increment < 0) to keep range length smaller,
        // otherwise round up.
        return (int) (towardsMinusInfinity ? Math.floor(value) : Math.ceil(
                value));
    }
}
