package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A layer of a time chart: painted in three passes (background, data, labels) over a time axis,
 * with a vertical scale, a selected sample whose label it lays out, and a formatter for values.
 */
public interface ZoomableChart
{
    /**
     * First of the three passes; data and labels are painted over it.
     */
    void drawBackground(Graphics2D g, Dimension size);

    void drawForeground(Graphics2D g, Dimension size);

    void drawLabels(Graphics2D g, Dimension size);

    /**
     * The time axis that maps samples to pixels for this layer.
     */
    void setAxis(ScaleMapper axis);

    /** Sets the value shown at the top of the chart. */
    void setScale(double scale);

    /** The largest value of the layer, 0 when it has none to scale by. */
    double getScale();

    /** Selects the sample whose label is shown; -1 for none. */
    void setPadding(int index);

    /** The label of the selected sample, or null. */
    MarkerLabel computeLayout(Dimension size);

    /**
     * Formats the values this layer shows.
     */
    void setRenderer(UnitFormatter formatter);
}
