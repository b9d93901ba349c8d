/*
 * Describes one labelled form line: its label, grid row, component, anchor, insets and optional
 * icon. It builds GridConstraints that place the line in a grid. The short constructors use row 0
 * when none is given, anchor 2 and insets of 0, 6, 6, 0. The icon is the only field that can
 * change after construction.
 */
package unnamed;

import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public final class FormRow {

    public final String label;
    public final int row;
    public final JComponent component;
    private final int anchor;
    private final Insets insets;
    public ImageIcon icon;

    public FormRow(String label, JComponent component) {
        this(label, 0, component, 2, new Insets(0, 6, 6, 0), null);
    }

    public FormRow(String label, int row, JComponent component) {
        this(label, row, component, 2, new Insets(0, 6, 6, 0), null);
    }

    public FormRow(String label, int row, JComponent component, int anchor, Insets insets) {
        this(label, row, component, anchor, insets, null);
    }

    public FormRow(String label, int row, JComponent component, int anchor, Insets insets, ImageIcon icon) {
        this.label = label;
        this.row = row;
        this.component = component;
        this.anchor = anchor;
        this.insets = insets;
        this.icon = icon;
    }

    /**
     * Places the line at any given cell, keeping the stored anchor and insets.
     */
    public GridConstraints constraintsAt(int x, int y) {
        return new GridConstraints(x, y, 1, 1, 0.0, 0.0, 18, this.anchor, this.insets, 0, 0);
    }

    public GridConstraints constraintsForRow(int r) {
        // Keeps the stored insets but drops the left one for column 0, so the default (top 0, left
        // 6, bottom 6, right 0) becomes 0, 0, 6, 0.
        Insets is = new Insets(this.insets.top, 0, this.insets.bottom, this.insets.right);
        return new GridConstraints(0, r, 1, 1, 0.0, 0.0, 18, this.anchor, is, 0, 0);
    }

    /**
     * Every element must be a FormRow or the cast throws ClassCastException; only the components
     * change visibility, not the label strings.
     */
    public static void setRowsVisible(List rows, boolean isVisible) {
        for (Iterator rowsIt = rows.iterator(); rowsIt.hasNext();) {
            FormRow row = (FormRow)rowsIt.next();
            row.component.setVisible(isVisible);
        }
    }
}
