/*
 * Draws Boolean table cells as one reused check box and sends other values to the base renderer.
 * The check box shows the value, is enabled only when the cell is editable, and gets a tooltip
 * from a TextFormatter chosen by the state. The tooltip comes from formatValue for a true cell and
 * formatName for a false one, each given the row and editability.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.border.Border;

public final class CheckBoxCellRenderer extends BaseCellRenderer
{


    private final JCheckBox checkBox;
    private Border border;
    private final TextFormatter textProvider;

    public CheckBoxCellRenderer()
    {
        this("Off", "On");
    }

    private CheckBoxCellRenderer(String s, String s1)
    {
        // The strings reach ChoiceOption in reverse order, so the no-argument constructor passes
        // "On" first and "Off" second.
        this(new ChoiceOption(s1, s));
    }

    public CheckBoxCellRenderer(TextFormatter cv)
    {
        checkBox = new JCheckBox();
        border = BorderFactory.createLineBorder(PaletteManager.getColor("PrimaryTwo"), 1);
        // 0 is SwingConstants.CENTER, which centres the box in the cell.
        checkBox.setHorizontalAlignment(0);
        checkBox.setBorderPainted(true);
        textProvider = cv;
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        if(!(obj instanceof Boolean))
        {
            // Non-Boolean values, null included, skip the check box.
            return super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
        } else
        {
            boolean flag2 = ((Boolean)obj).booleanValue();
            checkBox.setSelected(flag2);
            checkBox.setEnabled(jtable.isCellEditable(i, j));
            String s = labelFor(i, flag2, jtable.isCellEditable(i, j));
            checkBox.setToolTipText(s);
            checkBox.setBackground(flag ? jtable.getSelectionBackground() : jtable.getBackground());
            // The line border appears only on the cell that has focus.
            checkBox.setBorder(flag1 ? border : null);
            checkBox.getAccessibleContext().setAccessibleDescription(toggleTooltip(obj));
            return checkBox;
        }
    }

    private String labelFor(int i, boolean flag, boolean flag1)
    {
        return flag ? textProvider.formatValue(i, flag1) : textProvider.formatName(i, flag1);
    }

    private static String toggleTooltip(Object obj)
    {
        return (new StringBuffer()).append("Toggle ").append(obj).toString();
    }
}
