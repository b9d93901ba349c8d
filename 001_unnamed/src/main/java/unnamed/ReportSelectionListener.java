package unnamed;

/**
 * Told which history row the user asked the report of.
 */
public interface ReportSelectionListener
{
    /**
     * The row is the one picked; the listener builds its report.
     */
    void select(ChannelBinding row);
}
