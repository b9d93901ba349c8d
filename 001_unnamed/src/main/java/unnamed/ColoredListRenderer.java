/*
 * List cell renderer for port ids: shows the port name, draws aliased ports in the configured
 * colour and others in black, and puts the alias in the tooltip.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class ColoredListRenderer extends DefaultListCellRenderer {

    private final Color foreground;

    public ColoredListRenderer(Color color) {
	foreground = color;
    }

    public final Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1) {
	// The superclass call sets selection colours and other default state first; the setText and
	// setForeground below then override them.
	super.getListCellRendererComponent(jlist, obj, i, flag, flag1);
	PortId portid = (PortId) obj;
	ColoredListRenderer renderer;
	String s;
	if (obj instanceof PortId) {
	    if (portid.hasAlias()) {
		setText(portid.getName());
		setForeground(foreground);
		s = portid.getAlias();
	    } else {
		setText(portid.getName());
		setForeground(Color.BLACK);
		s = portid.getAlias();
	    }
	} else {
	    // A null value ends up here and gets blank text and no tooltip.
	    setText("");
	    s = null;
	}
	renderer = this;
	renderer.setToolTipText(s);
	return this;
    }
}
