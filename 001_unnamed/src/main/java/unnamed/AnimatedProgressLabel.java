/*
 * Centered label that paints a striped progress bar behind its text and then the text on top. The
 * filled part covers the fraction (currentValue - value) / (maximum - value) of the inner width,
 * and the remainder is drawn fainter. Stripe positions come from the clock, so they move only when
 * the label repaints, for example after setCurrentValue.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class AnimatedProgressLabel extends JLabel {

    public int value = 0;
    public int maximum = 100;

    private int currentValue;
    private int period;
    private final Color primaryColor = PaletteManager.getColor("PrimaryTwo");
    private final Color fillColor = new Color(primaryColor.getRed(), primaryColor.getGreen(), primaryColor.getBlue(), 136);
    private final Color stripeColor = new Color(primaryColor.getRed(), primaryColor.getGreen(), primaryColor.getBlue(), 56);

    public AnimatedProgressLabel( final int period) {
        super();
        this.period = period;
        this.setHorizontalAlignment(SwingConstants.CENTER);
        this.setFont(PaletteManager.getDefaultFont());
    }

    public final void paint(final Graphics aGC) {
        // When value equals maximum no bar is painted, which also keeps the bounds methods from
        // dividing by zero.
        if (value != maximum) {
            // Each part gets its own Graphics copy, so the clip set in drawStripes does not carry
            // over to the other part or to the text.
            Graphics gc = aGC.create();
            drawStripes(gc, getFilledBounds(), fillColor);
            gc.dispose();
            gc = aGC.create();
            drawStripes(gc, getEmptyBounds(), stripeColor);
            gc.dispose();
        }
        super.paint(aGC);
    }

    private void drawStripes(final Graphics aGC, final Rectangle aBounds, final Color aColor) {
        final int maxy = aBounds.y + aBounds.height;
        final int stripeWidth = aBounds.height;
        final int slant = stripeWidth * 3 / 4;

        // Time is counted in units of period milliseconds, so the stripes shift one pixel per
        // period; with height 20 the offset cycles through 0 to 19.
        final long time = System.currentTimeMillis() / period;
        final int offset = (int) ((time - aBounds.x) % aBounds.height);

        aGC.setClip(aBounds.x, aBounds.y, aBounds.width, aBounds.height);

        aGC.setColor(aColor);
        // Starting two heights to the left lets the slanted stripes cover the left edge too; with
        // height 20 each stripe is 15 pixels wide and repeats every 20.
        int xi = aBounds.x + offset - 2 * aBounds.height;
        while (xi < aBounds.x + aBounds.width) {
            aGC.fillPolygon(new int[]{xi, xi + aBounds.height, xi + aBounds.height + slant, xi + slant},
                    new int[]{maxy, aBounds.y, aBounds.y, maxy}, 4);
            xi += aBounds.height;
        }

        aGC.setColor(PaletteManager.getColor("SecondaryThree"));
        aGC.drawRect(aBounds.x, aBounds.y, aBounds.width - 1, aBounds.height - 1);
    }

    private Rectangle getFilledBounds() {
        final Dimension dim = getSize();
        final int w = dim.width - 8;
        final int h = dim.height - 8;
        // Uses a four-pixel inset on every side; for example, width 108, value 0, maximum 100 and
        // currentValue 25 give 25 of the 100 inner pixels.
        return new Rectangle(4, 4, w * (currentValue - value) / (maximum - value), h);
    }

    private Rectangle getEmptyBounds() {
        final Dimension dim = getSize();
        final int w = dim.width - 8;
        final int h = dim.height - 8;
        final int x0 = w * (currentValue - value) / (maximum - value);
        // Starts where the filled part ends, so in that example it covers the remaining 75 pixels
        // from x 29.
        return new Rectangle(x0 + 4, 4, w - x0, h);
    }

    public final void setCurrentValue(final int aCurrentValue) {
        currentValue = aCurrentValue;
        repaint();
    }
}
