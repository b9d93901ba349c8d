package unnamed;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Scrolling table of event records whose header sorts the rows.
 */
public final class EventTable extends JScrollPane {
    private final SortableTable table = new SortableTable();

    public EventTable() {
        setViewportView(table);
    }

    /** Shows the model's rows; the selection model is shared with the caller. */
    public void bind(TableModel model, ListSelectionModel selection) {
        table.setModel(model);
        // The caller's selection model replaces the table's own, so both see the same selection.
        table.setSelectionModel(selection);
    }
}
