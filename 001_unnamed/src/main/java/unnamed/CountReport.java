package unnamed;

import java.util.List;

/**
 * The events of a history period: how many, and each event's time and text.
 */
public final class CountReport extends ReportTable
{
    public final ReportRow.Cell[] describeValue(Composable value)
    {
        List events = ((ReportResult) value).toList();
        // One cell more than the events: the count comes first, then one cell per event in list
        // order.
        ReportRow.Cell[] cells = new ReportRow.Cell[events.size() + 1];
        cells[0] = new ReportRow.Cell("Events", String.valueOf(events.size()));
        for (int i = 0; i < events.size(); i++) {
            ReportEntry e = (ReportEntry) events.get(i);
            cells[i + 1] = new ReportRow.Cell(DateFormatter.format(e.date.date, "dd-MMM-yy HH:mm:ss", e.date.zone, false), e.title);
        }
        return cells;
    }
}
