/*
 * Presents a TrapTargetList as an editable five-column table of trap destinations, through a
 * RowModel built around a TableBinding that calls back into valueAt and setValueAt. The
 * constructor stores the list, forces single-row selection, registers the list as link and
 * dependent, and defines each column's editor and range. Property events from the list rebuild or
 * refresh the rows in syncRows, which also recomputes the hasRows and hasMoreRows flags before
 * notifying listeners. addNewRow and removeSelected edit the list, not the table rows.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class TrapDestinationPanel2 extends BaseModelController implements
        ValueListener, ColumnInfoSource {
    /**
     * Initialised before the constructor body, while source is still null; the binding only
     * reaches source when cells are read or written.
     */
    private final RowModel model = TableBuilder
            .build(new TableBinding(this, null));
    private TrapTargetList source = null;
    private boolean hasMoreRows;
    private boolean hasRows;
    /**
     * Fallback cell values passed to addRows on a size change, in column order: enable flag,
     * address, port, rate, mode.
     */
    private static final Object defaults[] = {
            Boolean.FALSE, IpAddress2.LOOPBACK,
            new Integer(0), new Integer(0), TrapMode.PROVISION_MODE
    };
    /**
     * True when assertions are off for this class; the AssertionError branches here and in
     * TableBinding run only when it is false.
     */
    public static final boolean assertionsDisabled = !(TrapDestinationPanel2.classRef == null
            ? (TrapDestinationPanel2.classRef = TrapDestinationPanel2.class)
            : TrapDestinationPanel2.classRef).desiredAssertionStatus();
    public static Class classRef;

    public TrapDestinationPanel2(TrapTargetList table,
            ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(table);
        source = table;
        // 0 is ListSelectionModel.SINGLE_SELECTION, so at most one destination is selected, which
        // removeSelected depends on.
        getSelectionModel().setSelectionMode(0);
        addLink(source);
        addDependent((DataElement) source);
        // Must follow the assignment of source, because the rate column's upper bound comes from
        // source.getDefaultTimeout().
        buildColumns();
    }

    public final boolean isCellEditable(int i) {
        return model.isRowEditable(i);
    }

    public final Keyed getColumnInfo(int i) {
        return model.getRow(i);
    }

    public final TableModel getTableModel() {
        return model.getTableModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return model.getSelectionModel();
    }

    public final void onEvent(PropertyEvent event) {
        Object eventSource;
        // Events from any other source are ignored.
        if ((eventSource = event.getSource()) == source)
            syncRows();
    }

    public final void start() {
        model.selectRow(0);
        super.start();
    }

    private void buildColumns() {
        // The port editor accepts 1 to 65535 in steps of 1; the rate editor runs from 0 up to the
        // list's default timeout.
        DecimalRangeValue portRange = new DecimalAllocation(BigDecimal
                .valueOf(1L), BigDecimal.valueOf(65535L),
                BigDecimal.valueOf(1L), 0, true);
        DecimalRangeValue rateRange = new DecimalAllocation(BigDecimal
                .valueOf(0L), BigDecimal.valueOf(source
                .getDefaultTimeout()), BigDecimal.valueOf(1L),
                0, true);
        Object modes[] = {
                TrapMode.PROVISION_MODE,
                TrapMode.SEND_ALL_TRAPS
        };
        model.resetView();
        model.addEntry("Enable Destination",
                true,
                new DelegatingFormatter(
                        "All event traps will NOT be sent to this destination.",
                        "All event traps will be sent to this destination."));
        model.addEntry("Destination IP Address", true,
                new MarkerKey());
        model.addEntry("Destination UDP Port", true,
                new ValueWrapper(portRange));
        model.addEntry("Max Traps/Minute", true,
                new ValueWrapper(rateRange));
        model.addEntry("Operation mode", true,
                new ChoiceList(modes));
    }

    /**
     * A size change rebuilds every row from defaults and reapplies the old selected index; an
     * equal size only refreshes values. Example: removing one of three destinations gives 2 != 3,
     * so all rows are rebuilt.
     */
    private void syncRows() {
        int i = source.size();
        if (getTableModel().getRowCount() != i) {
            int j = model.getSelectedRow();
            model.clearAll();
            model.addRows(source.size(), defaults);
            model.selectRow(j);
        } else {
            model.refreshRows();
        }
        updateRowState();
        notifyChanged();
    }

    private void updateRowState() {
        // With a maximum of 5, four rows give hasMoreRows true and five give false; hasRows is
        // false only for an empty table.
        hasMoreRows = getTableModel().getRowCount() < source
                .getMaxEntries();
        hasRows = getTableModel().getRowCount() != 0;
    }

    /**
     * Cached flags; they change only when syncRows runs.
     */
    public final boolean hasMoreRows() {
        return hasMoreRows;
    }

    public final boolean hasRows() {
        return hasRows;
    }

    public final int getRowCount() {
        return getTableModel().getRowCount();
    }

    public final int getMaxRows() {
        return source.getMaxEntries();
    }

    /**
     * Column 0 shows the negation of receiver.enabled, and setValueAt negates again on write, so a
     * round trip keeps the stored value.
     */
    public final Object valueAt(int i, int j) {
        TrapReceiver receiver = source.get(i);
        switch (j) {
        case 0:
            return !receiver.enabled;

        case 1:
            return receiver.address;

        case 2:
            return new Integer(receiver.port);

        case 3:
            return new Integer(receiver.timeout);

        case 4:
            return receiver.mode;
        }
        // A column outside 0 to 4 fails an assertion when assertions are on and otherwise returns
        // null.
        if (!assertionsDisabled)
            throw new AssertionError();
        else
            return null;
    }

    /**
     * The value must already have the column's type (Boolean, IpAddress2, Integer, TrapMode) or
     * the cast throws ClassCastException; any other column throws IllegalArgumentException.
     */
    public final void setValueAt(Object value, int i, int j) {
        switch (j) {
        case 0:
            source
                    .setEnabledAt(i,
                            !((Boolean) value)
                                    .booleanValue());
            break;

        case 1:
            source.setAddress(i, (IpAddress2) value);
            break;

        case 2:
            source.setPort(i, ((Integer) value).intValue());
            break;

        case 3:
            source.setRetries(i, ((Integer) value).intValue());
            break;

        case 4:
            source.setMode(i, (TrapMode) value);
            break;

        default:
            throw new IllegalArgumentException(
                    "Value not editable!");
        }
    }

    public final void removeSelected() {
        // -1 means no row is selected, in which case nothing is removed.
        if (model.getSelectedRow() != -1)
            source.removeAt(model.getSelectedRow());
    }

    public final void addNewRow() {
        source.add(new TrapReceiver(), true);
    }

    // Resolves a class by name, reporting a missing class as NoClassDefFoundError.
    public static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError())
                    .initCause(e);
        }
    }

    /**
     * Static accessor TableBinding uses to bound writes by the list's current size.
     */
    public static TrapTargetList getSource(TrapDestinationPanel2 panel) {
        return panel.source;
    }

}
