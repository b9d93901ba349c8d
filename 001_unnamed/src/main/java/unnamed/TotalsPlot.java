package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

/**
 * Background layer of a history chart group: shades the periods that are not complete (the current
 * one, or one the terminal did not fully monitor) and, when it shows labels, names their count.
 */
public final class TotalsPlot implements ZoomableChart
{
    private static final Color shade = new Color(0x20000000, true);
    public List samples;
    public boolean showLabels;
    private ScaleMapper axis;

    public final void drawBackground(Graphics2D g, Dimension size)
    {
        if (samples == null || !axis.hasRange())
            return;
        g.setColor(shade);
        int partial = 0;
        for (int i = 0; i < samples.size(); i++)
            if (!((TimeSeriesRange) samples.get(i)).marked) {
                int x = axis.toPixel(i);
                g.fillRect(x, 0, Math.max(1, axis.toPixel(i + 1) - x), size.height);
                partial++;
            }
        if (showLabels && partial > 0) {
            g.setFont(PaletteManager.getRegularFont());
            String text = partial + (partial == 1 ? " incomplete period" : " incomplete periods");
            g.drawString(text, size.width - g.getFontMetrics().stringWidth(text) - 2, size.height - 2);
        }
    }

    public final void drawForeground(Graphics2D g, Dimension size)
    {
    }

    public final void drawLabels(Graphics2D g, Dimension size)
    {
    }

    public final void setAxis(ScaleMapper axis)
    {
        this.axis = axis;
    }

    public final void setScale(double scale)
    {
    }

    public final double getScale()
    {
        return 0;
    }

    public final void setPadding(int index)
    {
    }

    public final MarkerLabel computeLayout(Dimension size)
    {
        return null;
    }

    public final void setRenderer(UnitFormatter formatter)
    {
    }
}
