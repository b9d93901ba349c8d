package unnamed;

/**
 * The received signal level of a history period: minimum, maximum and average in dBm.
 */
public final class KeyReport extends ReportTable
{
    public final ReportRow.Cell[] describeValue(Composable value)
    {
        // The value must be a ValueRange, otherwise the cast throws.
        ValueRange r = (ValueRange) value;
        return new ReportRow.Cell[] {
            new ReportRow.Cell("Minimum RSL (dBm)", ValueRange.getFormatter().format(r.minValue)),
            new ReportRow.Cell("Maximum RSL (dBm)", ValueRange.getFormatter().format(r.maxValue)),
            new ReportRow.Cell("Average RSL (dBm)", ValueRange.getFormatter().format(r.average)) };
    }

    /** A level shows as a bar; it is marked when it touched the lower bound of the scale. */
    public final boolean isMarked(ChannelBinding binding, Composable value)
    {
        // Uses the minimum, not the average, so a period that only dipped to the bound is still
        // marked.
        return ((ValueRange) value).minValue <= ((ValueRange) value).lowerBound;
    }
}
