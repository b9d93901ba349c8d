/*
 * Groups chart layers that share one scrolling panel, one time axis and one vertical scale. The
 * scale is the larger of a requested maximum and the largest scale any layer reports, rounded by
 * NiceNumbers. Both setRequestedMax and updateAutoScale recompute it, and only a changed value is
 * pushed to the layers and triggers a repaint. paintTo gathers the layers' marker labels into an
 * overlay.
 */
package unnamed;

public class ChartGroup {
	public ScrollingImagePanel panel;
	private final ZoomableChart[] viewports;
	public final double weight;

	/**
	 * autoScale and requestedMax start at 0 until their setters run; appliedScale holds what the
	 * layers last received.
	 */
	private double autoScale;
	private double requestedMax;
	private double appliedScale;

	public ChartGroup(double weight, ZoomableChart[] viewports) {
		this(weight, viewports, null);
	}

	public ChartGroup(double weight, ZoomableChart[] viewports, UnitFormatter format) {
		this.weight = weight;
		this.viewports = viewports;
		panel = new ScrollingImagePanel();
		panel.setDoubleBuffered(false);
		for (int i = 0; i < viewports.length; ++i) {
			ZoomableChart viewport = viewports[i];
			viewport.setRenderer(format);
			panel.addLayer(viewport);
		}
	}

	public final void setRequestedMax(double max) {
		requestedMax = max;
		applyScale();
	}

	public final void updateAutoScale() {
		autoScale = computeMaxValue();
		applyScale();
	}

	private void applyScale() {
		double scale = NiceNumbers.roundToNiceNumber(Math.max(autoScale, requestedMax));
		// An unchanged scale leaves the buffers and the layers alone, so repeating the same
		// requested maximum does nothing after the first call.
		if (scale != appliedScale) {
			appliedScale = scale;
			for (int i = 0; i < viewports.length; i++)
				viewports[i].setScale(scale);
			panel.clearBuffers();
			panel.repaint();
		}
	}

	private double computeMaxValue() {
		// Starting at 1 keeps the result at least 1 even when every layer reports 0, as
		// TimeMarkerPlot does.
		double result = 1;
		for (int i = 0; i < viewports.length; ++i) {
			ZoomableChart viewport = viewports[i];
			result = Math.max(result, viewport.getScale());
		}
		return result;
	}

	public final void setTimeAxis(ScaleMapper axis) {
		for (int i = 0; i < viewports.length; i++)
			viewports[i].setAxis(axis);
	}

	public final void setSeriesIndex(int i) {
		for (int j = 0; j < viewports.length; j++)
			viewports[j].setPadding(i);
	}

	public final void paintTo(OverlayContext lg) {
		for (int j = 0; j < viewports.length; j++) {
			ZoomableChart viewport = viewports[j];
			MarkerLabel label = viewport.computeLayout(panel.getSize());
			if (label == null)
				continue;
			lg.addLabel(panel, label);
		}
	}
}
