/*
 * Table model over a replaceable list of rows: setRows stores the given list and fires a
 * data-changed event, while sorting always reports column zero, not ascending, and setSortColumn
 * ignores its argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecordTableModel extends U {
    private List rows = new ArrayList();
    public final List getRows() {
        return rows;
    }
    public final void setSortColumn(final int i) { }
    public final void setRows(final List records) {
        this.rows = records;
        fireTableDataChanged();
    }
    public final int getSortColumn() {
        return 0;
    }
    public final boolean isSortAscending() {
        return false;
    }
}
