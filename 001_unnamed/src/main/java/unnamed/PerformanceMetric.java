package unnamed;

/**
 * A quantity of the link history: its name and the report category that holds it in a period.
 */
public final class PerformanceMetric
{
    /** Errored seconds, of the G.826 counters. */
    public static final PerformanceMetric FIRST_COUNT = new PerformanceMetric("Errored Seconds", ReportCategory.G826_PERFORMANCE);
    /** Severely errored seconds, of the G.826 counters. */
    public static final PerformanceMetric SECOND_COUNT = new PerformanceMetric("Severely Errored Seconds", ReportCategory.G826_PERFORMANCE);
    /** Unavailable seconds, of the G.826 counters. */
    public static final PerformanceMetric FOURTH_COUNT = new PerformanceMetric("Unavailable Seconds", ReportCategory.G826_PERFORMANCE);
    public static final PerformanceMetric BYTES = new PerformanceMetric("Bytes", ReportCategory.G826_PERFORMANCE);
    /**
     * An alias: the same object as FIRST_COUNT, so == between the two holds.
     */
    public static final PerformanceMetric erroredSeconds = FIRST_COUNT;
    public static final PerformanceMetric bitErrorRatio = new PerformanceMetric("Bit Error Ratio", ReportCategory.BIT_ERROR_RATIO);
    /**
     * The unit is part of the name because toString shows the name as it is.
     */
    public static final PerformanceMetric receivedSignalLevel = new PerformanceMetric("RSL (dBm)", ReportCategory.RECEIVED_SIGNAL_LEVEL);
    public static final PerformanceMetric configurationChanges = new PerformanceMetric("Configuration", ReportCategory.CONFIGURATION_CHANGES);
    public static final PerformanceMetric eventsDetected = new PerformanceMetric("Events", ReportCategory.EVENT_DETECTED);

    public final String name;
    public final ReportCategory category;

    /**
     * Private: the constants of this class are the only metrics.
     */
    private PerformanceMetric(String name, ReportCategory category)
    {
        this.name = name;
        this.category = category;
    }

    /**
     * The name is what shows wherever the metric is turned into text.
     */
    public final String toString()
    {
        return name;
    }
}
