package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * A grid of editable cells over a tributary capacity model (its content), with an active flag.
 * So far only what EditableGrid$1 (its cell access) and EditableGrid$2 (its status source) call;
 * nothing builds one yet. Declares no anonymous classes, since EditableGrid$1 and EditableGrid$2
 * are top-level classes of their own.
 */
public class EditableGrid extends DefaultTableModel {
    private final ProcessorView content;
    private boolean active;

    public EditableGrid(ProcessorView content) {
        this.content = content;
    }

    /**
     * Static accessors let EditableGrid$1 and EditableGrid$2 read the private fields without a
     * getter on the grid itself.
     */
    public static ProcessorView accessContent(EditableGrid grid) {
        return grid.content;
    }

    public static boolean accessActive(EditableGrid grid) {
        return grid.active;
    }
}
