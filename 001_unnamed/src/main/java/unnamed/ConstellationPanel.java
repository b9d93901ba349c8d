/*
 * Swing plot of a Constellation's I/Q points. The constellation is added as dependent and link, so
 * each new reading arrives through onEvent, which repaints the plot and notifies this model's own
 * listeners. Painting reads a copy of the points array, so a reading that replaces the array
 * mid-paint does not change the loop.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import javax.swing.JComponent;

/**
 * A plot of a RAC's constellation (ConfigKeys.CONSTELLATION_PANEL): the I/Q points of the last
 * reading on a square of the full signed byte range, redrawn at every reading.
 */
public final class ConstellationPanel extends BaseModelController implements TitledComponent {
    private final Constellation constellation;
    private final Plot plot = new Plot();

    public ConstellationPanel(ModuleContext context, Constellation constellation) {
        super(context);
        Preconditions.checkNotNull(constellation);
        this.constellation = constellation;
        addDependent(constellation);
        addLink(constellation);
    }

    public final String getCaption() {
        return "Constellation";
    }

    public final JComponent getItems() {
        return plot;
    }

    public final void onEvent(PropertyEvent event) {
        plot.repaint();
        notifyChanged();
    }

    private final class Plot extends JComponent {
        Plot() {
            setPreferredSize(new Dimension(256, 256));
        }

        protected void paintComponent(Graphics g) {
            // Uses the smaller side so the plot stays square; any extra width or height is left
            // unpainted.
            int size = Math.min(getWidth(), getHeight());
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, size, size);
            g.setColor(Color.DARK_GRAY);
            g.drawLine(size / 2, 0, size / 2, size);
            g.drawLine(0, size / 2, size, size / 2);
            g.setColor(Color.GREEN);
            int[][] points = constellation.getPoints();
            for (int i = 0; i < points.length; i++) {
                int x = (points[i][0] + 128) * size / 256;
                // Q is inverted so positive values plot upward; at size 256, Q=127 gives 0 and Q=0
                // gives 127.
                int y = (127 - points[i][1]) * size / 256;
                g.fillRect(x, y, 2, 2);
            }
        }
    }
}
