/*
 * Extends the default list renderer, reusing one label for every cell.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders each module with its location name and the icon of its type.
 */
public final class ResetListCellRenderer extends DefaultListCellRenderer {
    private ResetListCellRenderer(ModuleResetPanel panel) {
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        // The super call applies selection colours, font and focus border before the text and icon
        // are replaced.
        super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
        // Every list value must be a PhysicalComponent, or this cast throws ClassCastException.
        PhysicalComponent component = (PhysicalComponent) value;
        setText(component.getLocation().name);
        setIcon(((IconType) component.getType()).icon);
        return this;
    }

    public ResetListCellRenderer(ModuleResetPanel panel, ModuleSelectionListener listener) {
        this(panel);
    }
}
