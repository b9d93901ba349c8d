/*
 * Paints a PaintablePanel in one of two ways. If it was built with state 1 and is not available,
 * it draws a filled box with an outline in palette colours instead of the panel's content;
 * otherwise it paints the content.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public final class DisabledOverlayPainter
{
	private boolean available = true;
	private PaintablePanel delegate = null;
	private int state = -1;

	public DisabledOverlayPainter(PaintablePanel aDelegate, int desiredState) {
		Assert.assertNotNull(aDelegate);
		delegate = aDelegate;
		state = desiredState;
	}

	public final void setDelegateEnabled(boolean enabled) {
		delegate.setActive(enabled);
	}

	public final void paint(Graphics g) {
		if ((state != 1) || (available)) {
			delegate.paintContent(g);
		}
		else {
			Graphics2D g2d = (Graphics2D)g.create();
			Dimension size = delegate.getSize();
			// One pixel comes off the width and height so the outline's right and bottom edges
			// fall inside the component.
			Rectangle2D.Float bounds = new Rectangle2D.Float(0.0F, 0.0F, size.width - 1, size.height - 1);
			g2d.setColor(PaletteManager.getColor("Unavailable"));
			g2d.fill(bounds);
			g2d.setColor(PaletteManager.getColor("SecondaryTwo"));
			g2d.draw(bounds);
			// The copy of the Graphics passed in is disposed here; the caller's context stays
			// usable.
			g2d.dispose();
		}
	}
}
