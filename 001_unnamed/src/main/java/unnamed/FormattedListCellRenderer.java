package unnamed;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List renderer that shows decimal values in plain notation (e.g. 119 rather than 1.19E+2).
 */
public final class FormattedListCellRenderer extends DefaultListCellRenderer {
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean hasFocus) {
        // Only BigDecimal values are rewritten; any other value, null included, goes to the
        // default renderer unchanged.
        Object shown = value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value;
        return super.getListCellRendererComponent(list, shown, index, isSelected, hasFocus);
    }
}
