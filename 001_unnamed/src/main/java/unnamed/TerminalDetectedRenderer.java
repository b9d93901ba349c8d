/*
 * Table cell renderer for a Boolean column: true shows the chooser's detected icon and a tooltip,
 * while false leaves the cell blank with no tooltip.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class TerminalDetectedRenderer extends DefaultTableCellRenderer
{
    private final TerminalChooser outer;

    public TerminalDetectedRenderer(final TerminalChooser chooser) {
        super();
        outer = chooser;
    }

    public final Component getTableCellRendererComponent(final JTable table,
                                                   final Object value,
                                                   final boolean selected,
                                                   final boolean focused,
                                                   final int row,
                                                   final int col)
    {
        // An empty string is passed instead of the value, so the cell shows no text while
        // selection and focus styling still apply.
        super.getTableCellRendererComponent(table, "", selected, focused, row, col);
        // The value must be a non-null Boolean; anything else throws.
        final boolean inUse = ((Boolean)value).booleanValue();
        setIcon(inUse ? TerminalChooser.detectedIconOf(outer) : null);
        setToolTipText(inUse ? "Terminal detected on local network segment." : null);
        return this;
    }
}
