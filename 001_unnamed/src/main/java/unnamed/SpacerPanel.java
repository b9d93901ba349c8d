/*
 * Holds a chart group with one chart whose drawing, axis and formatting methods do nothing, whose
 * layout is null and whose scale is zero. The group's panel is given a preferred size of zero
 * width and the requested height, so the group reserves that much vertical space in a stack of
 * charts. Example: new SpacerPanel(10) asks for a 0 by 10 panel.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

public final class SpacerPanel extends ChartGroup
{
    public SpacerPanel(int spacerHeight)
    {
        super(0.0D, new ZoomableChart[] {
            // Chart that draws nothing; only reserves vertical space.
            new ZoomableChart() {

                public final void drawForeground(Graphics2D g, Dimension size)
                {
                }

                public final void drawBackground(Graphics2D g, Dimension size)
                {
                }

                public final void drawLabels(Graphics2D g, Dimension size)
                {
                }

                public final MarkerLabel computeLayout(Dimension size)
                {
                    return null;
                }

                public final void setAxis(ScaleMapper mapper)
                {
                }

                public final void setPadding(int padding)
                {
                }

                public final void setRenderer(UnitFormatter renderer)
                {
                }

                public final void setScale(double scale)
                {
                }

                public final double getScale()
                {
                    return 0.0D;
                }

            }
        });
        // The panel used here is inherited from ChartGroup and sized after the super constructor
        // has built it.
        panel.setPreferredSize(new Dimension(0, spacerHeight));
    }
}
