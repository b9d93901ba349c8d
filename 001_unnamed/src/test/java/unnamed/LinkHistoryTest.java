/*
 * Checks history models: G.826 quarter-hour and daily tables for slot1 and Ethernet tables for
 * slot3, each wrapped in a PeriodicStatsModel with a capacity, the alarm log and the reset
 * history. The tests also cover reports computed from a chosen range of periods, cell marking, a
 * bounded history buffer, chart range selection and chart painting. Two tests open the DiagHistory
 * screen. The clock, alarm log and reset history are built once and shared by every model, and
 * screen actions run on the event thread through invokeAndWait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** DiagHistory: the G.826 and Ethernet history of a module read from the stand-in, and the reports of a range of it. */
public class LinkHistoryTest {
    /**
     * The shared terminal clock, polled once a second and given to every statistics table.
     */
    private static TimeModel clock;
    private static AlarmLog alarms;
    private static HistoryPanel reset;

    @BeforeClass
    public static void start() throws Exception {
        MonitorFixture.start();
        clock = new TimeModel(MonitorFixture.HOST, MonitorFixture.place("terminal"), MonitorFixture.context("clock"));
        clock.setRefreshInterval(1000);
        alarms = MonitorFixture.alarms();
        reset = MonitorFixture.history(clock);
    }

    @AfterClass
    public static void stop() throws Exception {
        MonitorFixture.stop();
    }

    /**
     * Each table gets a monitor of its last-change index at the given place, under the key passed
     * in, as a single-part value starting at 0.
     */
    private static IndexMonitor index(String place, TaggedKey key) {
        return new IndexMonitor(MonitorFixture.context("index"), MonitorFixture.HOST, MonitorFixture.place(place),
            new AttributeDefinition("Last Change Index", key, new MultiPartValue(0)));
    }

    /** The quarter-hour or daily G.826 history of the RAC in slot1, as the RAC factory builds it. */
    private static PeriodicStatsModel g826(boolean daily) throws Exception {
        // The daily and quarter-hour tables differ in class and index key. Histories keep 30 daily
        // periods or 672 quarter-hours, that is 7 × 96.
        QuarterHourStatistics table = daily
            ? new DailyStatistics(MonitorFixture.context("days"), MonitorFixture.HOST, MonitorFixture.place("slot1"), clock,
                index("slot1", AlarmKind.DAILY_G826_LAST_CHANGE_INDEX))
            : new QuarterHourStatistics(MonitorFixture.context("quarters"), MonitorFixture.HOST, MonitorFixture.place("slot1"), clock,
                index("slot1", AlarmKind.QHOUR_G826_LAST_CHANGE_INDEX));
        PeriodicStatsModel history = new PeriodicStatsModel(MonitorFixture.context("history"), table, daily ? 30 : 672, alarms, reset);
        MonitorFixture.use(history);
        return history;
    }

    /**
     * Returns null when the row has no cells; otherwise returns each cell as label=value; in row
     * order.
     */
    private static String report(TimeSeriesRange range, PerformanceMetric metric, ProtectionRole side) {
        ReportRow row = ReportLookup.lookup(range, new ChannelBinding(metric, side)).getStyle(new ChannelBinding(metric, side));
        if (row.cells == null) return null;
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < row.cells.length; i++) s.append(row.cells[i].label).append('=').append(row.cells[i].value).append(';');
        return s.toString();
    }

    @Test
    public void theReportsOfARangeOfPeriods() throws Exception {
        PeriodicStatsModel quarters = g826(false);
        assertEquals(4, quarters.getCount());
        // Items 1 to 2 span 2 × 900 = 1800 elapsed seconds, split into 1780 available and 20
        // unavailable.
        TimeSeriesRange range = quarters.getItemAt(1, 2);
        // The ratios are taken over available seconds: 7 / 1780 = 3.93E-3 and 2 / 1780 = 1.12E-3.
        assertEquals("Elapsed Seconds=1800;Available Seconds (AS)=1780;Unavailable Seconds (UAS)=20;Errored Seconds (ES)=7;"
            + "Severely Errored Seconds (SES)=2;Background Block Errors (BBE)=55;Errored Blocks=13;Errored Seconds Ratio (ESR)=3.93E-3;"
            + "Severely Errored Seconds Ratio (SESR)=1.12E-3;Background Block Error Ratio (BBER)=3.82E-6;",
            report(range, PerformanceMetric.erroredSeconds, ProtectionRole.PRIMARY));
        assertEquals("Minimum RSL (dBm)=-89;Maximum RSL (dBm)=-44.9;Average RSL (dBm)=-47.8;",
            report(range, PerformanceMetric.receivedSignalLevel, ProtectionRole.PRIMARY));
        String events = report(range, PerformanceMetric.eventsDetected, ProtectionRole.NONE);
        assertTrue(events, events.startsWith("Events=1;") && events.endsWith("Fan failure;"));
        assertTrue(ReportTable.buildReport(new ReportRow[] { ReportLookup.lookup(range, new ChannelBinding(PerformanceMetric.bitErrorRatio,
            ProtectionRole.PRIMARY)).getStyle(new ChannelBinding(PerformanceMetric.bitErrorRatio, ProtectionRole.PRIMARY)) }, "G.821").contains("Maximum BER"));
    }

    @Test
    public void periodsSpanAQuarterHourOrADayAndTheCurrentOneIsIncomplete() throws Exception {
        PeriodicStatsModel quarters = g826(false);
        TimeSeriesRange first = quarters.getItem(0);
        assertEquals(900, first.getDurationSeconds());
        // Items 0 to 2 are complete periods; item 3 is the current period and is not marked, and
        // index 4 is past the count, so it is null.
        assertTrue(first.marked);
        assertFalse(quarters.getItem(3).marked);
        assertNull(quarters.getItem(4));
        PeriodicStatsModel days = g826(true);
        assertEquals(2, days.getCount());
        assertEquals(86400, days.getItem(0).getDurationSeconds());
    }

    @Test
    public void cellsAreMarkedByTheirRowsRule() throws Exception {
        PeriodicStatsModel quarters = g826(false);
        ChannelBinding es = new ChannelBinding(PerformanceMetric.FIRST_COUNT, ProtectionRole.PRIMARY);
        ChannelBinding rsl = new ChannelBinding(PerformanceMetric.receivedSignalLevel, ProtectionRole.PRIMARY);
        assertEquals("Clear", ReportLookup.lookup(quarters.getItem(0), es).getIcon(es).getTipKey());
        assertEquals("Marked", ReportLookup.lookup(quarters.getItem(1), es).getIcon(es).getTipKey());
        assertEquals("Clear", ReportLookup.lookup(quarters.getItem(1), rsl).getIcon(rsl).getTipKey());
        assertEquals("No data", ReportLookup.lookup(null, es).getIcon(es).getTipKey());
        // Given a minimum of −120, the range reports −100, bounded by the RSL limits passed to it,
        // and KeyReport marks such a cell.
        ValueRange atTheBottom = new ValueRange(-120, -60, -80, QuarterHourStatistics.RSL_LOWEST, QuarterHourStatistics.RSL_HIGHEST);
        assertEquals(-100, atTheBottom.minValue, 0);
        assertTrue(new KeyReport().isMarked(rsl, atTheBottom));
    }

    @Test
    public void withoutASelectedRangeTheReportsAskForOne() {
        ChannelBinding es = new ChannelBinding(PerformanceMetric.erroredSeconds, ProtectionRole.PRIMARY);
        ReportRow none = ReportLookup.lookup(null, es).getStyle(es);
        assertNull(none.content);
        assertTrue(ReportTable.buildReport(new ReportRow[] { none }, "G.826").startsWith("Please select a report range"));
    }

    @Test
    public void theHistoryKeepsItsCapacityAndTheTableItsReadPosition() {
        // With a capacity of 2, push returns how many periods were dropped. The third push drops
        // one, and getRange(0, 1) gives the two that remain, oldest first.
        BoundedHistory history = new BoundedHistory(2);
        TimeSeriesRange[] periods = new TimeSeriesRange[3];
        for (int i = 0; i < 3; i++) {
            ZonedDate at = new ZonedDate(new Date(i * 900000L), TimeZone.getTimeZone("UTC"));
            periods[i] = new TimeSeriesRange(at, at, true);
        }
        assertEquals(0, history.push(periods[0]));
        assertEquals(0, history.push(periods[1]));
        assertEquals(1, history.push(periods[2]));
        assertEquals(Arrays.asList(new Object[] { periods[1], periods[2] }), history.getRange(0, 1));
        QuarterHourStatistics table = new QuarterHourStatistics(MonitorFixture.context("t"), MonitorFixture.HOST,
            MonitorFixture.place("slot1"), clock, index("slot1", AlarmKind.QHOUR_G826_LAST_CHANGE_INDEX));
        // The results show the index lookup depends on both arguments: 2 with 4 gives 1, 4 with 4
        // gives 0, and 4 with 1 gives −1.
        assertEquals(1, table.lookupIndex(new MultiPartValue(2), 4));
        assertEquals(0, table.lookupIndex(new MultiPartValue(4), 4));
        assertEquals(-1, table.lookupIndex(new MultiPartValue(4), 1));
    }

    @Test
    public void aPeriodThatDoesNotDecodeIsLeftOut() throws Exception {
        QuarterHourStatistics table = new QuarterHourStatistics(MonitorFixture.context("t"), MonitorFixture.HOST,
            MonitorFixture.place("slot1"), clock, index("slot1", AlarmKind.QHOUR_G826_LAST_CHANGE_INDEX));
        PortContext at = MonitorFixture.view("slot1");
        OctetStringValue start = new OctetStringValue(at, AlarmKind.QHOUR_G826_START, new MultiPartValue(9));
        // A five-byte start value does not decode, so the whole period is dropped and the table
        // has no components.
        start.bytes = new byte[5];
        table.setArguments(new Object[] { start, new IntegerDataItem(at, AlarmKind.QHOUR_G826_COMPLETE, 1),
            new OctetStringValue(at, AlarmKind.QHOUR_G826_COUNTERS, 9), new OctetStringValue(at, AlarmKind.QHOUR_G826_BER, 9),
            new OctetStringValue(at, AlarmKind.QHOUR_G826_RSL, 9) });
        assertEquals(0, table.getComponents().length);
    }

    @Test
    public void theEthernetHistoryGivesEachPortsRates() throws Exception {
        EthernetHistory history = new EthernetHistory(MonitorFixture.context("EthernetHistory"),
            new PeriodicStatsModel(MonitorFixture.context("q"), new EthernetStatistics(MonitorFixture.context("qt"), MonitorFixture.HOST,
                MonitorFixture.place("slot3"), clock, index("slot3", AlarmKind.ETH_QHOUR_LAST_CHANGE_INDEX), false), 672, alarms, reset),
            new PeriodicStatsModel(MonitorFixture.context("d"), new EthernetStatistics(MonitorFixture.context("dt"), MonitorFixture.HOST,
                MonitorFixture.place("slot3"), clock, index("slot3", AlarmKind.ETH_DAILY_LAST_CHANGE_INDEX), true), 30, alarms, reset));
        MonitorFixture.use(history);
        // true selects the quarter-hour samples (two) and false the daily ones (one).
        List quarters = history.getSamples(true);
        assertEquals(2, quarters.size());
        assertEquals(1, history.getSamples(false).size());
        assertEquals(0, history.getPosition(true));
        assertEquals(80.0, new SampleSeries(quarters, Extractors.rxThroughput, Port.fromCode(0)).valueAt(0), 1e-9);
        // 2 discards over a 900 s period give 2 / 900 per second.
        assertEquals(2.0 / 900, new SampleSeries(quarters, Extractors.rxDiscards, Port.fromCode(0)).valueAt(0), 1e-9);
        assertEquals(0.0, new SampleSeries(quarters, Extractors.txThroughput, Port.fromCode(3)).valueAt(1), 0);
        // Merging the quarter list yields per-port records under the Ethernet performance key;
        // port 0 has 37000 received unicast frames.
        RecordList both = (RecordList) TimeSeriesRange.mergeList(quarters).getValue(
            new KeyPair(ReportCategory.ETHERNET_PERFORMANCE, ProtectionRole.PRIMARY));
        assertEquals(37000, both.getItemByKey(Port.fromCode(0))[Extractors.RX_UNICAST]);
    }

    /**
     * Depth-first search for the first component that satisfies the predicate; returns null if
     * none does.
     */
    private static java.awt.Component first(java.awt.Container c, java.util.function.Predicate<java.awt.Component> wanted) {
        for (java.awt.Component child : c.getComponents()) {
            if (wanted.test(child)) return child;
            java.awt.Component found = child instanceof java.awt.Container ? first((java.awt.Container) child, wanted) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theEthernetModulePickedOnTheScreenChartsItsPeriods() throws Exception {
        ViewHandler screen = MonitorFixture.screen("DiagHistory");
        MonitorFixture.pick(screen, ComponentType.DAC_ES);
        java.awt.Container view = (java.awt.Container) screen.getComponent();
        EthernetStatsPanel chart = (EthernetStatsPanel) first(view, c -> c instanceof EthernetStatsPanel);
        // Waits until the chart holds both quarter-hour periods; clicking daily then leaves it
        // with the single daily period.
        MonitorFixture.await("15-minute periods", () -> chart.events != null && chart.events.size() == 2);
        javax.swing.AbstractButton daily = (javax.swing.AbstractButton) first(view,
            c -> c instanceof javax.swing.JRadioButton && "daily".equals(((javax.swing.JRadioButton) c).getText()));
        java.awt.EventQueue.invokeAndWait(daily::doClick);
        assertEquals(1, chart.events.size());
    }

    @Test
    public void aRangeOfEverySampleSelectsNone() {
        TitleBar title = new TitleBar("Events");
        ZoomableTimeline chart = new ZoomableTimeline(Arrays.asList(new ChartGroup[] { title }), false, 1);
        final Interval[] heard = new Interval[1];
        chart.addRangeListener(new RangeListener() {
            public void onRangeChanged(Interval interval) {
                heard[0] = interval;
            }
        });
        // With 10 samples, a range from 2 to 5 is reported to the listener. A range covering all
        // 10 clears the selection and reports Interval.EMPTY.
        chart.setCount(10);
        chart.applyRange(new Interval(2, 5));
        assertEquals(new Interval(2, 5), heard[0]);
        assertEquals(2, chart.getRangeStart());
        chart.applyRange(new Interval(0, 10));
        assertFalse(chart.hasRange());
        assertEquals(Interval.EMPTY, heard[0]);
        // Rounding goes up to a nice number: 4.2 becomes 5 and 201 becomes 250.
        assertEquals(5.0, NiceNumbers.roundToNiceNumber(4.2), 0);
        assertEquals(250.0, NiceNumbers.roundToNiceNumber(201), 0);
    }

    @Test
    public void aDoubleClickWithoutASelectedRowShowsNoOtherReport() throws Exception {
        java.awt.Container view = (java.awt.Container) MonitorFixture.screen("DiagHistory").getComponent();
        MonitorFixture.await("history shown", () -> InformationConfigPanelTest.find(view, "DetailedHistoryTable") != null);
        javax.swing.JTable table = (javax.swing.JTable) InformationConfigPanelTest.find(view, "DetailedHistoryTable");
        javax.swing.JTabbedPane reports = (javax.swing.JTabbedPane) InformationConfigPanelTest.find(view, "ReportTabbedPane");
        MonitorFixture.await("history unlocked", () -> table.getRowCount() > 0 && table.isEnabled());
        java.awt.EventQueue.invokeAndWait(() -> {
            // Selects the third report tab, clears the row selection, then sends a click with
            // count 2 at (5, 5) to the table.
            reports.setSelectedIndex(2);
            table.clearSelection();
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        // With no row selected, the double-click leaves the third tab selected.
        assertEquals(2, reports.getSelectedIndex());
    }

    @Test
    public void theSummarysErrorsGroupPaintsWithoutAFormatter() {
        // as the titled Ethernet summary builds its Errors group: a marker layer showing the scale, in a group without a formatter
        TimeMarkerPlot marker = new TimeMarkerPlot(TimeTick.HOUR_1, false, 60);
        // The marker layer shows its reference line against a 0 to 4 scale, in a group with no
        // formatter; the test passes if drawing raises no exception.
        marker.showReference = true;
        ScaleMapper axis = new ScaleMapper();
        axis.setScale(new Interval(0, 4));
        new ChartGroup(0.06, new ZoomableChart[] { marker }).setTimeAxis(axis);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 40, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        marker.drawBackground(image.createGraphics(), new java.awt.Dimension(200, 40));
    }

    @Test
    public void anEthernetChartClearedBeforeItsFirstSamplesDoesNotFail() throws Exception {
        // Clearing a daily chart for port 0 before it has any samples must not throw.
        java.awt.EventQueue.invokeAndWait(() -> new InterfaceChartPanel(Port.fromCode(0), TimeTick.DAY, true).clear());
    }
}
