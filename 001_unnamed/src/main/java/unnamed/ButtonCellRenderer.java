/*
 * Renders a table cell as a panel holding one labeled button, shown only for a Boolean true value.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

public final class ButtonCellRenderer extends BaseCellRenderer {
    private final JButton button;
    /**
     * One panel and one button serve every cell, so each call must reset the background and
     * visibility rather than rely on the last cell's state.
     */
    private final JPanel panel = new JPanel();

    public ButtonCellRenderer(String label) {
        if (label == null) {
            throw new NullPointerException();
        }
        button = new JButton(label);
        panel.add(button);
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (isSelected || hasFocus) {
            panel.setBackground(table.getSelectionBackground());
        } else {
            panel.setBackground(table.getBackground());
        }

        // Null, false or any non-Boolean value hides the button, while the panel still paints the
        // background.
        if (value instanceof Boolean && ((Boolean)value).booleanValue()) {
           this.button.setVisible(true);
        } else {
           this.button.setVisible(false);
        }

        return panel;
    }
}
