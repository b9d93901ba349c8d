/*
 * Renders table cells by taking the default label renderer's component and restyling it by the
 * value's type. CellText shows its own text and tooltip, yellow when highlighted. CellCount turns
 * red when active and above zero. Long is formatted with the default locale's grouping. Anything
 * else is shown blank, red, with an "Unknown Instance Of" tooltip. Count and Long cells take their
 * tooltip from column 0 of the same row.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ColoredCellRenderer2 extends DefaultTableCellRenderer
{
    private String iconName = null;

    public ColoredCellRenderer2()
    {
        iconName = null;
    }
    
    @Override
    public final Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean isFocus, int row, int col)
    {
        // The super call applies the selection and focus colours and sets text from toString; each
        // branch below then overrides text, tooltip, icon and foreground as needed.
        JLabel label= (JLabel) (super.getTableCellRendererComponent(table, o, isSelected, isFocus, row, col));
        if((o instanceof CellText))
        {
            CellText string = (CellText)o;
            label.setText(string.text);
            label.setToolTipText(string.tooltip);
            label.setForeground(string.highlighted ? Color.YELLOW : Color.BLACK);
            if(string.highlighted)
            {
                if(iconName != null)
                {
                    label.setIcon(IconLoader.getIcon(this, iconName));
                    label.setVerticalTextPosition(0);
                    label.setHorizontalTextPosition(10);
                } else
                {
                    label.setIcon(null);
                }
            }
        } else
        if((o instanceof CellCount))
        {
        	CellCount count = (CellCount)o;
            label.setText(count.toString());
            label.setIcon(null);
            label.setToolTipText(getTooltipText(row, table));
            // Red only when the counter is active and its count is positive, e.g. active with
            // count 3; an inactive counter or a count of 0 stays black.
            label.setForeground(count.active && count.count > 0L ? Color.RED : Color.BLACK);
        } else
        if((o instanceof Long))
        {
            NumberFormat numberFormat = NumberFormat.getInstance();
            Long long1 = (Long)o;
            label.setIcon(null);
            label.setText(numberFormat.format(long1.longValue()));
            label.setToolTipText(getTooltipText(row, table));
        } else
        {
            label.setIcon(null);
            label.setText("");
            label.setToolTipText("Unknown Instance Of");
            label.setForeground(Color.RED);
        }
        return label;
    }


	/**
	 * Column 0 of the row is cast to CellCount and its tooltip field is used, so count and Long
	 * cells share the tooltip of the row's first cell; with a null table the result is the empty
	 * string.
	 */
	private static String getTooltipText(int row, JTable table)
    {
        String toolTip = "";
        if(table != null)
        {
        	CellCount cellCount = (CellCount)table.getValueAt(row, 0);
            toolTip = cellCount.tooltip;
        }        
        return toolTip;
    }
}
