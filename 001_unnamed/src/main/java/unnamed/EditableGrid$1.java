/*
 * Cell-access adapter that forwards reads and writes to the owning grid's getValueAt and
 * setValueAt and reports every cell as editable. The second constructor ignores its marker
 * argument.
 */
package unnamed;

public final class EditableGrid$1 implements GridCellAccess {
    private final EditableGrid owner;

    private EditableGrid$1(EditableGrid owner) {
        this.owner = owner;
    }

    public final Object valueAt(int row, int column) {
        return owner.getValueAt(row, column);
    }

    public final void setValueAt(Object value, int row, int column) {
        owner.setValueAt(value, row, column);
    }

    public final boolean isCellEditable(int row, int column) {
        return true;
    }

    public EditableGrid$1(EditableGrid owner, EditableGrid$2 marker) {
        this(owner);
    }
}
