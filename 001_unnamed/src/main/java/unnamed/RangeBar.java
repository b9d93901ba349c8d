/*
 * Holds one selected integer interval and draws it as a band across the chart, mapping its ends to
 * pixels through the ScaleMapper. setRange stores a new interval only when it differs, then tells
 * each RangeListener in the order they were added; resetRange returns to Interval.EMPTY. setAxis
 * must be called before drawForeground, which reads the axis. The remaining ZoomableChart methods
 * draw nothing, and computeLayout returns null.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Displays selected ranges in a chart area.
 */
public final class RangeBar implements ZoomableChart {

    private final Color fillColor;
    private final Color strokeColor;
    public ScaleMapper axis;

    private final List listeners = new ArrayList();
    private Interval range = Interval.EMPTY;

    /**
     * Constructor.
     */
    public RangeBar(Color fill, Color outline) {
        this.fillColor = fill;
        this.strokeColor = outline;
    }

    public final void setRange(Interval range) {
        // Relies on Interval.equals, so setting an equal interval fires no event.
        if (!range.equals(this.range)) {
            this.range = range;
            notifyListeners();
        }
    }

    public final void resetRange() {
        setRange(Interval.EMPTY);
    }

    public final void drawForeground(Graphics2D g, Dimension dim) {
        if (!axis.hasRange() || !range.isNonEmpty()) {
            return;
        }
        int x1 = axis.toPixel((float) range.start);
        int x2 = axis.toPixel((float) range.end);
        // A null fill colour skips the fill; a null outline colour skips both the rectangle and
        // the arrows.
        if (fillColor != null) {
            g.setColor(fillColor);
            g.fillRect(x1, 0, x2-x1, dim.height);
        }
        if (strokeColor != null) {
            g.setColor(strokeColor);
            //Set stroke and draw rect
            BasicStroke stroke = new BasicStroke(2);
            g.setStroke(stroke);
            g.drawRect(x1,0,x2-x1,dim.height-1);
            //Draw arrowheads
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                               RenderingHints.VALUE_ANTIALIAS_ON );
            // Arrow size follows panel height, one thirtieth clamped to 5..9 px: a height of 210
            // gives 7, and a width of round(0.666 * 7) = 5.
            int arrowHeight = Math.min(9, Math.max(5, dim.height/30));
            int arrowWidth = Math.round(0.666f * arrowHeight);
            // The left arrow gets a negative dx so its tip points outward to the left, and the
            // right one points right; the width goes into drawArrow's last parameter as the
            // vertical half-spread.
            drawArrow(g, x1, (dim.height/2), -arrowHeight, arrowWidth);
            drawArrow(g, x2, (dim.height/2), arrowHeight, arrowWidth);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                               RenderingHints.VALUE_ANTIALIAS_DEFAULT );
            // Restores the default stroke so later painting on the same Graphics2D is not drawn 2
            // px wide.
            g.setStroke(new BasicStroke());
        }
    }

    /**
     * Fills a triangle with a vertical base at x1 spanning centerY plus or minus arrowHeight, and
     * its tip dx pixels away horizontally.
     */
    private static void drawArrow(Graphics2D g, int x1, int centerY, int dx, int arrowHeight) {
        Polygon p = new Polygon(new int[]{x1, x1+dx, x1},
                  new int[]{centerY-arrowHeight, centerY, centerY+arrowHeight},3);
        g.fill(p);
    }

    public final void setAxis(ScaleMapper axis) {
        this.axis = axis;
    }

    /**
     * With no range set, these return the bounds of Interval.EMPTY; hasRange tells whether they
     * mean anything.
     */
    public final int getMin() {
        return range.start;
    }

    public final int getMax() {
        return range.end;
    }

    public final boolean hasRange() {
        return range.isNonEmpty();
    }

    public final void setScale(double d) {
        //not used.
    }


    public final double getScale() {
        //not used.
        return 0;
    }

    // --- event handling ---

    public final void addListener(RangeListener listener) {
        // Adding the same listener twice makes it notified twice.
        listeners.add(listener);
    }

    private void notifyListeners() {
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            RangeListener nextListener = (RangeListener) it.next();
            // Each listener receives the interval already stored in range.
            nextListener.onRangeChanged(range);
        }
    }

    public final void drawLabels(Graphics2D g, Dimension dim) {}


    public final void drawBackground(Graphics2D g, Dimension dim) {}


    public final void setRenderer(UnitFormatter filter) {}


    public final void setPadding(int i) {}


    /**
     * @see ZoomableChart#computeLayout(Dimension)
     */
    public final MarkerLabel computeLayout(Dimension dim) {
        // This layer produces no marker label.
        return null;
    }

}
