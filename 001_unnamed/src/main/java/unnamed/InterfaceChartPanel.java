/*
 * Builds a timeline of seven chart groups for one port: receive utilization, traffic and errors;
 * transmit utilization, traffic and errors; and events. Each group has its own totals layer,
 * date-marker layer and data rows. updateData binds samples and port, giving every row a fresh
 * series over the same list and then resetting the chart. An attached statistics source sets the
 * utilization and traffic groups' requested maxima from the link speed on attach and on every
 * change event. A peer panel can hand over its samples, port and source, and the embedded form
 * drops titles and reference labels.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InterfaceChartPanel {
	/**
	 * Receive and transmit series of the same kind share a colour, so only the name tells them
	 * apart.
	 */
	public static final NamedColor txThroughput = new NamedColor("Tx Throughput", new Color(0x147945));
	public static final NamedColor txUnicast = new NamedColor("Tx Unicast", new Color(0x8E3600));
	public static final NamedColor txMulticast = new NamedColor("Tx Multicast", new Color(0xA54EAF));
	public static final NamedColor txBroadcast = new NamedColor("Tx Broadcast", new Color(0x041786));

	static {
		// This colour gets no field, and the transmit side builds no discards row.
		new NamedColor("Tx Discards", new Color(0x747B2A));
	}

	public static final NamedColor txErrors = new NamedColor("Tx Errors", new Color(0xEF0D05));
	public static final NamedColor rxThroughput = new NamedColor("Rx Throughput", new Color(0x147945));
	public static final NamedColor rxUnicast = new NamedColor("Rx Unicast", new Color(0x8E3600));
	public static final NamedColor rxMulticast = new NamedColor("Rx Multicast", new Color(0xA54EAF));
	public static final NamedColor rxBroadcast = new NamedColor("Rx Broadcast", new Color(0x041786));
	public static final NamedColor rxDiscards = new NamedColor("Rx Discards", new Color(0x747B2A));
	public static final NamedColor rxErrors = new NamedColor("Rx Errors", new Color(0xEF0D05));
	public static final NamedColor events = new NamedColor("Events", new Color(0xEF0D05));

	private final SummaryHeader summaryHeader;
	public final GatedPanel panel = new GatedPanel(new BorderLayout());
	/**
	 * One marker layer and one totals layer per group; the index follows the group order below,
	 * from 0 for receive utilization to 6 for events.
	 */
	private TimeMarkerPlot[] markers = new TimeMarkerPlot[7];
	private TotalsPlot[] totalsPanels = new TotalsPlot[7];
	private ChartRenderer rxThroughputRow;
	private ChartRenderer rxDiscardsRow;
	private ChartRenderer rxUnicastRow;
	private ChartRenderer rxMulticastRow;
	private ChartRenderer rxBroadcastRow;
	private ThresholdMarkPainter rxErrorsRow;

	private ChartRenderer txThroughputRow;
	private ChartRenderer txUnicastRow;
	private ChartRenderer txMulticastRow;
	private ChartRenderer txBroadcastRow;
	private ThresholdMarkPainter txErrorsRow;
	private ThresholdMarkPainter eventsRow;
	private List samples;

	public Port device;
	public ZoomableTimeline chart;
	private EthernetStatus statsSource;
	private ChartGroup rxUtilizationGroup;
	private ChartGroup rxTrafficGroup;
	private ChartGroup rxErrorsGroup;
	private ChartGroup txUtilizationGroup;
	private ChartGroup txTrafficGroup;
	private ChartGroup txErrorsGroup;
	private ChartGroup eventsGroup;

	private final ValueChangeListener statsListener = new ValueChangeListener() {
		public void onEvent(ValueChangeEvent evt) {
			updateRates();
		}
	};
	public static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
	private InterfaceChartPanel peer;

	public InterfaceChartPanel(Port device, TimeTick dateSet, boolean embedded) {
		this.device = device;
		{
			boolean infoBar = !embedded;
			summaryHeader = new SummaryHeader(this.device);
			// Standalone charts start date labels 60 pixels right of the axis origin and show the
			// scale reference, while embedded charts use no offset and no reference.
			int pad = infoBar ? 60 : 0;
			for (int i = 0; i < markers.length; i++) {
				// Only the first group's marker layer draws date labels, and only the first totals
				// layer shows labels.
				markers[i] = new TimeMarkerPlot(dateSet, i == 0, pad);
				markers[i].showReference = infoBar;
			}
			for (int i = 0; i < totalsPanels.length; i++) {
				totalsPanels[i] = new TotalsPlot();
				totalsPanels[i].showLabels = i == 0;
			}
		}
		{
			rxThroughputRow = new ChartRenderer(rxThroughput);
			rxDiscardsRow = new ChartRenderer(rxDiscards);
			rxUnicastRow = new ChartRenderer(rxUnicast);
			rxMulticastRow = new ChartRenderer(rxMulticast);
			rxBroadcastRow = new ChartRenderer(rxBroadcast);
			rxErrorsRow = new ThresholdMarkPainter(rxErrors);
			txThroughputRow = new ChartRenderer(txThroughput);
			txUnicastRow = new ChartRenderer(txUnicast);
			txMulticastRow = new ChartRenderer(txMulticast);
			txBroadcastRow = new ChartRenderer(txBroadcast);
			txErrorsRow = new ThresholdMarkPainter(txErrors);
			eventsRow = new ThresholdMarkPainter(events);
		}
		// Error and event bar groups get twice the weight when embedded.
		double barsWeight = embedded ? 0.12 : 0.06;
		UnitFormatter mbpsFilter = new UnitFormatter(decimalFormat, 1000, "Mbps");
		UnitFormatter fpsFilter = new UnitFormatter(decimalFormat, "Fps");
		rxUtilizationGroup = new ChartGroup(0.65, new ZoomableChart[] {
				totalsPanels[0],
				markers[0],
				rxThroughputRow }, mbpsFilter);
		rxTrafficGroup = new ChartGroup(0.3, new ZoomableChart[] {
				totalsPanels[1],
				markers[1],
				rxUnicastRow,
				rxMulticastRow,
				rxBroadcastRow,
				rxDiscardsRow }, fpsFilter);
		// Error and event groups get no formatter, so their marker layers skip the scale
		// reference.
		rxErrorsGroup = new ChartGroup(barsWeight, new ZoomableChart[] {
				totalsPanels[2],
				markers[2],
				rxErrorsRow });
		ChartGroup[] chartGroups;
		txUtilizationGroup = new ChartGroup(0.65, new ZoomableChart[] {
				totalsPanels[3],
				markers[3],
				txThroughputRow }, mbpsFilter);
		txTrafficGroup = new ChartGroup(0.3, new ZoomableChart[] {
				totalsPanels[4],
				markers[4],
				txUnicastRow,
				txMulticastRow,
				txBroadcastRow }, fpsFilter);
		txErrorsGroup = new ChartGroup(barsWeight, new ZoomableChart[] {
				totalsPanels[5],
				markers[5],
				txErrorsRow });
		eventsGroup = new ChartGroup(barsWeight, new ZoomableChart[] {
				totalsPanels[6],
				markers[6],
				eventsRow });
		{
			if (embedded) {
				chartGroups = new ChartGroup[] {
						rxUtilizationGroup,
						rxTrafficGroup,
						rxErrorsGroup,
						new SpacerPanel(1),
						txUtilizationGroup,
						txTrafficGroup,
						txErrorsGroup,
						new SpacerPanel(1),
						eventsGroup };
				chart = new ZoomableTimeline(Arrays.asList(chartGroups), false, 12);
				chart.autoSelect = false;
				// The first number is an array position counting spacers: Tx starts at 4, right
				// after the first spacer, and the last entry at 8. Adding an element earlier in
				// the array shifts these numbers.
				chart.setItemGroup("Rx", 0, 3);
				chart.setItemGroup("Tx", 4, 3);
				chart.setItemGroup("", 8, 1);
			} else {
				chartGroups = new ChartGroup[] {
						new TitleBar("Utilization"),
						rxUtilizationGroup,
						new SpacerPanel(3),
						new TitleBar("Traffic Type / Discards"),
						rxTrafficGroup,
						new SpacerPanel(3),
						new TitleBar("Errors"),
						rxErrorsGroup,
						new SpacerPanel(12),
						new TitleBar("Utilization"),
						txUtilizationGroup,
						new SpacerPanel(3),
						new TitleBar("Traffic Type"),
						txTrafficGroup,
						new SpacerPanel(3),
						new TitleBar("Errors"),
						txErrorsGroup,
						new SpacerPanel(12),
						new TitleBar("Events"),
						eventsGroup };
				chart = new ZoomableTimeline(Arrays.asList(chartGroups),
						true, 1);
				chart.autoSelect = true;
				// Standalone positions count titles and spacers too: Tx starts at 9, the title
				// after the first SpacerPanel(12), and the last entry at 18, the Events title.
				chart.setItemGroup("Rx", 0, 8);
				chart.setItemGroup("Tx", 9, 8);
				chart.setItemGroup("", 18, 1);
			}
		}
		panel.add(summaryHeader, BorderLayout.NORTH);
		panel.add(chart, BorderLayout.CENTER);
	}

	public void setSamples(List samples) {
		updateData(samples, device);
		chart.setCount(samples.size());
	}

	public void setPosition(int firstIndex) {
		chart.setOffset(firstIndex);
	}

	public void setRange(Interval interval) {
		updateData(this.samples, device);
		chart.applyRange(interval);
	}

	private void updateData(List samples, Port device) {
		// Identity, not equality: the same list object and port skip rebinding, while a new list
		// with equal contents rebinds everything.
		if (samples == this.samples && device == this.device)
			return;
		// The fields are assigned first because bindSeries reads samples and device from the
		// fields, not from these parameters.
		this.samples = samples;
		this.device = device;
		summaryHeader.setPort(device);
		for (int i = 0; i < markers.length; i++) {
			markers[i].samples = this.samples;
		}
		for (int i = 0; i < totalsPanels.length; i++) {
			totalsPanels[i].samples = this.samples;
		}
		bindSeries(this.rxThroughputRow, Extractors.rxThroughput);
		bindSeries(this.rxDiscardsRow, Extractors.rxDiscards);
		bindSeries(this.rxUnicastRow, Extractors.rxUnicast);
		bindSeries(this.rxMulticastRow, Extractors.rxMulticast);
		bindSeries(this.rxBroadcastRow, Extractors.rxBroadcast);
		this.rxErrorsRow.data = new SampleSeries(this.samples,
				Extractors.rxErrors, this.device);
		bindSeries(this.txThroughputRow, Extractors.txThroughput);
		bindSeries(this.txUnicastRow, Extractors.txUnicast);
		bindSeries(this.txMulticastRow, Extractors.txMulticast);
		bindSeries(this.txBroadcastRow, Extractors.txBroadcast);
		this.txErrorsRow.data = new SampleSeries(this.samples,
				Extractors.txErrors, this.device);
		// The events row takes a MaxValueSeries over the samples, built with no port.
		this.eventsRow.data = new MaxValueSeries(this.samples);
		chart.refreshView();

		chart.reset();
	}

	private void bindSeries(ChartRenderer c, LongExtractor e) {
		c.series = new SampleSeries(samples, e, device);
	}

	public void setStatsSource(EthernetStatus stats) {
		// Only a different source is attached, and the old listener is removed first, so the panel
		// listens to at most one source.
		if (stats != statsSource) {
			detachSource();
			this.statsSource = stats;
			summaryHeader.setStatus(stats);
			this.statsSource.getPropertyEvents().addListener(this.statsListener);
			updateRates();
		}
	}

	private void updateRates() {
		// Speed times 1000 becomes the utilization groups' requested maximum and a tenth of it the
		// traffic groups', so speed 100 gives 100000 and 10000. Error and event groups get none.
		double kbps = statsSource.getPropertyEvents().speed * 1000.0;
		this.rxUtilizationGroup.setRequestedMax(kbps);
		this.rxTrafficGroup.setRequestedMax(kbps / 10.0);
		this.txUtilizationGroup.setRequestedMax(kbps);
		this.txTrafficGroup.setRequestedMax(kbps / 10.0);
	}

	public void clear() {
		detachSource();
		summaryHeader.clear();
		chart.updateViewport();
		chart.applyPending();
		// A fresh list always fails the identity check, so every series is rebound to an empty
		// list and the count drops to 0.
		setSamples(new ArrayList());
	}

	private void detachSource() {
		if (statsSource != null) {
			statsSource.getPropertyEvents().removeListener(statsListener);
			statsSource = null;
		}
	}

	/**
	 * refresh reads the peer's fields, so a peer must be set before any refresh.
	 */
	public void setPeer(InterfaceChartPanel c) {
		peer = c;
		refresh();
	}

	public void refresh() {
		// Copies the peer's samples, port and source; an unchanged peer costs little, since both
		// calls return early on identical values.
		updateData(peer.samples, peer.device);
		setStatsSource(peer.statsSource);
	}
}
