/*
 * Shows, for one port, the summed traffic counters and the detected events over a range of
 * Ethernet history periods. setPeriod merges the selected entries of events into one range. It
 * builds the title from that range's counters and fills the table with that range's events.
 * clearPeriod puts back the hint text and empties the table.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;

/**
 * The events and the traffic of a port over the range of Ethernet history periods selected in
 * the summary chart.
 */
public final class EthernetStatsPanel extends GatedPanel
{
    /** The periods of the history shown. */
    public List events;
    private final JLabel title = new JLabel();
    private final RecordTableModel rows = new RecordTableModel();
    private final EventTable table = new EventTable();

    public EthernetStatsPanel()
    {
        super(new BorderLayout());
        table.bind(rows, new DefaultListSelectionModel());
        title.setFont(PaletteManager.getDefaultFont());
        add(title, BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
        setMinimumSize(new Dimension(200, 120));
        // Starts with the hint text, since no range is selected yet.
        clearPeriod();
    }

    /** Shows the periods start to end - 1: the port's traffic and the events. */
    public final void setPeriod(Port port, int start, int end)
    {
        // When there is no history, or the range falls outside the list or is empty (start >=
        // end), the hint is shown instead of partial data.
        if (events == null || start < 0 || end > events.size() || start >= end) {
            clearPeriod();
            return;
        }
        // subList excludes end, so start 90 and end 96 merge six periods into one range.
        TimeSeriesRange range = TimeSeriesRange.mergeList(events.subList(start, end));
        RecordList traffic = (RecordList) range.getValue(new KeyPair(ReportCategory.ETHERNET_PERFORMANCE, ProtectionRole.PRIMARY));
        // Without traffic data for the range, every count shows as zero.
        long[] c = traffic != null ? traffic.getItemByKey(port) : new long[Extractors.COUNTERS];
        title.setText("<html><b>" + port.label + ", " + DateFormatter.formatRange(range.start, range.end) + "</b><br>"
            + "Received frames " + (c[Extractors.RX_UNICAST] + c[Extractors.RX_MULTICAST] + c[Extractors.RX_BROADCAST])
            + ", errors " + c[Extractors.RX_ERRORS] + ", discards " + c[Extractors.RX_DISCARDS]
            + "; sent frames " + (c[Extractors.TX_UNICAST] + c[Extractors.TX_MULTICAST] + c[Extractors.TX_BROADCAST])
            + ", errors " + c[Extractors.TX_ERRORS] + "</html>");
        ReportResult found = (ReportResult) range.getValue(new KeyPair(ReportCategory.EVENT_DETECTED, ProtectionRole.NONE));
        // A range with no detected events empties the table.
        rows.setRows(found != null ? found.toList() : null);
    }

    public final void clearPeriod()
    {
        title.setText("Select a range of periods in the chart to see its traffic and events.");
        rows.setRows(null);
    }
}
