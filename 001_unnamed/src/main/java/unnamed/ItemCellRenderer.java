/*
 * Renders each non-null list value, cast to Connectable2, as one shared NamedItemPanel showing its
 * location icon, node name and end label.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Displays the icon and names of each list item in a panel.
 */
public final class ItemCellRenderer extends DefaultListCellRenderer {
    /**
     * One panel serves every cell, because Swing only paints the returned component and does not
     * keep it.
     */
    private final NamedItemPanel panel = new NamedItemPanel();

    public ItemCellRenderer() {
        this.panel.setOpaque(true);
    }

    public final Component getListCellRendererComponent(JList list,
                                                        Object value,
                                                        int index,
                                                        boolean isSelected,
                                                        boolean cellHasFocus) {
        // Calling super first sets this label's selection and focus colours; its background is
        // then copied to the panel so selection highlighting shows.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // A null value falls back to the plain default label.
        if (value == null) return this;

        Connectable2 item = (Connectable2) value;
        this.panel.setIcon(item.getLocation().getIcon());
        this.panel.setCustomName(item.getNodeName());
        this.panel.setDisplayName(item.getEndLabel());
        this.panel.setBackground(this.getBackground());
        // Clears the preferred size before measuring so the panel's natural size is recomputed for
        // this item. The height is then held to at least 24; for example, 18 becomes 24 and 30
        // stays 30.
        this.panel.setPreferredSize(null);
        Dimension size = this.panel.getPreferredSize();
        this.panel.setPreferredSize(new Dimension(size.width, Math.max(24, size.height)));
        this.panel.setEmphasized(true);
        return this.panel;
    }
}
