/*
 * Wraps one component in the center of a BorderLayout panel with an etched border in two palette
 * colors; the children are painted only while the panel is enabled.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public final class BorderedPanel extends JPanel {

	public BorderedPanel(Component embeddedComponent)
	{
		setBorder(BorderFactory.createEtchedBorder(ColorPalette.getColor("SecondaryFour"), ColorPalette.getColor("SecondaryOne")));
		setLayout(new BorderLayout());
		add(embeddedComponent, BorderLayout.CENTER);
	}

	public final void paintChildren(Graphics g) {
		if (isEnabled())
			super.paintChildren(g);
	}
}
