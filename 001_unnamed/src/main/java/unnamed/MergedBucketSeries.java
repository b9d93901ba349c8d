/*
 * Builds one time series from two source series, merging their buckets in order whenever an event
 * arrives, then republishes the event with its bucketsDropped value. The merged history is bounded
 * by the larger of the two sources' getState values. Count, item and range reads all go to that
 * history, while the label and enabled flag come from the first source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MergedBucketSeries extends BaseModelController
	implements UnitInfo
{
	private BoundedHistory merged;
	private UnitInfo firstSource;
	private UnitInfo secondSource;

	public MergedBucketSeries(ModuleContext ctx, UnitInfo ts1,
		UnitInfo ts2)
	{
		super(ctx);
		firstSource = ts1;
		secondSource = ts2;
		// The capacity is the larger of the two sources' state, so 96 and 144 give a history of
		// 144.
		int cap2 = Math.max(firstSource.getState(), secondSource.getState());
		merged = new BoundedHistory(cap2);
		addDependent((DataElement)firstSource, true);
		addDependent((DataElement)secondSource, true);
		addLink(firstSource);
		addLink(secondSource);
	}

	public final int getCount()
	{
		return merged.size();
	}

	public final TimeSeriesRange getItem(int i)
	{
		return merged.get(i);
	}

    public final TimeSeriesRange getItemAt(int first, int last)
    {
        if(first > last)
            throw new IllegalArgumentException();
        List items = new ArrayList();
        // If either end lies outside the history, an empty array is merged instead.
        if(merged.isValidIndex(first) && merged.isValidIndex(last))
           items = merged.getRange(first, last) ;
        TimeSeriesRange ret = TimeSeriesRange.merge(
            (TimeSeriesRange[])items.toArray
            (new TimeSeriesRange[items.size()]));
        return ret;
    }


	public final boolean isEnabled()
	{
		return firstSource.isEnabled();
	}

    public final String getLabel()
    {
        return firstSource.getLabel();
    }

	public final int getState()
	{
		return merged.capacity;
	}

	public final void onEvent(PropertyEvent pe)
	{
		// The history is left untouched when neither source is selectable, and one selectable
		// source is enough to rebuild it.
		if(!firstSource.isSelectable() && !secondSource.isSelectable())
			return;
		merged.clear();
		int a = 0;
		int b = 0;
		// Walk both sources in order; buckets that compare equal are combined into one.
		do
		{

			TimeSeriesRange rs1 = firstSource.getItem(a);
			TimeSeriesRange rs2 = secondSource.getItem(b);
			// A null item marks the end of a source, and the loop stops only when both sources are
			// exhausted. Until then, the remaining source is drained one item at a time.
			if(rs1 == null)
			{
				if(rs2 == null)

					break;
				// Items from the second source are always stored as copies, while those from the
				// first are stored as they are.
				merged.push(rs2.copy());
				b++;
				continue;
			}
			if(rs2 == null)
			{
				merged.push(rs1);
				a++;
				continue;
			}
			// Example: sources [1, 3] and [1, 2] give a combined 1, then 2 from the second source,
			// then 3 once the second source is exhausted.
			int comparison = rs1.compareTo(rs2);
			if(comparison == 0)
			{
				// Equal buckets become a new range built from the first item with the second
				// absorbed into it, and both indexes advance.
				TimeSeriesRange ms = new TimeSeriesRange(rs1);
				ms.absorb(rs2.copy());
				merged.push(ms);
				a++;
			}
			else
			if(comparison < 0)
			{
				merged.push(rs1);
				a++;
				continue;
			} else
			{
				merged.push(rs2.copy());
			}
			b++;
		} while(true);
		PropertyEvent repub = new PropertyEvent(this, name);
		repub.put("bucketsDropped", pe.get("bucketsDropped"));
		dispatch(repub);
	}
}
