package unnamed;

import java.awt.EventQueue;
import java.math.BigDecimal;

import javax.swing.Icon;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * The VLAN tagging table of an Ethernet module (ConfigKeys.VLAN_SETTINGS): per port its tagging
 * policy, port VLAN ID and priority queue, kept in the module's port settings. The details of the
 * selected row describe what its policy does to incoming and outgoing frames. A module without
 * ports gets a table without columns.
 */
public final class VlanPortEditor extends BaseModelController implements VlanModule {
    private static final String PORT = "Port", NAME = "Name", TAGGING = "VLAN Tagging", VLAN_ID = "VLAN ID",
        QUEUE = "Priority Queue";

    private final ConfigurableGrid ports;
    /**
     * Starts as an empty table, so getTableModel and the selection model work before start.
     */
    private RowModel table = TableBuilder.build(new Cells());
    private final Selection selection = new Selection();

    public VlanPortEditor(ConfigurableGrid ports, ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(ports);
        this.ports = ports;
        addDependent(ports);
        addLink(ports);
    }

    public final void start() {
        RowModel rows = TableBuilder.build(new Cells());
        // A null entry list counts as no ports, which gives a table without columns.
        int count = ports.getEntries() == null ? 0 : ports.getRowCount();
        if (count > 0) {
            // Added in column order 0 to 4, matching the cases of Cells; only the last three are
            // editable.
            rows.addEntry(PORT, false, null);
            rows.addEntry(NAME, false, null);
            rows.addEntry(TAGGING, true, new ChoiceList(new Object[] {VlanPolicy.DO_NOTHING, VlanPolicy.QINQ,
                VlanPolicy.TAG_REMOVE, VlanPolicy.ADD_TAG, VlanPolicy.TAG_REMOVE_ALL, VlanPolicy.DROP_NON_VLAN}));
            // VLAN IDs run from 0 to 4095 and queues from 0 to 7, whole numbers in steps of 1.
            rows.addEntry(VLAN_ID, true, new ValueWrapper(range(4095)));
            rows.addEntry(QUEUE, true, new ValueWrapper(range(7)));
            // Cells supplies the values, so the rows only hold places.
            for (int i = 0; i < count; i++) rows.addRow(new Object[5]);
            rows.refreshRows();
        }
        // The listener moves from the old table to the new one, so only the shown table posts
        // selection notices. A restart also adds it only once.
        table.getSelectionModel().removeListSelectionListener(selection);
        table = rows;
        table.getSelectionModel().addListSelectionListener(selection);
        // The first port starts selected, so the details describe a port right away.
        if (count > 0) table.selectRow(0);
        super.start();
    }

    private static DecimalAllocation range(int max) {
        return new DecimalAllocation(BigDecimal.valueOf(0L), BigDecimal.valueOf(max), BigDecimal.valueOf(1L), 0, true);
    }

    public final void onEvent(PropertyEvent event) {
        // Only a change of the port settings needs the rows re-read; any other source just
        // notifies.
        if (event.getSource() == ports) table.refreshRows();
        notifyChanged();
    }

    public final TableModel getTableModel() {
        return table.getTableModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    public final Keyed getColumnInfo(int column) {
        return table.getRow(column);
    }

    public final void activate() {
        table.activate();
    }

    public final void deactivate() {
        table.deactivate();
    }

    /** The policy of the selected port, or null when no port is selected. */
    private VlanPolicy selectedPolicy() {
        int row = table.getSelectedRow();
        // With no selection or no port entries there is no policy, and the details show empty text
        // or null.
        return row < 0 || ports.getEntries() == null ? null : VlanPolicy.find(ports.getBorder(row), ports.getFill(row));
    }

    public final Icon getPortIcon() {
        VlanPolicy policy = selectedPolicy();
        return policy == null ? null : policy.kind.icon;
    }

    public final String getPortLabel() {
        VlanPolicy policy = selectedPolicy();
        return policy == null ? "" : policy.kind.description;
    }

    public final Icon getModeIcon() {
        return null;
    }

    public final String getModeLabel() {
        VlanPolicy policy = selectedPolicy();
        return policy == null ? "" : policy.mode.name;
    }

    public final String getRowModeLabel() {
        VlanPolicy policy = selectedPolicy();
        return policy == null ? null : policy.label;
    }

    private final class Cells implements GridCellAccess {
        public Object valueAt(int row, int column) {
            switch (column) {
            case 0:
                // Port labels count from 1: row 0 is P1.
                return "P" + (row + 1);
            case 1:
                return ports.getName(row);
            case 2:
                return VlanPolicy.find(ports.getBorder(row), ports.getFill(row));
            case 3:
                return new Integer(ports.getIndent(row));
            // Column 4, and any column beyond it, reads the priority queue.
            default:
                return new Integer(ports.getPadding(row));
            }
        }

        /** Values out of range are refused by the port settings with IllegalArgumentException. */
        public void setValueAt(Object value, int row, int column) {
            // Column 2 applies the whole policy template; edits to columns 0 and 1 are ignored.
            if (column == 2) {
                ports.applyTemplate(row, (VlanPolicy) value);
            } else if (column == 3) {
                ports.setIndent(row, ((Number) value).intValue());
            } else if (column == 4) {
                ports.setPadding(row, ((Number) value).intValue());
            }
        }

        public boolean isCellEditable(int row, int column) {
            return column >= 2;
        }
    }

    /**
     * A new selection changes the details; the notice is posted after the table has handled the
     * selection event, since views refresh their table on it.
     */
    private final class Selection implements ListSelectionListener, Runnable {
        public void valueChanged(ListSelectionEvent e) {
            // Skips the intermediate events of a drag and posts one notice once the selection
            // settles.
            if (!e.getValueIsAdjusting()) EventQueue.invokeLater(this);
        }

        public void run() {
            notifyChanged();
        }
    }
}
