package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Collects the value labels of a chart's groups in the chart's coordinates and paints them
 * without overlap: top to bottom, right of their point where they fit, else left of it.
 */
public final class OverlayContext
{
    private final Component chart;
    private final List labels = new ArrayList();

    public OverlayContext(Component chart)
    {
        this.chart = chart;
    }

    /** Adds a label laid out in the given part of the chart. */
    public final void addLabel(Component part, MarkerLabel label)
    {
        // Converts the origin of the part into chart coordinates.
        Point at = SwingUtilities.convertPoint(part, 0, 0, chart);
        label.move(at.x, at.y);
        labels.add(label);
    }

    public final void paint(Graphics2D g, Dimension size)
    {
        g.setFont(PaletteManager.getRegularFont());
        // Sorting gives top-to-bottom order, so each label only has to clear the one above it.
        Collections.sort(labels);
        int height = g.getFontMetrics().getHeight();
        int width = 0;
        // All labels get the width of the widest one.
        for (int i = 0; i < labels.size(); i++)
            width = Math.max(width, ((MarkerLabel) labels.get(i)).textWidth(g));
        // The first label is never shifted; MIN_VALUE plus a font height cannot overflow.
        int below = Integer.MIN_VALUE;
        for (int i = 0; i < labels.size(); i++) {
            MarkerLabel label = (MarkerLabel) labels.get(i);
            label.minWidth = width;
            // With height 14, a previous baseline of 100 and this baseline at 105, the label is
            // shifted by 9 to 114.
            if (label.baseline < below + height)
                label.shift(below + height - label.baseline);
            below = label.baseline;
            if (label.fitsIn(g, size))
                label.drawRightLabel(g);
            else
                label.drawLeftLabel(g);
        }
    }
}
