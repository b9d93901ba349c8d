package unnamed;

/**
 * The data of one period of a history: its start and end, whether it is complete, and a value for
 * each report category it holds.
 */
public interface MonitorSource
{
    ZonedDate getPrimaryStatus();

    ZonedDate getSecondaryStatus();

    boolean hasData();

    ReportCategory[] getCategories();

    /**
     * category should be one of those that getCategories returns.
     */
    Composable getRecords(ReportCategory category);
}
