package unnamed;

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
		html.clear();
		html.beginDefaultTable();
		html.addRow(new String[] { HtmlBuilder.sizedCell("Period: ",2),
				HtmlBuilder.spacerCell(15),
				HtmlBuilder.cell(period, false, 2, "100%") });
		html.endTable();
		return html.getHtml();

	}

	private static final String columnStyle = HtmlBuilder.widthCell("", "20px");


	/**
	 * Builds report from data
	 * @param rows
	 * @param topTitle
	 * @return report HTML
	 */
	public static String buildReport(final ReportRow[] rows, final String topTitle) {

		final ReportRow first;
		if ((first = findFirstWithData(rows)) == null)
			return "Please select a report range to view on the timeline window (using the mouse or keyboard).";

		final HtmlBuilder builder = new HtmlBuilder();
		builder.beginHtml();
		builder.addCells(new String[] { topTitle });
		builder.beginDefaultTable();

		// a header row is only needed when several columns are compared
		if (rows.length > 1)
			appendHeaderRow(builder, rows);

		appendRows(builder, rows, first);
		builder.endTable();
		builder.endHtml();

		return builder.getHtml();
	}

	private static void appendRows(HtmlBuilder builder, final ReportRow[] rows, final ReportRow first) {
		// Even rows, starting at 0, get the highlight color. For example, rows 0, 2 and 4 are
		// shaded and rows 1 and 3 are plain.
		for (int r = 0; r < first.cells.length; r++) {

			if (r % 2 == 0)
				builder.beginRow(PaletteManager.getColor("Highlight"));
			else
				builder.beginRow();

			builder.addCells(new String[] { HtmlBuilder.cell(first.cells[r].label, false, 3) });

			for (int c = 0; c < rows.length; c++) {

				final ReportRow row;
				// A row without cells shows "-" in each line, so its column stays aligned with the
				// others.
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


	/**
	 * Returns the first row whose cells are non-null, or null when the array is empty or no row
	 * has cells.
	 */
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
