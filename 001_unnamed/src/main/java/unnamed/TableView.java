package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Any kind of table view implements the standard markers.
 */
public interface TableView extends Describable2, ViewMarker {
    /**
     * The table data and row selection, exposed so that callers can work on the table.
     */
    public TableModel getTableModel();
    public ListSelectionModel getSelectionModel();
}
