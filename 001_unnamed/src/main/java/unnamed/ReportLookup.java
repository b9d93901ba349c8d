/*
 * Maps a history row's performance metric to the ReportTable subclass that formats it, then loads
 * the chosen period into that table. The nested G826Report and BerReport turn a period's combined
 * value into labelled cells. All members are static, and the private constructor stops instances.
 */
package unnamed;

/**
 * Finds the report of a history row: G.826 counters, bit error ratio (G.821 tab), RSL, events or
 * configuration changes.
 */
public final class ReportLookup
{
    private ReportLookup()
    {
    }

    /** The report of the row over the period; a null period gives a report without data. */
    public static ItemInfo lookup(TimeSeriesRange period, ChannelBinding row)
    {
        // row.path is the metric whose category picks the table kind.
        ReportTable table = reportTableFor(row.path);
        // With no period, the table is returned as built, so it holds no data.
        if (period != null)
            table.setReport(period);
        return table;
    }

    public static ReportTable reportTableFor(PerformanceMetric metric)
    {
        // Categories are tested with equals in this order. Any category not matched here falls
        // through to G826Report.
        ReportCategory c = metric.category;
        if (c.equals(ReportCategory.EVENT_DETECTED))
            return new CountReport();
        if (c.equals(ReportCategory.RECEIVED_SIGNAL_LEVEL))
            return new KeyReport();
        if (c.equals(ReportCategory.CONFIGURATION_CHANGES))
            return new ConfigReport();
        if (c.equals(ReportCategory.BIT_ERROR_RATIO))
            return new BerReport();
        return new G826Report();
    }

    /**
     * Shared by the nested reports to build their labelled lines.
     */
    static ReportRow.Cell cell(String label, String value)
    {
        return new ReportRow.Cell(label, value);
    }

    /** The G.826 counters of the period. */
    public static final class G826Report extends ReportTable
    {
        public final ReportRow.Cell[] describeValue(Composable value)
        {
            // The value must be a TrafficStats, or the cast throws. The seven counts use its count
            // format and the three ratios use its rate format.
            TrafficStats s = (TrafficStats) value;
            java.text.DecimalFormat n = s.getCountFormat(), r = s.getRateFormat();
            return new ReportRow.Cell[] {
                cell("Elapsed Seconds", n.format(s.getTotal())),
                cell("Available Seconds (AS)", n.format(s.getFirstTotal())),
                cell("Unavailable Seconds (UAS)", n.format(s.getFourthCount())),
                cell("Errored Seconds (ES)", n.format(s.getFirstCount())),
                cell("Severely Errored Seconds (SES)", n.format(s.getSecondCount())),
                cell("Background Block Errors (BBE)", n.format(s.getThirdCount())),
                cell("Errored Blocks", n.format(s.getFifthCount())),
                cell("Errored Seconds Ratio (ESR)", r.format(s.getRatio())),
                cell("Severely Errored Seconds Ratio (SESR)", r.format(s.getPercent())),
                cell("Background Block Error Ratio (BBER)", r.format(s.getRatioValue())) };
        }
    }

    /** The bit error ratio of the period: marked when there were bit errors. */
    public static final class BerReport extends ReportTable
    {
        public final ReportRow.Cell[] describeValue(Composable value)
        {
            ValueStats s = (ValueStats) value;
            ThresholdFormat f = ValueStats.getFormatter();
            return new ReportRow.Cell[] {
                cell("Minimum BER", f.formatValue(s.minimum)),
                cell("Maximum BER", f.formatValue(s.maximum)),
                cell("Average BER", f.formatValue(s.average)) };
        }

        public final boolean isMarked(ChannelBinding binding, Composable value)
        {
            // A maximum of exactly 0 leaves the period unmarked, even when the minimum and average
            // are also shown.
            return ((ValueStats) value).maximum > 0;
        }
    }
}
