/*
 * Renders list entries that are themselves Swing components by recolouring and returning them,
 * striping unselected rows; any other value falls back to the default label renderer.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

public final class ColorRowRenderer extends DefaultListCellRenderer {

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
        if (!(value instanceof JComponent))
            return super.getListCellRendererComponent(list, value, index, selected, focused);

        // The value itself becomes the cell component, so the colours set here stay on it after
        // painting.
        Component c = (Component) value;
        if (selected) {
            c.setBackground(list.getSelectionBackground());

            c.setForeground(list.getSelectionForeground());
        } else {
            c.setBackground(getRowBackground(list, index));

            c.setForeground(list.getForeground());
        }
        return c;
    }

    private static Color getRowBackground(JList list, int index) {
        // Even indices use the list background and odd ones the palette Highlight colour; index 3
        // gives 3 % 2 = 1, so Highlight.
        if (index % 2 == 0)
            return list.getBackground();
        return PaletteManager.getColor("Highlight");
    }
}
