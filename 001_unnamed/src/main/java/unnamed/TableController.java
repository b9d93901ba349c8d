/*
 * Abstract table controller that keeps one RowModel and forwards selection, column, row and value
 * calls to it. The model gets its cell values through a TableDelegate, which calls back into the
 * subclass's computeValue and onDataChanged.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public abstract class TableController extends BaseModelController
        implements TableView, ColumnInfoSource
{
    public TableController(final ModuleContext context)
    {
        super(context);

        // this is passed out before subclass constructors have run, so subclass fields are still
        // unset at this point.
        tableModel = TableBuilder.build(new TableDelegate(this));
    }

    public static boolean supportsEditing()
    {
        // Always true, so the delegate reports every cell as editable.
        return true;
    }

    public abstract Object computeValue(final int row, final int column);

    public abstract void onDataChanged();

    /**
     * The column index is passed to isRowEditable, just as getColumnInfo passes it to getRow.
     */
    public final boolean isCellEditable(final int column)
    {
        return tableModel.isRowEditable(column);
    }

    public final int selectedRow()
    {
        return tableModel.getSelectedRow();
    }

    public final void clearSelection()
    {
        tableModel.getSelectionModel().clearSelection();
    }

    public final void selectRow(final int row)
    {
        tableModel.selectRow(row);
    }

    public final Keyed getColumnInfo(final int column)
    {
        return tableModel.getRow(column);
    }

    public final void setColumn(final String name, final boolean editable,
                                    final Keyed object)
    {
        tableModel.addEntry(name, editable, object);
    }

    public final void setRows(final Object[] rows)
    {
        tableModel.addRow(rows);
    }

    public final void clearRows()
    {
        tableModel.clearAll();
    }

    public final void refresh()
    {
        tableModel.refreshRows();
    }

    /**
     * Same call as refresh.
     */
    public final void reloadRows()
    {
        tableModel.refreshRows();
    }

    public final Object valueAt(final int row, final int column)
    {
        return tableModel.getCellValue(row, column);
    }

    public final TableModel getTableModel()
    {
        return tableModel.getTableModel();
    }

    public final ListSelectionModel getSelectionModel()
    {
        return tableModel.getSelectionModel();
    }

    private final RowModel tableModel;
}
