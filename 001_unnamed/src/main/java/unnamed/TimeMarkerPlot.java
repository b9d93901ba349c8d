/*
 * The group supplies the time axis, formatter and current scale, and drawBackground paints nothing
 * until the axis has a range. Axis labels are drawn first. Then every visible sample that falls on
 * a tick gets a marker line, with the tick level chosen from the sample period and the axis zoom.
 * getScale reports 0 and computeLayout gives no label, so this layer never raises its group's
 * scale or adds overlay labels.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Calendar;
import java.util.List;

/**
 * Background layer of a timeline chart that draws vertical date markers with optional labels and,
 * when showReference is set and its group gives a formatter, the scale value at the top and zero
 * at the bottom of the axis.
 */
public final class TimeMarkerPlot implements ZoomableChart {
	private final boolean labelsEnabled;
	private UnitFormatter formatter;
	private ScaleMapper timeAxis;
	private static final Color axisLineColor = new Color(0x40000000, true);
	private static final Color axisTextColor = new Color(0x80000000, true);
	private double referenceValue;
	public boolean showReference;
	private int markerSize;
	private int markerHalfSize;
	private int markerSpan;

	private static final Color markerTextColor = new Color(0x60000000, true);

	private final TimeTick dateSet;
	private int labelOffset;

	public List samples;

	public TimeMarkerPlot(TimeTick dateSet, boolean labelsEnabled, int labelOffset) {
		this.dateSet = dateSet;
		this.labelsEnabled = labelsEnabled;
		this.labelOffset = labelOffset;
	}

	public void drawBackground(Graphics2D g, Dimension size) {
		if (!timeAxis.hasRange())
			return;
		paintAxisLabels(g, size);
		paintDateMarkers(g, size);
	}

	private void paintDateMarkers(Graphics2D g, Dimension size) {
		if (samples == null)
			return;
		Rectangle rr = g.getClipBounds();
		// The visible sample range comes from the clip, widened by one on the left and two on the
		// right and held to valid indices. For example, a clip mapping to samples 10 to 30 yields
		// 9 to 32.
		int i1 = Math.max(0, timeAxis.toValueRounded(rr.x) - 1);
		int i2 = Math.min(samples.size() - 1, timeAxis.toValueRounded(rr.x + rr.width) + 2);
		g.setFont(PaletteManager.getRegularFont());
		int ascent = g.getFontMetrics().getAscent();
		int height = g.getFontMetrics().getHeight();
		TimeTick ds2;
		ds2 = findDateSet(i2 - i1);
		// A sample gets a line if either level ticks there; the next level's colour wins where
		// both do, and its label goes on the second text line.
		TimeTick ds3 = ds2.getNextLevel();
		for (int i = i1; i <= i2; i++) {
			Calendar date = dateAt(i);
			if (ds2.isTickAt(date) || ds3 != null && ds3.isTickAt(date)) {
				final int xpos = timeAxis.toPixel((float) i);
				g.setColor((ds3 != null && ds3.isTickAt(date) ? ds3 : ds2).getColor());
				g.drawLine(xpos, 0, xpos, size.height);
				// Labels start labelOffset pixels right of the axis origin, which is clamped at 0:
				// with the origin at -40 and an offset of 60, labels appear from x 60.
				if (labelsEnabled && xpos >= Math.max(0, timeAxis.toPixel(0f)) + labelOffset) {
					g.setColor(markerTextColor);
					if (ds2.isTickAt(date))
						g.drawString(ds2.getLabel(date), xpos + 2, ascent);
					if (ds3 != null && ds3.isTickAt(date))
						g.drawString(ds3.getLabel(date), xpos + 2, ascent
								+ height);
				}
			}
		}
	}

	// Moves to coarser tick levels until ticks are at least 50 pixels apart.
	private TimeTick findDateSet(int samplesInView) {
		// Fewer than two samples give no period to measure, so the base level is used; a top level
		// still under 50 pixels is returned anyway.
		if (samples.size() < 2)
			return dateSet;
		TimeTick ds = dateSet;
		int pixelSpacing;
		do {
			pixelSpacing = pixelSpacing(ds);
			if (pixelSpacing >= 50)
				break;
			if (ds.getParent() == null)
				break;
			ds = ds.getParent();
		} while (true);
		return ds;
	}

	private int pixelSpacing(TimeTick ds) {
		int countPerInterval = countPerInterval(ds);
		if (countPerInterval == Integer.MAX_VALUE)
			return Integer.MAX_VALUE;
		// Pixels per sample times samples per tick: 2 pixels with 30 samples per tick gives 60,
		// which passes the 50 limit.
		final int pixelSpacing = Math.round(timeAxis.getPixelsPerUnit()
				* countPerInterval);
		return pixelSpacing;
	}

	private int countPerInterval(TimeTick ds) {
		// The period comes from the first two samples' starts, so those starts must differ. The
		// tick duration divided by the period is truncated, e.g. 3600000 over 900000 gives 4.
		long i1 = dateAt(1).getTimeInMillis();
		long i2 = dateAt(0).getTimeInMillis();
		long k = i1 - i2;
		return (int) (ds.getDuration() / k);
	}

	private Calendar dateAt(int i) {
		TimeSeriesRange interval = (TimeSeriesRange) samples
				.get(i);
		return interval.start.toCalendar();
	}

	private void paintAxisLabels(Graphics2D g, Dimension size) {
		// A group built without a formatter (the bar groups) has no scale values to show.
		if (!showReference || formatter == null)
			return;
		g.setFont(PaletteManager.getRegularFont());
		// These sizes are recomputed on each paint and read by both label painters. Ascent 12
		// gives size 8, half 4 and span 8, so the top label needs a height of 16 and the bottom
		// label 24.
		markerSize = Math.round(g.getFontMetrics().getAscent() * .65f);
		markerHalfSize = markerSize / 2;
		markerSpan = markerHalfSize + 4;
		if (size.height < markerSize * 2)
			return;
		paintTopLabel(g);
		if (size.height < markerSize * 3)
			return;
		paintBottomLabel(size, g);
	}

	private void paintTopLabel(Graphics2D g) {
		g.setColor(axisTextColor);
		int xpos = Math.max(0, timeAxis.toPixel(0f));
		int y = markerSize + 1;
		g.drawString(formatter.format(referenceValue), xpos + markerSpan, y);
		g.setColor(axisLineColor);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		int y2 = y - markerSize + markerHalfSize;
		// A slanted stroke, then a short horizontal one, lead from the axis to the text;
		// antialiasing is on for them and set back to default afterwards.
		g.drawLine(xpos, y - markerSize, xpos + markerHalfSize, y2);
		g.drawLine(xpos + markerHalfSize + 1, y2, xpos + markerSpan - 2, y2);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	}

	private void paintBottomLabel(Dimension size, Graphics2D g) {
		g.setColor(axisTextColor);
		int xpos = Math.max(0, timeAxis.toPixel(0f));
		int y = size.height - 2;
		// The bottom reference is always zero, drawn 2 pixels above the bottom edge.
		g.drawString(formatter.format(0.0), xpos + markerSpan, y);
		g.setColor(axisLineColor);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		int y2 = y - markerHalfSize;
		g.drawLine(xpos, y, xpos + markerHalfSize, y2);
		g.drawLine(xpos + markerHalfSize + 1, y2, xpos + markerSpan - 2, y2);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	}

	public void drawForeground(Graphics2D g, Dimension r) {
	}

	public void drawLabels(Graphics2D g, Dimension r) {
	}

	public void setAxis(ScaleMapper axis) {
		timeAxis = axis;
	}

	public void setScale(double scale) {
		// The group passes its applied scale here, and it is shown as the top reference value.
		this.referenceValue = scale;
	}

	public double getScale() {
		return 0;
	}

	public MarkerLabel computeLayout(Dimension size) {
		return null;
	}

	public void setPadding(int padding) {
	}

	public void setRenderer(UnitFormatter renderer) {
		this.formatter = renderer;
	}
}
