package unnamed;

/**
 * The report of one row of the link history for a period: its value there (null when the period
 * has none) and the labelled lines of the report (null then too).
 */
public final class ReportRow
{
    public final ChannelBinding header;
    public final Composable content;
    public final Cell[] cells;

    /**
     * content and cells are both null when the period holds no value for the row; nothing is
     * checked here.
     */
    public ReportRow(ChannelBinding header, Composable content, Cell[] cells)
    {
        this.header = header;
        this.content = content;
        this.cells = cells;
    }

    /** A line of a report. */
    public static final class Cell
    {
        public final String label;
        public final String value;

        public Cell(String label, String value)
        {
            this.label = label;
            this.value = value;
        }
    }
}
