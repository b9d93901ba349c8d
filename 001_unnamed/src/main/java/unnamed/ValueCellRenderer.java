/*
 * Renders table value cells with one reused EnterKeyComponent. Colour, tooltip and border show
 * whether the cell is editable, selected and focused.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JTable;

public final class ValueCellRenderer extends BaseCellRenderer {
    private final EnterKeyComponent valueLabel = new EnterKeyComponent();
    /**
     * While null, every cell counts as editable.
     */
    public CellEditor editor = null;

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Only IpAddress2 values update the shown value; any other value leaves the text from the
        // last rendered cell and just resets the colour to black.
        if (value instanceof IpAddress2) {
            IpAddress2 addr = (IpAddress2) value;
            valueLabel.setValue(addr);
            valueLabel.setForeground(isEditable(column, row) ? Color.BLACK : Color.RED);
        } else {
            valueLabel.setForeground(Color.BLACK);
        }
        (table.isCellEditable(row, column) ? valueLabel : valueLabel).setToolTipText(table.isCellEditable(row, column) ? "(Click or F2 to edit)" : "(Not editable)");
        // Gray for cells the table reports as not editable overrides the colour set above.
        if (!table.isCellEditable(row, column))
            valueLabel.setForeground(Color.GRAY);
        (isSelected ? valueLabel : valueLabel).setBackground(isSelected ? table.getSelectionBackground() : rowBackground(row, table));
        if (hasFocus) {
            valueLabel.setBorder(BorderFactory.createLineBorder(PaletteManager.getColor("PrimaryTwo"), 1));
            // A focused editable cell gets the row background even when it is selected.
            if (table.isCellEditable(row, column))
                valueLabel.setBackground(rowBackground(row, table));
        } else {
            valueLabel.setBorder(null);
        }
        AccessibleContext ac = valueLabel.getAccessibleContext();
        // Gives "IpAddress " followed by the value, or "IpAddress null".
        ac.setAccessibleDescription(describeValue(value));
        return valueLabel;
    }

    private boolean isEditable(int row, int column) {
        if (editor == null) {
            return true;
        }
        return editor.isEditable(row, column);
    }

    private static String describeValue(Object value) {
        StringBuffer desc = new StringBuffer();
        desc.append("IpAddress ");
        desc.append(value);
        return desc.toString();
    }
}
