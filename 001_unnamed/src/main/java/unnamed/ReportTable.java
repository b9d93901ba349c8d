/*
 * Renders one report period for table rows. A subclass turns a row's value into labelled cells,
 * and the shared methods reuse them for an HTML tooltip, a painted history cell and a multi-column
 * HTML report. setReport comes first: without a report valueOf returns null, so every row shows no
 * data.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Base class for report screen tables
 */
public abstract class ReportTable implements ItemInfo {

	@Override
	public final void setReport(final TimeSeriesRange report) {
		Preconditions.notNull(report);
		this.report = report;
	}

	public TimeSeriesRange report = null;
	public HtmlBuilder html = new HtmlBuilder();

	public final String getTitle() {
		Preconditions.notNull(report);
		final String period = DateFormatter.formatRange(report.start, report.end);
		// The builder belongs to the instance, so it is cleared to stop each title appending to
		// the previous one.
		html.clear();
		html.beginDefaultTable();
		html.addRow(new String[] { HtmlBuilder.sizedCell("Period: ",2),
				HtmlBuilder.spacerCell(15),
				HtmlBuilder.cell(period, false, 2, "100%") });
		html.endTable();
		return html.getHtml();

	}

	/**
	 * Narrow spacer placed before each value column in both header and data rows.
	 */
	private static final String columnStyle = HtmlBuilder.widthCell("", "20px");

	/** The value of the row in the period of the report, or null. */
	public final Composable valueOf(final ChannelBinding binding) {
		return report == null ? null : report.getValue(binding.toKey());
	}

	/** The lines of the report of a value. */
	public abstract ReportRow.Cell[] describeValue(Composable value);

	/** True when the value shows activity in its row: errors, events, changes. */
	public boolean isMarked(final ChannelBinding binding, final Composable value) {
		// The value must be a RowMatcher or the cast fails; a subclass with other value types
		// overrides this.
		return ((RowMatcher) value).matches(binding.path);
	}

	public final ReportRow getStyle(final ChannelBinding binding) {
		final Composable value = valueOf(binding);
		return new ReportRow(binding, value, value == null ? null : describeValue(value));
	}

	public final String describe(final ChannelBinding binding) {
		final ReportRow row = getStyle(binding);
		final StringBuffer text = new StringBuffer("<html><b>").append(binding).append("</b>");
		if (report != null)
			text.append("<br>").append(DateFormatter.formatRange(report.start, report.end));
		if (row.cells == null)
			text.append("<br>No data");
		else
			for (int i = 0; i < row.cells.length; i++)
				text.append("<br>").append(row.cells[i].label).append(" ").append(row.cells[i].value);
		return text.append("</html>").toString();
	}

	public final TipComponent getIcon(final ChannelBinding binding) {
		final Composable value = valueOf(binding);
		// No value gives NO_DATA; otherwise isMarked picks MARKED or CLEAR. Only a ValueRange
		// value also draws a bar.
		final HistoryCell cell = new HistoryCell(value == null ? HistoryCell.NO_DATA
			: isMarked(binding, value) ? HistoryCell.MARKED : HistoryCell.CLEAR,
			value instanceof ValueRange ? (ValueRange) value : null);
		cell.setTipData(this, binding);
		return cell;
	}

	/**
	 * A cell of the history table: grey without data, red when marked, white when clear; a value
	 * range draws as a bar of its minimum to maximum with a line at its average.
	 */
	public static final class HistoryCell extends TipComponent {
		public static final int NO_DATA = 0;
		public static final int CLEAR = 1;
		public static final int MARKED = 2;
		private static final Color[] colors = { new Color(0xD8D8D8), Color.WHITE, new Color(0xE04040) };
		private static final Color barColor = new Color(0x4060C0);
		public final int state;
		private final ValueRange range;

		public HistoryCell(final int state, final ValueRange range) {
			this.state = state;
			this.range = range;
		}

		public final String getTipKey() {
			return state == NO_DATA ? "No data" : state == MARKED ? "Marked" : "Clear";
		}

		public final void paintComponent(final Graphics g) {
			final int w = getWidth(), h = getHeight();
			// A cell drawing a bar gets a white background so the bar stands out; otherwise the
			// state colour fills it.
			g.setColor(range != null && state != NO_DATA ? Color.WHITE : colors[state]);
			g.fillRect(0, 0, w, h);
			if (range != null) {
				// Fractions of the height are measured up from the bottom, since screen y grows
				// downward: with h = 40, a fraction of 0.25 gives y = 30.
				final int top = h - (int) Math.round(range.getValueH() * h);
				final int bottom = h - (int) Math.round(range.getValueJ() * h);
				// The line is scaled between getValueC and getValueL: with C = 10, L = 30 and D =
				// 15 it sits a quarter up, at y = 30 for h = 40.
				final int mean = h - (int) Math.round((range.getValueD() - range.getValueC()) / (range.getValueL() - range.getValueC()) * h);
				g.setColor(barColor);
				g.fillRect(w / 4, top, Math.max(1, w / 2), Math.max(1, bottom - top));
				g.setColor(Color.BLACK);
				g.drawLine(0, mean, w, mean);
			}
			if (highlighted) {
				// A translucent blue wash (alpha 0x40) marks the highlighted cell without hiding
				// what it shows.
				g.setColor(new Color(0x400000FF, true));
				g.fillRect(0, 0, w, h);
			}
		}
	}


	/**
	 * Builds report from data
	 * @param rows
	 * @param topTitle
	 * @return report HTML
	 */
	public static String buildReport(final ReportRow[] rows, final String topTitle) {

		final ReportRow first;
		// When no row holds cells, including an empty array, a prompt sentence is returned instead
		// of HTML.
		if ((first = findFirstWithData(rows)) == null)
			return "Please select a report range to view on the timeline window (using the mouse or keyboard).";

		final HtmlBuilder builder = new HtmlBuilder();
		builder.beginBody();
		builder.addCells(new String[] { topTitle });
		builder.beginDefaultTable();

		// a header row is only needed when several columns are compared
		if (rows.length > 1)
			appendHeaderRow(builder, rows);

		appendRows(builder, rows, first);
		builder.endTable();
		builder.endBody();

		return builder.getHtml();
	}

	private static void appendRows(HtmlBuilder builder, final ReportRow[] rows, final ReportRow first) {
		// The first row with data sets the line count; any other row with cells needs at least as
		// many, or the lookup below goes out of bounds.
		for (int r = 0; r < first.cells.length; r++) {

			if (r % 2 == 0)
				builder.beginRow(PaletteManager.getColor("Highlight"));
			else
				builder.beginRow();

			builder.addCells(new String[] { HtmlBuilder.cell(first.cells[r].label, false, 3) });

			for (int c = 0; c < rows.length; c++) {

				final ReportRow row;
				// A row without data shows "-" so its column stays filled.
				final String value = (row = rows[c]).cells != null ? row.cells[r].value : "-";
				builder.addCells(new String[] { columnStyle, HtmlBuilder.cell(value, false, 3) });
			}

			builder.endRow();
		}
	}


	private static void appendHeaderRow(HtmlBuilder builder, final ReportRow[] rows) {
		builder.beginRow();
		builder.addCells(new String[] { HtmlBuilder.cell("", false, 2) });

		for (int c = 0; c < rows.length; c++) {
			final ReportRow row = rows[c];
			builder.addCells(new String[] { columnStyle, HtmlBuilder.cell(row.header.title, true, 3) });
		}

		builder.endRow();
	}


	private static ReportRow findFirstWithData(final ReportRow[] rows) {
		ReportRow first = null;
		int count = 0;

		while (count < rows.length)
			if ((rows[count]).cells != null) {
				first = rows[count];
				break;

			} else {
				count++;
			}

		return first;
	}


}
