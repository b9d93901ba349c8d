/*
 * Chart layer that shades the column of every marked TimeSeriesRange item. When showIncomplete is
 * set and the selected item is marked, it also returns an Incomplete marker label for that item.
 * The ScaleMapper from setAxis converts between item indexes and pixels. items and the axis must
 * be set before drawing. Only drawForeground and computeLayout do work; the other callbacks are
 * empty.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * RangeHighlightRenderer highlights the marked items of a chart and labels
 * the selected item as incomplete when it is marked.
 */
public final class RangeHighlightRenderer implements ZoomableChart
{
    private static final Color highlightColor = new Color(0x40400000, true);

    public List items;

    private ScaleMapper axis;

    public boolean showIncomplete;

    private int index;

    private static final Color incompleteColor = new Color(0x400000);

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

    public final MarkerLabel computeLayout(Dimension size)
    {
        if(showIncomplete && isIndexValid())
        {
            if(((TimeSeriesRange)this.items.get(this.index)).marked)
			{
				// Adding 0.5 puts the label at the middle of the item's slot. For example, index 4
				// is mapped at value 4.5.
				return new MarkerLabel(axis.toPixel(this.index + 0.5F), new NamedColor("Incomplete", incompleteColor));
			}
        }

        return null;
    }

    private boolean isIndexValid()
    {
		return items != null && index >= 0 && index < items.size();
    }

    public final void setPadding(int padding)
    {
        // Stores its argument as the selected item index that computeLayout checks.
        this.index = padding;
    }

    public final void setRenderer(UnitFormatter formatter)
    {
    }

    public final void drawBackground(Graphics2D g, Dimension size)
    {
    }

    /**
     * Paints the actual marks.
     */
    public final void drawForeground(Graphics2D g2, Dimension size)
    {
		if(items == null || !axis.hasRange()) return;

		g2.setColor(highlightColor);

		// Each shaded column is at least 2.5 pixels wide, so single items stay visible when zoomed
		// far out.
		float w = Math.max(2.5f, axis.getPixelsPerUnit());

		Rectangle clip = g2.getClipBounds();

		// Only items under the clip are visited, widened by one on each side and clamped to the
		// list. For example, a clip mapping to indexes 10 and 30 over 25 items visits 9 through
		// 24.
		int a = Math.max(0, axis.toValueRounded(clip.x) - 1);
		int b = Math.min(items.size() - 1, axis.toValueRounded(clip.x + clip.width) + 1);

		for(int i = a; i <= b; i++)
		{
			TimeSeriesRange item = (TimeSeriesRange)items.get(i);

			if(item.marked)
			{
                g2.fill(new Rectangle2D.Float(axis.toPixelFloat(i), 0, w, size.height));
			}
		}

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    public final void drawLabels(Graphics2D g2, Dimension size)
    {
    }
}
