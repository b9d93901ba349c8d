package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Draws a graph of chart series onto an overlay canvas.
 */
public interface Painter {
    /**
     * size is the area of the canvas the drawing must fit into.
     */
    void paint(Graphics2D g, Dimension size);

    int preferredWidth();

    void addStyle(ChartStyle style);
}
