package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/** A list cell renderer that gives port ids an appropriate tool tip, and
 * renders them in a special colour if they have aliases defined.
 */

public final class ColoredListCellRenderer extends DefaultListCellRenderer {
  private final Color foreground;

  public ColoredListCellRenderer(Color foreground) {
    this.foreground = foreground;
  }

  /**
   * Port ids get their alias as tool tip and the custom colour when an alias exists; other values
   * render normally.
   */
  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
    Component component;
    if (value instanceof PortId) {
      PortId port = (PortId) value;
      ((JComponent) (component = super.getListCellRendererComponent(list, port, index, isSelected, hasFocus))).setToolTipText(port.getAlias());
      if (port.hasAlias()) {
        component.setForeground(foreground);
      }
    } else {
      component = super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
    }
    return component;
  }
}
