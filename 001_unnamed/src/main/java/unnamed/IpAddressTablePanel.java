/*
 * Keeps a row table in step with an ObjectList of IP addresses, and canAddRow reports room while
 * the list holds fewer than five. The cell provider reads this panel's list and column map back to
 * fill cells. start builds a new table and columns. List events call refreshRows, which rebuilds
 * the rows when their count differs from the list size. The add and remove methods edit the list
 * and then refresh the table.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class IpAddressTablePanel extends BaseModelController implements VlanTagging, ColumnInfoSource {

    final ObjectList model;

    private RowModel table = TableBuilder.build(new IpAddressTableCellProvider(this));
    /**
     * Maps column index to column name; configureColumns fills it and the cell provider reads it
     * to choose a column's value.
     */
    final Map columnNames = new HashMap();

    public IpAddressTablePanel(ModuleContext moduleAdapter, ObjectList dataModel) {
        super(moduleAdapter);

        Preconditions.checkNotNull(dataModel);

        this.model = dataModel;

        addLink((Describable2) dataModel);

        addDependent(dataModel);
    }

    /**
     * {@inheritDoc}
     */
    public final void onEvent(PropertyEvent event) {
        if (event.getSource() == model) {
            refreshRows();
        }
    }

    void refreshRows() {
        // When the sizes differ, all rows are cleared and one empty row is added per list entry;
        // for example, 3 entries against 2 rows gives 3 rows. Cell values then come from the
        // provider.
        if (model.size() != (getTableModel()).getRowCount()) {
            hasPending();
        }
        table.refreshRows();
        notifyChanged();
    }

    /**
     * {@inheritDoc}
     */
    public final void start() {

        // Each start builds a new table and column map before the base class starts.
        startNow();

        table.refreshRows();

        super.start();
    }

    private void startNow() {

        table = TableBuilder.build(new IpAddressTableCellProvider(this));
        configureColumns(table);
    }

    private void configureColumns(RowModel row) {
        columnNames.clear();

        columnNames.put(new Integer(0), "ID");
        row.addEntry("ID", false, null);

        columnNames.put(new Integer(1), "Server IP Address");
        row.addEntry("Server IP Address", true, null);
    }

    private void hasPending() {
        table.clearAll();
        int maxVal = model.size();
        for (int i = 0; i < maxVal; i++) {
            onDependenciesResolved();
        }
    }

    private void onDependenciesResolved() {
        int columnCount = (table.getTableModel()).getColumnCount();
        table.addRow(new Object[columnCount]);
        table.refreshRows();

        // scroll to the end of the table
        table.scrollToRow(99999);
    }

    public final boolean isPopulated() {
        return model.isSelectionEnabled();
    }

    public final void setEditable(boolean selectionEnabled) {
        model.setSelectionEnabled(selectionEnabled, true);
    }

    public final TableModel getTableModel() {
        return table.getTableModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    public final boolean isRowEditable(int row) {
        return table.isRowEditable(row);
    }

    public final Keyed getColumnInfo(int row) {
        return table.getRow(row);
    }

    public final void getState() {
        model.refresh();
    }

    public final void appendDefaultRow() {
        onDependenciesResolved();
        // The empty row is added before the list entry, and the entry is the placeholder address
        // 0.0.0.0.
        model.add(new IpAddress2("0.0.0.0"), true);
        table.refreshRows();

    }

    public final void removeSelected() {
        int row;
        // The selection must be a row that also exists in the list; the same index is selected
        // again after removal.
        if ((row = table.getSelectedRow()) != -1 && row < model.size()) {
            model.removeAt(table.getSelectedRow());
            table.selectRow(row);
            table.refreshRows();
        }
    }

    public final boolean hasRows() {
        return model.size() != 0;
    }

    public final boolean canAddRow() {
        return model.size() < 5;
    }
}
