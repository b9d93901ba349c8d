/*
 * Fixed set of report categories, each pairing a display label with the class of result it
 * describes. The private constructor leaves the six public constants as the only instances.
 * Equality and hashing use both label and class. toString returns the label, so a category prints
 * as its label.
 */
package unnamed;

public final class ReportCategory
{

    private ReportCategory(String s, Class class1)
    {
        Preconditions.checkNotNull(s, class1);
        description = s;
        categoryClass = class1;
    }

    public final String toString()
    {
        return description;
    }

    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof ReportCategory))
            return false;
        ReportCategory other = (ReportCategory)obj;
        // Both fields must match; two categories with the same label but different classes are not
        // equal.
        return categoryClass.equals(other.categoryClass) && description.equals(other.description);
    }

    public final int hashCode()
    {
        int hash = description.hashCode();
        // Combines the label hash and the class hash with multiplier 29, consistent with equals
        // since both fields take part.
        hash = 29 * hash + categoryClass.hashCode();
        return hash;
    }

    private final String description;
    public final Class categoryClass;
    /**
     * Each constant fills its class field on first use and reuses it afterwards; those fields have
     * no initializers, so values stored while the constants are built stay in place.
     */
    public static final ReportCategory EVENT_DETECTED = new ReportCategory("Event Detected", ReportCategory.reportResultClass == null ? (ReportCategory.reportResultClass = ReportResult.class) : ReportCategory.reportResultClass);
    public static final ReportCategory CONFIGURATION_CHANGES = new ReportCategory("Configuration Changes", ReportCategory.pathListPairClass == null ? (ReportCategory.pathListPairClass = PathListPair.class) : ReportCategory.pathListPairClass);
    public static final ReportCategory G826_PERFORMANCE = new ReportCategory("G826 Performance Data", ReportCategory.trafficStatsClass == null ? (ReportCategory.trafficStatsClass = TrafficStats.class) : ReportCategory.trafficStatsClass);
    public static final ReportCategory RECEIVED_SIGNAL_LEVEL = new ReportCategory("Received Signal Level (RSL)", ReportCategory.valueRangeClass == null ? (ReportCategory.valueRangeClass = ValueRange.class) : ReportCategory.valueRangeClass);
    public static final ReportCategory BIT_ERROR_RATIO = new ReportCategory("Bit Error Ratio (BER)", ReportCategory.valueStatsClass == null ? (ReportCategory.valueStatsClass = ValueStats.class) : ReportCategory.valueStatsClass);
    public static final ReportCategory ETHERNET_PERFORMANCE = new ReportCategory("Ethernet Performance Data", ReportCategory.recordListClass == null ? (ReportCategory.recordListClass = RecordList.class) : ReportCategory.recordListClass);
    public static Class reportResultClass;
    public static Class pathListPairClass;
    public static Class trafficStatsClass;
    public static Class valueRangeClass;
    public static Class valueStatsClass;
    public static Class recordListClass;

    private static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
