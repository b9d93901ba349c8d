/*
 * Keeps a row model with one row per tributary of the ProcessorView. The number, commissioned and
 * name columns are always present; encoding, impedance and line length columns are added only when
 * the view supports them. Cells reads and writes the TributaryConfig objects directly, and each
 * write calls updateState(true) on the view. An event from the tributaries resyncs the type
 * combos, and rebuilds the table when the selected type or tributary count differs from those last
 * built. Choosing a type in the type combo sets it on the tributaries, and their next event drives
 * the rebuild.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

/**
 * The tributary lines of a DAC or multiplexer plug-in as the tributary panels edit them
 * (ConfigKeys.COMPARATOR_VIEW, COMPARATOR): a table of the tributaries with the line settings their
 * type allows, and the tributary type combo. The table is rebuilt when the tributary type or count
 * changes; the event then carries "ViewTableAltered".
 */
public final class ComparatorView extends BaseModelController implements FilterModel {
    /**
     * Cells matches columns by reference against these constants, because the columns list stores
     * these same String objects. A name from anywhere else, even with equal text, falls through to
     * the line length case.
     */
    private static final String NUMBER = "Tributary", COMMISSIONED = "Commissioned", NAME = "Name",
        ENCODING = "Encoding", IMPEDANCE = "Impedance", LINE_LENGTH = "Line Length (ft)";

    private final ProcessorView tributaries;
    private final AlarmPanel alarms;
    private final SlotModel slots;
    /**
     * An empty table until the first rebuild, so the table getters work right after construction.
     */
    private RowModel table = TableBuilder.build(new Cells());
    private final List columns = new ArrayList();
    private final DefaultComboBoxModel modeModel = new DefaultComboBoxModel();
    private final DefaultComboBoxModel typeModel = new DefaultComboBoxModel();
    private final TypeListener typeListener = new TypeListener();
    private CapacitySetting builtType;
    /**
     * With -1 here, the first tributaries event rebuilds unless the view itself reports a count of
     * -1.
     */
    private int builtCount = -1;

    public ComparatorView(ModuleContext context, ProcessorView tributaries, AlarmPanel alarms, SlotModel slots) {
        super(context);
        Preconditions.checkNotNull(tributaries, alarms, slots);
        this.tributaries = tributaries;
        this.alarms = alarms;
        this.slots = slots;
        addDependent(tributaries);
        addDependent(alarms);
        addLink(tributaries);
        addLink(alarms);
    }

    /**
     * The table is built while the parts link, before this model counts as started (selectable),
     * and the panel binds a table only when told it was rebuilt: it is told once more now.
     */
    public final void start() {
        super.start();
        notifyEvent("ViewTableAltered", Boolean.TRUE);
    }

    public final void onEvent(PropertyEvent event) {
        if (event.getSource() == tributaries) {
            syncTypes();
            // A rebuild ends the handling with the altered-table event instead of notifyChanged,
            // because the panel binds a new model only on that event.
            if (tributaries.getSelected() != builtType || tributaries.getTributaryCount() != builtCount) {
                rebuild();
                notifyEvent("ViewTableAltered", Boolean.TRUE);
                return;
            }
        }
        // Events from the alarms, and tributaries events with the same type and count, keep the
        // table and only re-read its cells.
        table.refreshRows();
        notifyChanged();
    }

    private void rebuild() {
        builtType = tributaries.getSelected();
        builtCount = tributaries.getTributaryCount();
        // The new model is filled completely before it replaces the old one in table, so the
        // getters never see a half-built table.
        RowModel rows = TableBuilder.build(new Cells());
        columns.clear();
        addColumn(rows, NUMBER, false, null);
        addColumn(rows, COMMISSIONED, true, new DelegatingFormatter("Not commissioned", "Commissioned"));
        addColumn(rows, NAME, true, new IndexKey(TributaryConfig.nameColumnKey()));
        if (tributaries.supportsEncoding()) {
            addColumn(rows, ENCODING, true, new ChoiceList(supported(CodedEnum.valuesOf(EncodingType.class), true)));
        }
        if (tributaries.supportsImpedance()) {
            addColumn(rows, IMPEDANCE, true, new ChoiceList(supported(CodedEnum.valuesOf(ImpedanceType.class), false)));
        }
        if (tributaries.supportsLineLength()) {
            addColumn(rows, LINE_LENGTH, true, new ValueWrapper(new DecimalAllocation(BigDecimal.valueOf(0L),
                BigDecimal.valueOf(655L), BigDecimal.valueOf(1L), 0, true)));
        }
        // Each row is an empty array as wide as the columns, because Cells supplies the values.
        // With a count of 0 there are no rows and no row is selected.
        for (int i = 0; i < builtCount; i++) rows.addRow(new Object[columns.size()]);
        rows.refreshRows();
        table = rows;
        if (builtCount > 0) table.selectRow(0);
    }

    private void addColumn(RowModel rows, String name, boolean editable, Keyed info) {
        columns.add(name);
        rows.addEntry(name, editable, info);
    }

    /**
     * Keeps the values the tributaries accept, in the order valuesOf gives them. The flag picks
     * the encoding or the impedance check, so the values must belong to the matching enum.
     */
    private Object[] supported(CodedEnum[] values, boolean encoding) {
        List result = new ArrayList();
        for (int i = 0; i < values.length; i++) {
            boolean ok = encoding ? tributaries.isSupportedEncoding((EncodingType) values[i])
                : tributaries.isSupportedImpedance((ImpedanceType) values[i]);
            if (ok) result.add(values[i]);
        }
        return result.toArray();
    }

    /** The type combo lists the types as validated items; the listener is off while it is refilled. */
    private void syncTypes() {
        // Without removing the listener, refilling and reselecting would fire contentsChanged and
        // push a type back into the tributaries in the middle of the sync.
        typeModel.removeListDataListener(typeListener);
        CapacitySetting[] types = tributaries.getCapacityTypes();
        // Items are recreated only when the number of types differs. Otherwise the existing items
        // stay and only the selection is updated.
        if (typeModel.getSize() != types.length) {
            typeModel.removeAllElements();
            for (int i = 0; i < types.length; i++) typeModel.addElement(new ListItem(types[i], types[i].name, new ItemSet()));
        }
        for (int i = 0; i < typeModel.getSize(); i++) {
            ListItem item = (ListItem) typeModel.getElementAt(i);
            // Items are matched by identity with the selected type. If none matches,
            // setSelectedItem is not called.
            if (item.value == tributaries.getSelected()) typeModel.setSelectedItem(item);
        }
        typeModel.addListDataListener(typeListener);
        modeModel.removeAllElements();
        modeModel.addElement(tributaries.getSelected());
    }

    public final ComboBoxModel getModel() {
        return modeModel;
    }

    public final ComboBoxModel getSelectionModel2() {
        return typeModel;
    }

    /** The bus type the terminal requires of the plug-in; none is known from the slot model. */
    public final CapacitySetting getSelected() {
        return null;
    }

    /** True when the tributary type suits the bus type required, or none is required. */
    public final boolean isSelected() {
        return getSelected() == null || getSelected() == tributaries.getSelected();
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

    private final class Cells implements GridCellAccess {
        public Object valueAt(int row, int column) {
            TributaryConfig line = tributaries.getTributary(row);
            Object name = columns.get(column);
            if (name == NUMBER) return new Integer(line.id);
            if (name == COMMISSIONED) return Boolean.valueOf(line.commissioned);
            if (name == NAME) return line.name;
            if (name == ENCODING) return line.encoding;
            if (name == IMPEDANCE) return line.impedance;
            return new Long(line.lineLength);
        }

        /** A name longer than 32 characters or a line length out of range is refused. */
        public void setValueAt(Object value, int row, int column) {
            TributaryConfig line = tributaries.getTributary(row);
            Object name = columns.get(column);
            if (name == COMMISSIONED) {
                line.commissioned = ((Boolean) value).booleanValue();
            } else if (name == NAME) {
                line.setName((String) value);
            } else if (name == ENCODING) {
                line.setEncoding((EncodingType) value);
            } else if (name == IMPEDANCE) {
                line.setImpedance((ImpedanceType) value);
            } else if (name == LINE_LENGTH) {
                long feet = ((Number) value).longValue();
                if (!tributaries.isSupportedLineLength(feet)) throw new IllegalArgumentException("Line length " + feet);
                line.lineLength = feet;
            }
            // Runs after every write, even for a column that no branch handles. A refused line
            // length throws before it gets here.
            tributaries.updateState(true);
        }

        public boolean isCellEditable(int row, int column) {
            // Only the first column, the tributary number, is read-only here; this check applies
            // alongside the editable flag given to each entry.
            return column > 0;
        }
    }

    private final class TypeListener implements ListDataListener {
        /**
         * DefaultComboBoxModel.setSelectedItem fires contentsChanged, so a user's choice arrives
         * here. The identity check skips the echo when the item is already the tributaries' type,
         * and the tributaries event that follows rebuilds the table.
         */
        public void contentsChanged(ListDataEvent e) {
            ListItem item = (ListItem) typeModel.getSelectedItem();
            if (item != null && item.value != tributaries.getSelected()) {
                tributaries.setSelected((CapacitySetting) item.value);
            }
        }

        public void intervalAdded(ListDataEvent e) {
        }

        public void intervalRemoved(ListDataEvent e) {
        }
    }
}
