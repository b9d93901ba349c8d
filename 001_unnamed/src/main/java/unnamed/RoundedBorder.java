package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * One-pixel line border with rounded corners of the given radius; the radius is also the inset on
 * every side.
 */
public class RoundedBorder extends AbstractBorder {
	public Color color = PaletteManager.getColor("PrimaryTwo");
	private final int radius;

	public RoundedBorder(int radius) {
		this.radius = radius;
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(radius, radius, radius, radius);
		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// Works on a copy so the hint and colour do not leak into the caller's Graphics; dispose
		// releases the copy.
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color);
		// One less than the size keeps the right and bottom edges inside the bounds. Arc sizes are
		// diameters, hence twice the radius.
		g2.drawRoundRect(x, y, width - 1, height - 1, 2 * radius, 2 * radius);
		g2.dispose();
	}
}
