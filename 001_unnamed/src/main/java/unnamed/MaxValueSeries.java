package unnamed;

import java.util.List;

/**
 * An implementation of SampleSeries2 that returns the maximum value
 * of a time series.
 */
public final class MaxValueSeries implements SampleSeries2
{
    public MaxValueSeries(List items)
    {
        this.items = items;
    }

    /**
     * The sample value is the number of events stored under the EVENT_DETECTED / NONE key; an item
     * without that entry counts as 0.
     */
    public final double valueAt(int index)
    {
        TimeSeriesRange item = (TimeSeriesRange)items.get(index);

        KeyPair key = new KeyPair(ReportCategory.EVENT_DETECTED, ProtectionRole.NONE);
        ReportResult events = (ReportResult)item.getValue(key);

        if(events != null)
		{
			return events.toList().size(); // return count number of events
		}
		else
		{
			return 0;
		}
    }

    /**
     * Returns the number of samples in this series. This will be equal to
     * the size of {@link #items}.
     *
     * @return the number of samples.
     */
    public final int count()
    {
        return items.size();
    }

    /**
     * An empty series gives NaN; otherwise this is the largest count, e.g. counts 2, 5, 1 give 5.
     */
    public final double getMaximum()
    {
        if(count() == 0)
		{
			return Double.NaN;
		}
		
        double maximum = valueAt(0);

        for(int i = 1; i < count(); i++)
		{
			maximum = Math.max(maximum, valueAt(i));
		}
		
        return maximum;
    }

    /**
     * The list of TimeSeriesRange items.
     */
    private final List items;
}
