/*
 * Swaps in any replacement registered for an item, then lets the default renderer draw it.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * List renderer that can replace displayed items and shows their
 * descriptions as tooltips.
 */
public final class TooltipListCellRenderer extends DefaultListCellRenderer {

    private final Map overrides = new HashMap();

    public TooltipListCellRenderer() {}

    public final void setOverride(Object item, Object replacement) {
        overrides.put(item, replacement);
    }

    public final Component getListCellRendererComponent(JList list,
        Object item, int index, boolean selected, boolean hasFocus) {
        // The replacement is applied before rendering, so its text is shown, along with its
        // description when it is a TooltipProvider; a null item can also be mapped.
        if (overrides.containsKey(item)) {
            item = overrides.get(item);
        }
        Component component = super.getListCellRendererComponent(list, item,
            index, selected, hasFocus);
        // Tooltips are set only for TooltipProvider items that are drawn by a JComponent.
        if (item instanceof TooltipProvider &&
            component instanceof JComponent) {
            TooltipProvider provider = (TooltipProvider) item;
            ((JComponent) component).setToolTipText(provider.getDescription());
        }
        return component;
    }

}
