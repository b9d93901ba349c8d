package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell's text in a fixed font and colour on the background set in its field.
 */
public final class ColoredCellRenderer extends DefaultTableCellRenderer
{
    public Color background;

    public ColoredCellRenderer(Font font, Color foreground)
    {
        Preconditions.checkNotNull(font, foreground);
        setFont(font);
        setForeground(foreground);
        // Starts as the renderer's default background.
        background = getBackground();
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column)
    {
        // Passing not selected and not focused keeps selection and focus from changing the look.
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        // Set on every call, so a change to the background field shows on the next paint.
        setBackground(background);
        return this;
    }
}
