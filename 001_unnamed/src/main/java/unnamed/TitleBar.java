/*
 * Chart group with a single layer that fills its area with a background color and draws the title
 * centered along the bottom edge. The constructor then gives the group's panel the regular palette
 * font and sizes the panel from that font.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public final class TitleBar extends ChartGroup
{
    public TitleBar(String title)
    {
        super(0.0D, new ZoomableChart[] { new ZoomableChart()
        {
            private final String text = title;

            public static final Color TEXT_COLOR = new Color(0x909090);

            public static final Color BACKGROUND_COLOR = new Color(0x40808080, true);

            public final void setAxis(ScaleMapper axis)
            {
            }

            public final void setScale(double scale)
            {
            }

            public final double getScale()
            {
                return 0;
            }

            public final MarkerLabel computeLayout(Dimension dimension)
            {
                return null;
            }

            public final void setPadding(int padding)
            {
            }

            public final void setRenderer(UnitFormatter formatter)
            {
            }

            public final void drawBackground(Graphics2D g, Dimension size)
            {
                g.setColor(BACKGROUND_COLOR);
                g.fillRect(0, 0, size.width, size.height);
            }

            public final void drawForeground(Graphics2D g2, Dimension size)
            {
            }

            public final void drawLabels(Graphics2D g3, Dimension size)
            {
                FontMetrics metrics = g3.getFontMetrics();

                g3.setColor(TEXT_COLOR);
                // Centers the title horizontally. For example, width 200 and text width 80 start
                // it at x 60. The baseline sits one pixel above the bottom.
                g3.drawString(this.text, (size.width - metrics.stringWidth(this.text)) / 2, size.height - 1);
            }
        } });

        final ScrollingImagePanel x = panel;

        // The font is set before the metrics are read, so the preferred size is measured in this
        // font.
        x.setFont(PaletteManager.getRegularFont());

        Font font = x.getFont();
        FontMetrics metrics = x.getFontMetrics(font);

        // The panel is as wide as the title, and its height is 65% of the ascent rounded, plus 2.
        // For example, ascent 12 gives 8 plus 2, which is 10.
        x.setPreferredSize(new Dimension(metrics.stringWidth(title), Math.round(metrics.getAscent() * .65f) + 2));
    }
}
