/*
 * Renders table cells as one centred, opaque JLabel whose icon depends only on whether the value
 * is null, with the value's text as tooltip and accessible description. Setting either icon grows
 * the label's minimum and preferred size to fit it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;

public final class IconTableCellRenderer extends BaseCellRenderer {
    private Icon defaultIcon = null;
    private Icon nullIcon = null;
    private final JLabel label = new JLabel();
    /**
     * Sizes start at 16 and only grow, since updateSize keeps the larger of the current and new
     * dimensions.
     */
    private int cellWidth = 16;
    private int cellHeight = 16;

    public IconTableCellRenderer() {
        label.setOpaque(true);
        updateLabelSize();
    }

    // Used for rendering non-null values, and null values when no null icon is set
    public final void setDefaultIcon(Icon i) {
        defaultIcon = i;
        updateSize(i);
    }

    // Used for rendering null values
    public final void setNullIcon(Icon i) {
        nullIcon = i;
        updateSize(i);
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean focused, int row, int col) {
        // The shared label is opaque, so its background is set on every call; otherwise the
        // previous cell's colour would remain.
        label.setBackground(isSelected ? table.getSelectionBackground() : rowBackground(row, table));

        Icon i = getIconFor(value);
        String s = value != null ? value.toString() : null;

        label.setIcon(i);
        label.setHorizontalAlignment(JLabel.CENTER);
        label.setToolTipText(s);
        label.getAccessibleContext().setAccessibleDescription(s);

        return label;
    }

    private Icon getIconFor(Object value) {
        Icon i = null;
        // A null value uses the null icon when one is set; otherwise, and for every non-null
        // value, the default icon is used, which may itself be null.
        if (value == null)
            i = nullIcon;
        if (i == null)
            i = defaultIcon;
        return i;
    }

    private void updateSize(Icon i) {
        if (i != null) {
            cellWidth = Math.max(cellWidth, i.getIconWidth());
            cellHeight = Math.max(cellHeight, i.getIconHeight());
            updateLabelSize();
        }
    }

    private void updateLabelSize() {
        // Adds 4 pixels of padding: a 24×20 icon after the 16×16 start gives 28×24.
        Dimension d = new Dimension(cellWidth + 4, cellHeight + 4);
        label.setMinimumSize(d);
        label.setPreferredSize(d);
    }
}
