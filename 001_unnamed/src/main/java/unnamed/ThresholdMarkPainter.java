/*
 * Paints a full-height bar for each visible sample in data whose value exceeds threshold, and
 * builds a Yes or No label for the one sample chosen by index. drawForeground converts the clip
 * bounds into a sample range through axis, widens it by one sample on each side, and fills a
 * rectangle for each marked sample. computeLayout applies the same test to index. setAxis must be
 * called before drawing, because drawForeground uses axis whenever data is non-null.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

public final class ThresholdMarkPainter implements ZoomableChart
{
    private ScaleMapper axis;
    private final NamedColor style;

    private double threshold = 0;
    public SampleSeries2 data;
    private int index = -1;

    public ThresholdMarkPainter(
        final NamedColor aColor)
    {
        style = aColor;
    }

    public final void drawBackground(
        final Graphics2D aGraphics,
        final Dimension aSize)
    {
    }

    public final void drawForeground(
        final Graphics2D aGraphics,
        final Dimension aSize)
    {
        if (data != null && axis.hasRange())
        {
            aGraphics.setColor(style.color);

            // The bar is at least 2.5 px wide. At 10 px per unit the offset is 1.5, so
            // antialiasing is on, the width is 8.5 and the bar shifts right by 0.75. At 1 px per
            // unit the offset is 0.375 and becomes 0, the width is 2.5 and a compensation of 1.5
            // shifts the bar left by 0.75. At 40 px per unit the offset is capped at 3, giving a
            // width of 37.
            float fltPixelsPerUnit = Math
                .max(2.5f, axis.getPixelsPerUnit());
            float fltMarginCompensation = Math
                .max(2.5f - axis.getPixelsPerUnit(), 0);
            float fltOffset = fltPixelsPerUnit * 0.15f;
            float fltEffWidth;

            if (fltOffset < 0.75)
            {
                fltOffset = 0;
                fltEffWidth = fltPixelsPerUnit;
            }
            else // enable AA
            {
                aGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                if (fltOffset > 3.0f)
                {
                    fltOffset = 3.0f;
                }
                fltEffWidth = fltPixelsPerUnit - fltOffset;
            }

            Rectangle clipBounds = aGraphics.getClipBounds();

            // One extra sample on each side lets bars that are only partly inside the clip still
            // paint; the range is clamped to 0 and count - 1.
            int leftIndex = Math.max(0, axis.toValueRounded(clipBounds.x) - 1);

            int rightIndex = Math.min(data.count() - 1,
                axis.toValueRounded(clipBounds.x + clipBounds.width) + 1);

            for (int i = leftIndex; i <= rightIndex; ++i)
            {
                boolean blnMarked = isMarked(i);

                if (blnMarked)
                {
                    float fltStart = axis.toPixelFloat(i);
                    // Centres the narrowed bar in its slot, and pulls bars widened to the 2.5 px
                    // minimum back left by half the extra width.
                    fltStart += fltOffset / 2 - fltMarginCompensation / 2;

                    aGraphics
                        .fill(new Rectangle2D.Float(fltStart, 0, fltEffWidth, aSize.height));
                }
            }
            // Antialiasing is reset to the default even when this pass never turned it on.
            aGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
    }

    public final void drawLabels(
        final Graphics2D aGraphics,
        final Dimension aSize)
    {
    }

    public final void setAxis(final ScaleMapper aAxis) {axis = aAxis;}

    public final void setRenderer(final UnitFormatter aRenderer) {}

    public final void setScale(final double aValue) {}

    public final double getScale() {return 0;}

    public final MarkerLabel computeLayout(final Dimension aSize)
    {
        if (hasValidIndex())
        {
            // Adding 0.5 places the label at the middle of the sample's slot rather than at its
            // left edge.
            return new MarkerLabel(axis.toPixel(index + 0.5f), aSize.height / 2, style,
                (isMarked(index)) ? "Yes" : "No");
        }
        else
        {
            return null;
        }
    }

    /**
     * Strictly greater, so a value equal to threshold is shown as unmarked and labelled "No".
     */
    private boolean isMarked(int aIndex) {return (data.valueAt(aIndex) > threshold) ? true : false;}

    private boolean hasValidIndex()
    {
        return (data != null && index >= 0 && index < data.count()) ? true : false;
    }

    /**
     * Sets the sample index that computeLayout labels; a negative index or one at or beyond count
     * makes computeLayout return null.
     */
    public final void setPadding(final int aPadding) {index = aPadding;}
}
