/*
 * Renders a row of white badges with dark-grey borders, one per Address2 name, into a single
 * transparent image for use as a table-cell icon.
 */
package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Draws icons for table cells.
 */
public final class IconFactory {
	private static final int PAD = 3;
	private static final int GAP = 2;

	private IconFactory() {
	}

	/**
	 * One framed badge per location, side by side, each holding the location's name.
	 */
	public static ImageIcon createIcon(Address2[] addresses) {
		// A throwaway 1x1 image supplies font metrics so the final image can be sized before
		// anything is drawn.
		final Graphics2D probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		probe.setFont(PaletteManager.getSmallFont());
		final FontMetrics fm = probe.getFontMetrics();
		probe.dispose();
		int width = 0;
		for (int i = 0; i < addresses.length; i++)
			width += fm.stringWidth(addresses[i].name) + 2 * PAD + GAP;
		final int height = fm.getHeight() + 2;
		// The trailing gap is removed, so 66 becomes 64. With no addresses the width is 0, and
		// Math.max keeps the image at least 1 pixel wide.
		final BufferedImage image = new BufferedImage(Math.max(1, width - GAP), height, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(PaletteManager.getSmallFont());
		int x = 0;
		for (int i = 0; i < addresses.length; i++) {
			final int w = fm.stringWidth(addresses[i].name) + 2 * PAD;
			g.setColor(Color.WHITE);
			// Width and height less one keep the right and bottom border lines inside the image.
			g.fillRect(x, 0, w - 1, height - 1);
			g.setColor(Color.DARK_GRAY);
			g.drawRect(x, 0, w - 1, height - 1);
			g.drawString(addresses[i].name, x + PAD, 1 + fm.getAscent());
			x += w + GAP;
		}
		g.dispose();
		return new ImageIcon(image);
	}
}
