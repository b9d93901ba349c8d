/*
 * Shows a table of tributary lines and the loopback control of the line selected in it. The line
 * model, alarm panel and control are both dependents and links, and each event from them ends in
 * onEvent. If the line count differs from the count the table was built for, onEvent rebuilds the
 * table model and its selection handling; otherwise it only refreshes the rows. Choosing a row
 * passes the 1-based line number to the control and names the line in the header. Cells computes
 * each value on request from the line and alarm models: row number, line name, and the names of
 * active events.
 */
package unnamed;

import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * The tributary lines of a DAC with their event indicators and the loopback control of the
 * selected line (ConfigKeys.COMPOSITE_VIEW, SYNCHRONIZER, DIVIDER): a table of the lines, the
 * control for the selected one and a header naming it. The trap, counter and binding models of a
 * DAC are loaded with it when given.
 */
public final class CompositeView extends BaseModelController implements ColumnInfoSource {
    private static final String[] COLUMNS = {"Line", "Name", "Events"};
    private final EthernetCapacityModel lines;
    private final AlarmPanel alarms;
    private final ControlView2 control;
    private final JLabel header = new JLabel();
    private final GatedPanel extras = new GatedPanel();
    /**
     * A placeholder with no columns or rows, used until the first rebuild replaces it.
     */
    private RowModel table = TableBuilder.build(new Cells());
    /**
     * -1 until the first rebuild, so isReady stays false until the table has been built once.
     */
    private int builtCount = -1;

    public CompositeView(EthernetCapacityModel lines, AlarmPanel alarms, ControlView2 control, TrapDestinationList traps,
            CounterSnapshotList counters, PortBinding binding, ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(lines, alarms, control);
        this.lines = lines;
        this.alarms = alarms;
        this.control = control;
        ChannelListener[] parts = {lines, alarms, control};
        for (int i = 0; i < parts.length; i++) {
            addDependent(parts[i]);
            addLink(parts[i]);
        }
        // Unlike the three parts above, these are registered only as dependents, not as links, and
        // are not checked for null.
        addDependent(traps, true, true);
        addDependent(counters, true, true);
        addDependent(binding, true, true);
    }

    public final void onEvent(PropertyEvent event) {
        // Only a change in line count needs new rows; with the same count the existing rows
        // re-read their cells.
        if (lines.getCount() != builtCount) {
            rebuild();
        } else {
            table.refreshRows();
        }
        notifyChanged();
    }

    private void rebuild() {
        builtCount = lines.getCount();
        // Built aside and assigned to table only at the end, so getTableModel and
        // getSelectionModel return new objects after a rebuild.
        RowModel rows = TableBuilder.build(new Cells());
        for (int i = 0; i < COLUMNS.length; i++) {
            rows.addEntry(COLUMNS[i], false, null);
        }
        for (int i = 0; i < builtCount; i++) {
            // Rows hold no values of their own; the table was built with a Cells instance, which
            // computes each value from the row and column.
            rows.addRow(new Object[COLUMNS.length]);
        }
        rows.refreshRows();
        // Single selection gives the control at most one line to act on.
        rows.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        rows.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                selectLine();
            }
        });
        table = rows;
        if (builtCount > 0) {
            table.selectRow(Math.min(control.getLine(), builtCount) - 1);
        }
    }

    private void selectLine() {
        int row = table.getSelectedRow();
        // With no row selected (-1), the control and header keep the previous line.
        if (row >= 0) {
            control.select(row + 1);
            header.setText("Line " + (row + 1) + ": " + lines.getNameAt(row));
        }
    }

    public final boolean isReady() {
        return isSelectable() && builtCount >= 0;
    }

    public final TableModel getTableModel() {
        return table.getTableModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    public final ListSelectionModel getListSelectionModel() {
        return getSelectionModel();
    }

    public final Keyed getColumnInfo(int column) {
        return table.getRow(column);
    }

    public final boolean hasControls() {
        // The control is offered only while a line is selected.
        return table.getSelectedRow() >= 0;
    }

    /** The loopback control of the selected line. */
    public final Component getTopControls() {
        return control.getControl();
    }

    public final Component getBottomControls() {
        return extras;
    }

    /** The name of the selected line. */
    public final Component getContent() {
        return header;
    }

    public final Component getComponent() {
        return control.getControl();
    }

    private final class Cells implements GridCellAccess {
        public Object valueAt(int row, int column) {
            if (column == 0) {
                // Column 0 shows the 1-based line number.
                return new Integer(row + 1);
            }
            if (column == 1) {
                return lines.getNameAt(row);
            }
            // Any column from 2 up lists the event names joined by ", ", for example "A, B" for
            // two slots, or an empty string when there are none.
            IconType[] events = alarms.getSlots(row);
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < events.length; i++) {
                text.append(i == 0 ? "" : ", ").append(events[i].name);
            }
            return text.toString();
        }

        public void setValueAt(Object value, int row, int column) {
            throw new UnsupportedOperationException("The line table is read only");
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }
}
