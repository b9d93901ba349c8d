package unnamed;

import java.util.Comparator;

import javax.swing.table.TableModel;

/**
 * Sortable row. The sort key can be set.
 * The actual row to which the sorted row corresponds is the argument needed
 * to construct this class.
 */
public final class SortableRow implements Comparable
{
    /**
     * Stands for one model row; reads and writes go to that row in the model.
     */
    public SortableRow(TableModel table, int row, int sortColumn, Comparator comparator)
    {
        model = table;
        this.row = row;
        // The sort key is read once here, so later edits to the cell do not move the row until it
        // is rebuilt. Without a sort column the key is the row number, giving model order.
        sortKey = sortColumn == -1 ? new Integer(row) : getValueAt(sortColumn);
        this.comparator = comparator;
    }

    public final boolean isCellEditable(int column)
    {
        return model.isCellEditable(row, column);
    }

    public final Object getValueAt(int column)
    {
        return model.getValueAt(row, column);
    }

    public final void setValueAt(Object value, int column)
    {
        model.setValueAt(value, row, column);
    }

    public final int compareTo(Object other)
    {
        SortableRow otherRow = (SortableRow)other;
        Object key1 = sortKey;
        Object key2 = otherRow.sortKey;

        // With ComparableComparator, a null key on this row throws NullPointerException.
        return comparator.compare(key1, key2);
    }

    public final boolean isSameRow(SortableRow other)
    {
        // Rows are the same when they point at the same model row, whatever their keys.
        return row == other.row;
    }

    public final boolean isInRange(int first, int last)
    {
        // Both ends are inclusive.
        return row >= first && row <= last;
    }

    /**
     * The table that we maintain a list of sorted rows for.
     * All access to this row is sent to the corresponding row in this table.
     */
    private TableModel model;

    /**
     * The row of model that we act as.
     */
    private int row;

    private Object sortKey;

    private Comparator comparator;
}
