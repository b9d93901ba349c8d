/*
 * Supplies and stores cell values for the panel's two-column address table. It resolves each
 * column index through the panel's columnNames map to either a 1-based row number or the address
 * at that row of the panel's list.
 */
package unnamed;

public final class IpAddressTableCellProvider implements GridCellAccess {

    private final IpAddressTablePanel panel;

    IpAddressTableCellProvider(IpAddressTablePanel root) {
        panel = root;
    }

    public final Object valueAt(int row, int column) {
        Object retObj = null;

        Object key = panel.columnNames.get(new Integer(column));

        if (key == "ID") {
            retObj = new Integer(row + 1);
        } else if (key == "Server IP Address") {
            retObj = panel.model.get(row);
        } else {
            assert false;
        }
        return retObj;
    }

    public final void setValueAt(Object data, int row, int column) {

        Object key = panel.columnNames.get(new Integer(column));

        if (key == "Server IP Address") {
            IpAddress2 address;
            // A null edit writes nothing and only redraws the rows from the list, so the cell
            // shows the stored address again.
            if ((address = (IpAddress2) data) == null) {
                panel.refreshRows();
                return;
            }
            panel.model.set(row, (IpAddress2) data);
        } else {
            assert false;
        }
    }

    public final boolean isCellEditable(int row, int column) {
        return true;
    }
}
