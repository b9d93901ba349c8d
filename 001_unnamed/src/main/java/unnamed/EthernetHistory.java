package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * The Ethernet history of a DAC ES/GE: its quarter-hour and daily periods. Its events name the
 * kinds of data that changed ("periodDataType").
 */
public final class EthernetHistory extends BaseModelController
{
    private final UnitInfo quarterHours;
    private final UnitInfo days;

    public EthernetHistory(ModuleContext context, UnitInfo quarterHours, UnitInfo days)
    {
        super(context);
        Preconditions.checkNotNull(quarterHours, days);
        this.quarterHours = quarterHours;
        this.days = days;
        addDependent(quarterHours);
        addDependent(days);
        addLink(quarterHours);
        addLink(days);
    }

    /** The periods, oldest first: quarter hours or days. */
    public final List getSamples(boolean quarterHour)
    {
        UnitInfo periods = quarterHour ? quarterHours : days;
        List samples = new ArrayList();
        for (int i = 0; i < periods.getCount(); i++)
            samples.add(periods.getItem(i));
        return samples;
    }

    /** The first period of the last day (or month of days), where the charts start. */
    public final int getPosition(boolean quarterHour)
    {
        UnitInfo periods = quarterHour ? quarterHours : days;
        // 96 quarter hours make a day and 30 days the month shown: with 100 quarter hours the
        // charts start at 4, and with fewer than a full span they start at 0.
        return Math.max(0, periods.getCount() - (quarterHour ? 96 : 30));
    }

    /** A plain change (as on start) is told as a change of the performance data. */
    public final void notifyChanged()
    {
        onEvent(new PropertyEvent(this, name));
    }

    public final void onEvent(PropertyEvent event)
    {
        // An event without periodDataType is treated as a change of the Ethernet performance data.
        Collection types = (Collection) event.get("periodDataType");
        if (types == null) {
            types = new HashSet();
            types.add(ReportCategory.ETHERNET_PERFORMANCE);
        }
        // A new event with this history as source is dispatched, not the one received.
        PropertyEvent changed = new PropertyEvent(this, name);
        changed.put("periodDataType", types);
        dispatch(changed);
    }
}
