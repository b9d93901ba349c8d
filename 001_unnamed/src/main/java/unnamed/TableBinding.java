/*
 * Adapts a TrapDestinationPanel2 to GridCellAccess by forwarding cell reads and writes to the
 * panel, and reports every cell as editable.
 */
package unnamed;

public final class TableBinding implements GridCellAccess {
    public static final boolean assertionsDisabled = !(TrapDestinationPanel2.classRef == null
            ? (TrapDestinationPanel2.classRef = TrapDestinationPanel2.class)
            : TrapDestinationPanel2.classRef).desiredAssertionStatus();
    private final TrapDestinationPanel2 owner;

    private TableBinding(TrapDestinationPanel2 panel) {
        owner = panel;
    }

    public final Object valueAt(int i, int j) {
        return owner.valueAt(i, j);
    }

    public final void setValueAt(Object value, int i, int j) {
        // Rows at or beyond the panel's current source size are not written; with assertions
        // enabled they raise AssertionError, otherwise they are dropped.
        if (i < TrapDestinationPanel2.getSource(owner).size())
            owner.setValueAt(value, i, j);
        else if (!assertionsDisabled)
            throw new AssertionError();
    }

    public final boolean isCellEditable(int i, int j) {
        return true;
    }

    public TableBinding(TrapDestinationPanel2 panel, TableBindingToken token) {
        this(panel);
    }

}
