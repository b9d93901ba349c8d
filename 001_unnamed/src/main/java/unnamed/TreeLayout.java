package unnamed;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays out the rows of a device tree as the chassis of a terminal type holds them: one line per
 * location in chassis order, the modules of a location side by side and the ODU of an option slot
 * beside that slot's module. An optional header goes above the lines.
 */
public final class TreeLayout {
    private final Category category;
    private final List locations = new ArrayList();
    private final List components = new ArrayList();
    private JComponent header = null;
    private JPanel panel = null;

    public TreeLayout(Category category) {
        Preconditions.checkNotNull(category);
        this.category = category;
    }

    /**
     * @param location the location of the row; an ODU row goes on the line of its option slot
     * @param level    the component type of the row
     */
    public final void add(Address2 location, ComponentType level, JComponent component) {
        Preconditions.checkNotNull(location, component);
        locations.add(level == ComponentType.ODU && location.getParent() != null ? location.getParent() : location);
        components.add(component);
    }

    public final void add(JComponent header) {
        this.header = header;
    }

    /** Places the rows and returns the panel; locations of other terminal types go last. */
    public final JComponent build() {
        panel = new JPanel(new FormLayout());
        panel.setOpaque(false);
        int line = 0;
        if (header != null) {
            panel.add(header, new GridConstraints(0, line++, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        }
        Address2[] order = category.getAddresses();
        boolean[] placed = new boolean[components.size()];
        for (int i = 0; i <= order.length; i++) {
            int column = 0;
            for (int j = 0; j < components.size(); j++) {
                boolean here = i < order.length ? locations.get(j) == order[i] : !placed[j];
                if (here && !placed[j]) {
                    panel.add((JComponent) components.get(j), new GridConstraints(column++, line, 1, 1, 0.0, 0.0, 18, 0,
                        new Insets(0, 0, 4, 6), 0, 0));
                    placed[j] = true;
                }
            }
            if (column > 0) {
                line++;
            }
        }
        panel.add(new SpacerPanel2(), new GridConstraints(10, line, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        return panel;
    }

    /** Repaints the built panel after a row changed its look. */
    public final void refresh() {
        if (panel != null) {
            panel.revalidate();
            panel.repaint();
        }
    }
}
