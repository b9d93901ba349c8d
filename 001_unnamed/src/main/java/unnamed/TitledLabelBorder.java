package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * Etched border with a title of an icon and text on its top edge.
 */
public class TitledLabelBorder extends AbstractBorder {
	private static final int GAP = 4;
	private final JLabel label;
	private final Border line = BorderFactory.createEtchedBorder();
	private final CellRendererPane pane = new CellRendererPane();

	public TitledLabelBorder(String title, Icon icon) {
		label = new JLabel(title, icon, JLabel.LEADING);
		label.setFont(UIManager.getFont("TitledBorder.font"));
		label.setForeground(UIManager.getColor("TitledBorder.titleColor"));
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		final Insets l = line.getBorderInsets(c);
		insets.set(label.getPreferredSize().height + GAP, l.left + GAP, l.bottom + GAP, l.right + GAP);
		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		final Dimension d = label.getPreferredSize();
		line.paintBorder(c, g, x, y + d.height / 2, width, height - d.height / 2);
		// The line is blanked behind the title.
		g.setColor(c.getBackground());
		g.fillRect(x + 2 * GAP, y, d.width + 2 * GAP, d.height);
		pane.paintComponent(g, label, (Container) c, x + 3 * GAP, y, d.width, d.height);
	}
}
