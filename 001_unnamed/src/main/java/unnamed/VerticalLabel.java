/*
 * Paints a gray band with text turned a quarter turn beside a column of components. The band
 * starts at the first component's y and spans the sum of all their heights, so the components are
 * taken to be stacked without gaps.
 */
package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;

/**
 * Painter used to display a rotated label beside a group of components.
 */
public final class VerticalLabel {
    public static final Color headerColor = new Color(0xffd0d0d0, true);
    public static final Color textColor = new Color(0x808080);

    private final String text;
    private final JComponent[] components;

    public VerticalLabel(String text, JComponent[] components) {
        this.text = text;
        this.components = components;
    }

    public final void paintLabel(Graphics2D g, int width) {
        // Needs at least one component; an empty array fails here with
        // ArrayIndexOutOfBoundsException.
        Point location = this.components[0].getLocation();
        int height = this.totalHeight();

        g.setColor(headerColor);
        g.fillRect(0, location.y, width - 1, height);

        AffineTransform transform = g.getTransform();
        AffineTransform rotated = new AffineTransform(transform);
        rotated.translate(location.x + width / 2, location.y + height / 2);
        // The matrix maps (x, y) to (y, -x), so text drawn along x runs upward on screen; the
        // translation puts the origin at the band's center.
        rotated.concatenate(new AffineTransform(0, -1, 1, 0, 0, 0));

        g.setTransform(rotated);

        FontMetrics fontMetrics = g.getFontMetrics();
        g.setColor(textColor);
        // The text is centered by half its width, and a baseline shift of about a third of the
        // ascent roughly centers the glyphs vertically.
        g.drawString(this.text, -fontMetrics.stringWidth(this.text) / 2, Math.round(0.65f * fontMetrics.getAscent() / 2));
        // Restoring the saved transform keeps later painting with g unrotated.
        g.setTransform(transform);
    }

    private int totalHeight() {
        int total = 0;
        for (int i = 0; i < this.components.length; i++) {
            total += this.components[i].getHeight();
        }
        return total;
    }
}
