package unnamed;

import java.awt.Dimension;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Port Panel.
 */
public class PortPanel extends TableController implements RingSettingsSource {
    /**
     * The details model.
     */
    private final AuxPortModel portModel;

    /**
     * The status model.
     */
    private final AlarmPanel statusModel;

    /**
     * The radio selection links.
     */
    private final RPCollection selectionLinks;

    /**
     * Whether the columns have been added.
     */
    private boolean columnsAdded = false;

    /**
     * Create a new <code>PortPanel</code>.
     *
     * @param model      the details model.
     * @param channels   the selection links.
     * @param alarm      the status model.
     * @param state      the state.
     * @exception NullPointerException if any of the parameters are
     *      <CODE>null</CODE>.
     */
    public PortPanel(final AuxPortModel model,
                     final RPCollection channels,
                     final AlarmPanel alarm,
                     final ModuleContext state) {
        // Preconditions runs only after the superclass constructor, so super(state) must not touch
        // the models assigned below.
        super(state);
        Preconditions.requireNonNull(model, channels, alarm);
        {
            this.portModel = model;
            this.statusModel = alarm;
            this.selectionLinks = channels;

            // Single selection keeps getState() and the linked-row accessors tied to one row.
            getSelectionModel().setSelectionMode(
                    ListSelectionModel.SINGLE_SELECTION);
            // Any change of selected row is reported to dependents as a change of this model.
            getSelectionModel().addListSelectionListener(
                    new ListSelectionListener() {
                        public void valueChanged(final ListSelectionEvent lse) {
                            notifyChanged();
                        }
                    });

            // Each dependency's events come back through onEvent, which tells them apart by
            // identity; adding another dependency needs a matching branch there.
            addDependent(this.portModel);
            addDependent(this.statusModel);
            addDependent(this.selectionLinks);

            // The casts assume the details and status models also implement Describable2; a
            // ClassCastException here means they don't.
            addLink((Describable2) this.portModel);
            addLink((Describable2) this.statusModel);
            addLink(this.selectionLinks);
        }
    }

    /**
     * Refresh the parts affected by the event's source.
     *
     * @param pe the property event.
     */
    public final void onEvent(final PropertyEvent pe) {
        final Object source = pe.getSource();
        if (source == this.portModel) {
            refreshPorts();
        } else if (source == this.statusModel) {
            refreshStatus();
        } else if (source == this.selectionLinks) {
            refreshLinks();
        } else {
            // Only the three registered dependencies should ever deliver events here.
            assert false;
        }
    }

    /**
     * Start the model.  The actions are:
     *
     * <ul>
     * <li>Add columns to the table if not done yet;</li>
     * <li>Make sure a row is selected; and</li>
     * <li>Start the superclass.</li>
     * </ul>
     */
    public final void start() {
        // columnsAdded makes this branch run once, so restarting does not duplicate columns.
        if (needsColumns()) {
            addColumns();
        }

        // A row is selected before the superclass starts, so the linked-row accessors have a row
        // from the first use.
        ensureSelection();
        super.start();
    }

    /**
     * Compute the value at the given row in the given column.
     *
     * @param row the row.
     * @param col the column.
     * @return The value.
     */
    public final Object computeValue(final int row, final int col) {
        // Column 0 is a one-based port number, so row 0 shows 1.
        if (col == 0) {
            return new Integer(row + 1);
        } else if (col == 1) {
            return this.portModel.getPortName(row);
        } else if (col == 2) {
            return this.statusModel.getSlots(row);
        } else {
            throw new IndexOutOfBoundsException(
                    "Column " + col + " unknown!");
        }
    }

    /**
     * Not supported for this model.
     */
    public final void onDataChanged() {
        assert false: "setValueAt shouldn't be called for this model!";
    }

    /**
     * Return the current linked row--i.e. the one for which full details should
     * be shown.
     *
     * @return The state.
     */
    public final DiagnosticControlState getLinkedRow() {
        // The linked state is looked up by the selected row.
        return this.selectionLinks.getFirst(getState());
    }

    /**
     * Return the secondary linked state for the current row.
     *
     * @return The state.
     */
    public final DiagnosticControlState getLinkedRowCount() {
        return this.selectionLinks.getSecond(getState());
    }

    /**
     * Update the current linked row--i.e. the one for which full details
     * should be shown.
     *
     * @param row the row.
     */
    public final void setLinkedRow(final DiagnosticControlState row) {
        this.selectionLinks.setFirst(getState(), row);
    }

    /**
     * Set the secondary linked state for the current row.
     *
     * @param row the row.
     */
    public final void addLinkedRow(final DiagnosticControlState row) {
        this.selectionLinks.setSecond(getState(), row);
    }

    /**
     * Make sure a row is selected, then return the selected row.
     */
    private int getState() {
        // Selecting row 0 on an empty selection also fires the selection listener, so this getter
        // can notify dependents.
        ensureSelection();
        return getSelectionModel().getMinSelectionIndex();
    }

    /**
     * If the selection is empty, select the first row.  Otherwise, do nothing.
     */
    private void ensureSelection() {
        if (getSelectionModel().isSelectionEmpty()) {
            selectRow(0);
        }
    }

    /**
     * Refresh the model after the details port changes.  The actions are:
     *
     * <ul>
     * <li>If the row count doesn't match, repopulate the rows;</li>
     * <li>Refresh the values and notify all listeners;</li>
     * </ul>
     */
    private void refreshPorts() {
        // Rows are rebuilt only when the count differs from the port count; otherwise existing
        // rows are reused and only reloaded.
        if (!hasAllRows()) {
            fillRows();
        }

        reloadRows();
        notifyChanged();
    }

    /**
     * Respond to a change of status.
     */
    private void refreshStatus() {
        reloadRows();
        notifyChanged();
    }

    /**
     * Respond to a change of the selection links.
     */
    private void refreshLinks() {
        notifyChanged();
    }

    /**
     * Return <CODE>true</CODE> if the table needs columns.
     *
     * @return The value.
     */
    private boolean needsColumns() {
        return !this.columnsAdded;
    }

    /**
     * Mark the columns as added, refresh, add the columns to the table
     * model and then fill the rows.
     */
    private void addColumns() {
        // Set before refresh() so that any start() reached during refresh does not add the columns
        // a second time.
        this.columnsAdded = true;

        refresh();

        final SizeKey NUMBER_SIZE = new SizeKey(new Dimension(24, 24),
                SwingConstants.LEFT);

        setColumn("Port", false, null);
        setColumn("Name", false,
                new IndexKey(TributaryConfig.nameColumnKey()));
        setColumn("Status", false, NUMBER_SIZE);
        fillRows();
    }

    /**
     * Return <CODE>true</CODE> if all the rows are present.
     *
     * @return The value.
     */
    private boolean hasAllRows() {
        // True on an empty table when the port count is zero.
        return getTableModel().getRowCount() == this.portModel.getPortCount();
    }

    /**
     * Populate the table data.
     */
    private void fillRows() {
        clearRows();

        for (int index = 0; index < this.portModel.getPortCount(); index++) {
            // Each row starts as three empty cells; computeValue fills them per column on reload.
            setRows(new Object[3]);
        }
    }
}
