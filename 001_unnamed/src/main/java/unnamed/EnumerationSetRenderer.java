/*
 * Renders a table cell whose value is an IconType array as a newly built icon strip on every call.
 * The strip is coloured for selection and gets a different border when focused. Its accessible
 * description lists the item names and pads with blanks up to the item limit.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;

public final class EnumerationSetRenderer extends BaseCellRenderer
{

    public EnumerationSetRenderer(Dimension dimension, int limit, int top, int bottom, int left, int right, int blank)
    {
        cellSize = dimension;
        blankSlots = blank;
        itemLimit = limit;
        plainBorder = BorderFactory.createEmptyBorder(top, left, bottom, right);
        // The focus border pairs a one-pixel line with padding that is one smaller on each side,
        // so its total inset matches plainBorder; for example, top 3 gives 1 + 2. A side given as
        // 0 keeps 0 padding, so that side grows by one pixel.
        selectedBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(PaletteManager.getColor("PrimaryTwo"), 1), BorderFactory.createEmptyBorder(Math.max(0, top - 1), Math.max(0, left - 1), Math.max(0, bottom - 1), Math.max(0, right - 1)));
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        IconType items[] = (IconType[])value;
        StateIconStrip strip = new StateIconStrip();
        JComponent component = strip.update(items, cellSize, itemLimit, blankSlots);
        component.setBackground(backgroundFor(isSelected, table, row));
        component.setBorder(hasFocus ? selectedBorder : plainBorder);
        component.getAccessibleContext().setAccessibleDescription(describeItems(value, itemLimit));
        return component;
    }

    private Color backgroundFor(boolean flag, JTable table, int i)
    {
        if(flag)
            return table.getSelectionBackground();
        else
            return rowBackground(i, table);
    }

    private static String describeItems(Object obj, int i)
    {
        String s = "EnumerationSet ";
        IconType items[] = (IconType[])obj;
        int count = 0;
        if(items != null && items.length > 0)
        {
            for(int k = 0; k < items.length; k++)
            {
                count++;
                s = (new StringBuffer()).append(s).append(items[k].getName()).append(" ").toString();
            }

        }
        // Adds one Blank per missing item. Items named A and B with a limit of 4 give
        // "EnumerationSet A B Blank Blank "; a null or empty array gives only blanks.
        for(int l = count; l < i; l++)
            s = (new StringBuffer()).append(s).append("Blank ").toString();

        return s;
    }

    private final int blankSlots;
    private final Dimension cellSize;
    private final Border plainBorder;
    private final Border selectedBorder;
    private final int itemLimit;
}
