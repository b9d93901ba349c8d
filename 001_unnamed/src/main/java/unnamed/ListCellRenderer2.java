package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders list entries inside a padded panel.
 *
 */
public final class ListCellRenderer2
                extends DefaultListCellRenderer {
    /** The panel holding the rendered entry */
    private final GatedPanel panel;

    /** The grid constraints */
    private final GridConstraints constraints = new GridConstraints(
        0, 0,
        1, 1,
        1.0, 1.0,
        18,
        0,
        new Insets(3, 0, 3, 0),
        0, 0
    );

    /** Constructs a ListCellRenderer2 */
    ListCellRenderer2(final TrafficPanel screen) {
        // The screen argument is unused.
        this.panel = new GatedPanel(new FormLayout());
    }

    /** Reimplemented to highlight the given entry and display it in the panel */
    public Component getListCellRendererComponent(
        JList list, Object value, int index,
        boolean isSelected, boolean listHasFocus
    ) {
        // Every list value must be a ListEntry or the cast fails.
        ListEntry type = (ListEntry) value;

        type.setHighlighted(isSelected);

        // One panel is reused for every cell, so the previous entry is cleared before the current
        // one is added.
        this.panel.removeAll();
        this.panel.add(type, this.constraints);
        return this.panel;
    }
}
