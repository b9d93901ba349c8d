/*
 * Adapts GridCellAccess calls to a TableController. Values come from computeValue, and an edit
 * only triggers onDataChanged, dropping the new value and its position. Every cell is editable
 * because supportsEditing returns true.
 */
package unnamed;

/**
    Forwards table callbacks to the owning controller.
*/
public final class TableDelegate implements GridCellAccess
{
    TableDelegate(final TableController owner)
    {
        this.owner = owner;
    }

    public final Object valueAt(final int row, final int column)
    {
        return owner.computeValue(row, column);
    }

    public final void setValueAt(final Object payload, final int row, final int column)
    {
        owner.onDataChanged();
    }

    public final boolean isCellEditable(final int row, final int column)
    {
        return TableController.supportsEditing();
    }

    private final TableController owner;
}
