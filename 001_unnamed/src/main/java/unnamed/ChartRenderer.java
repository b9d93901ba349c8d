/*
 * Draws one data series as a filled, outlined line chart, mapping sample indexes to x through a
 * ScaleMapper and values to y against a settable full-scale range. It marks one selected sample
 * with a dot and, when a formatter is set, builds a value label for it. Callers must set the
 * series, the axis via setAxis and a non-zero scale via setScale before drawing. drawForeground
 * and drawLabels return early while the series is null or the axis has no range.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public final class ChartRenderer implements ZoomableChart {

	private final NamedColor style;
	private UnitFormatter labelFormatter;
	private ScaleMapper xAxis;
	public SampleSeries2 series;
	private double range;
	/**
	 * Index of the marked sample; -1 means none, and isSelectionValid treats any index outside the
	 * series the same way.
	 */
	private int selectedIndex = -1;
	
	public ChartRenderer(NamedColor style) {
		this.style = style;
	}

	public final void drawBackground(Graphics2D graphics2d, Dimension dimension) {}
	
	public final void drawForeground(Graphics2D graphics2d, Dimension dimension) {
		if (series == null) return;
		if (!xAxis.hasRange()) return;
		graphics2d.setStroke(new BasicStroke(0.7f));
		graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int i1;
		Rectangle rectangle = graphics2d.getClipBounds();
		// Only samples under the clip rectangle are drawn, plus one extra sample on the left so
		// the line enters the visible area; the end index is capped at the last sample.
		int i = Math.max(0, xAxis.toValueRounded(rectangle.x) - 1);
		int j = Math.min(series.count() - 1, Math.max(0, xAxis.toValueRounded(rectangle.x + rectangle.width)));
		if (j <= i) return;
		// two extra points close the filled area along the bottom edge
		int[] xs = new int[(j - i) + 3];
		int[] ys = new int[(j - i) + 3];
		for (i1 = i; i1 <= j; i1++) {
			xs[i1 - i] = toX(i1);
			ys[i1 - i] = toY(dimension, i1);
		}
		// The last two slots drop straight down from the last point to the bottom edge and then
		// run back under the first point, closing the polygon.
		xs[xs.length - 2] = xs[xs.length - 3];
		ys[xs.length - 2] = dimension.height;
		xs[xs.length - 1] = xs[0];
		ys[xs.length - 1] = dimension.height;
		// The fill uses the series colour at alpha 32 of 255, so it stays faint under the outline.
		graphics2d.setColor(new Color(style.color.getRed(), style.color.getGreen(), style.color.getBlue(), 32));
		graphics2d.fillPolygon(xs, ys, xs.length);
		graphics2d.setColor(style.color);
		// The outline covers only the data points, leaving out the two closing points, and skips
		// zero-length segments where consecutive points land on the same pixel.
		for (i1 = 1; i1 < xs.length - 2; i1++) {
			if (i1 == 0 || (xs[i1] != xs[i1 - 1] || ys[i1] != ys[i1 - 1])) graphics2d.drawLine(xs[i1 - 1], ys[i1 - 1], xs[i1], ys[i1]);
		}
		graphics2d.setStroke(new BasicStroke(1.0f));
		graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		return;
	}
	
	public final void drawLabels(Graphics2D graphics2d, Dimension dimension) {
		if (series == null) return;
		if (!xAxis.hasRange()) return;
		if (!isSelectionValid()) return;
		int i = toX(selectedIndex);
		int j = toY(dimension, selectedIndex);
		graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics2d.setColor(style.color);
		Shape shape = graphics2d.getClip();
		Rectangle rectangle = graphics2d.getClipBounds();
		// Keeps the horizontal clip but opens it far above and below, so a dot at the top or
		// bottom edge is not cut off; the old clip is restored afterwards.
		graphics2d.setClip(rectangle.x, -1073741824, rectangle.width, 0x7fffffff);
		float f = 3f;
		graphics2d.fill(new Ellipse2D.Float((i - f / 2.0f) + 0.5f, (j - f / 2.0f) + 0.5f, f, f));
		graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		graphics2d.setClip(shape);
		return;
	}
	
	public final void setAxis(ScaleMapper axis) {
		xAxis = axis;
	}
	
	public final void setScale(double range) {
		this.range = range;
	}
	
	public final double getScale() {
		if (series == null) return 0.0;
		return series.getMaximum();
	}

	public final MarkerLabel computeLayout(Dimension dimension) {
		// A group built without a formatter shows no value labels.
		if (!isSelectionValid() || labelFormatter == null) return null;
		int i = toX(selectedIndex);
		int j = toY(dimension, selectedIndex);
		double d = series.valueAt(selectedIndex);
		return new MarkerLabel(i, j, style, labelFormatter.format(d), d);
	}
	
	private boolean isSelectionValid() {
		if (series == null) return false;
		if (selectedIndex < 0) return false;
		if (selectedIndex >= series.count()) return false;
		return true;
	}
	
	public final void setPadding(int i) {
		selectedIndex = i;
	}
	
	private int toX(int i) {
		// Adding 0.5 places each sample at the centre of its unit-wide slot on the axis.
		return xAxis.toPixel(i + 0.5f);
	}
	
	private int toY(Dimension dimension, int i) {
		// Maps value 0 to the bottom row and a value equal to range to the top row; with height
		// 101 and range 50, value 25 lands at round(100 - 50) = 50.
		return (int)Math.round((dimension.height - 1) - (series.valueAt(i) * (dimension.height - 1)) / range);
	}
	
	public final void setRenderer(UnitFormatter renderer) {
		labelFormatter = renderer;
	}
}
