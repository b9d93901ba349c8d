/*
 * Renders an Integer percentage cell with one AnimatedProgressLabel reused for every cell, so each
 * call resets text, range, border and description.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public final class PercentageCellRenderer implements TableCellRenderer {
    private final AnimatedProgressLabel progressBar;
    /**
     * Colour is read from the palette key once, when the renderer is built.
     */
    private Border focusBorder = BorderFactory.createLineBorder(PaletteManager.getColor("PrimaryTwo"), 1);

    public PercentageCellRenderer(int refreshRate) {
        this.progressBar = new AnimatedProgressLabel(refreshRate);
        this.progressBar.setPreferredSize(new Dimension(100, 10));
        this.progressBar.setOpaque(false);
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // Null or negative shows "-" with value and maximum 0; otherwise 42 shows "42%" on a 0 to
        // 100 scale with setCurrentValue(42). A value that is not an Integer throws
        // ClassCastException.
        int i = value == null ? -1 : ((Integer) value).intValue();
        if (i < 0) {
            this.progressBar.setText("-");
            this.progressBar.value = 0;
            this.progressBar.maximum = 0;
        } else {
            this.progressBar.setText(i + "%");
            this.progressBar.value = 0;
            this.progressBar.maximum = 100;
            this.progressBar.setCurrentValue(i);
        }
        (hasFocus ? this.progressBar : this.progressBar).setBorder(hasFocus ? this.focusBorder : null);
        AccessibleContext ac = this.progressBar.getAccessibleContext();
        // Gives "Percentage 42%" or "Percentage -".
        ac.setAccessibleDescription(describePercentage(this.progressBar.getText()));
        return this.progressBar;
    }

    private static String describePercentage(String value) {
        StringBuffer desc = new StringBuffer();
        desc.append("Percentage ");
        desc.append(value);
        return desc.toString();
    }
}
