package unnamed;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Rectangle with double values. The right and bottom edges lie exactly at
 * {@code left + width} and {@code top + height}.
 *
 */
public final class DoubleRectangle extends Rectangle2D.Double
{
    /**
     * Creates a zero size rectangle.
     *
     */
    public DoubleRectangle()
    {
    }

    /**
     * Creates a new rectangle with a given span.
     *
     * @param x @inheritDoc
     * @param y @inheritDoc
     * @param width @inheritDoc
     * @param height @inheritDoc
     */
    public DoubleRectangle(double x, double y, double width, double height)
    {
        // Width and height are not checked, so negative values give a right edge to the left of x.
        super(x, y, width, height);
    }

    /**
     * Returns the edge of the right border.
     *
     * @return the x coordinate of the right edge
     */
    public final double getRight()
    {
        return getX() + getWidth();
    }

    /**
     * Returns the edge of the bottom border.
     *
     * @return the y coordinate of the bottom edge
     */
    public final double getBottom()
    {
        return getY() + getHeight();
    }

    /**
     * Truncates the rectangle to an integer-based rectangle.
     *
     * @return an integer rectangle
     */
    public final Rectangle toIntRectangle()
    {
        // Each value is truncated toward zero on its own. For example, x 1.7 with width 2.6 gives
        // x 1 and width 2, so the right edge moves from 4.3 to 3.
        return new Rectangle((int) getX(), (int) getY(), (int) getWidth(),
                (int) getHeight());
    }
}
