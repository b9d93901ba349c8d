/*
 * Draws table cells as a reused text field showing the value's toString. The tooltip says whether
 * the cell can be edited. The background follows selection, and a line border marks the focused
 * cell. A null value shows no text and no tooltip.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;

public final class TextCellRenderer extends BaseCellRenderer
{

    private final JTextField textField = new JTextField();

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        String s = null;
        String s1 = null;
        if(obj != null)
        {
            s = obj.toString();
            s1 = jtable.isCellEditable(i, j) ? "(Click or F2 to edit)" : "(Not editable)";
        }
        textField.setText(s);
        textField.setToolTipText(s1);
        // Selected cells use the table's selection colour; others use rowBackground for their row.
        textField.setBackground(flag ? jtable.getSelectionBackground() : rowBackground(i, jtable));
        if(flag1)
        {
            textField.setBorder(BorderFactory.createLineBorder(PaletteManager.getColor("PrimaryTwo"), 1));
            // A focused editable cell switches back to the row colour, even when it is selected.
            if(jtable.isCellEditable(i, j))
            {
                textField.setBackground(rowBackground(i, jtable));
            }
        } else
        {
            textField.setBorder(null);
        }
        textField.getAccessibleContext().setAccessibleDescription(descriptionFor(obj));
        return textField;
    }

    private static String descriptionFor(Object obj)
    {
        // A null value appends "null", so the description reads "String null".
        return (new StringBuffer()).append("String ").append(obj == null ? null : obj.toString()).toString();
    }
}
