/*
 * Runs a six-row table of four Ethernet ports and two channels, showing each row's enable state,
 * type and name and its RWPR enable, cost and priority. Edits go back to the port and channel
 * settings models. start builds the columns and empty rows and syncs the channel spinner. The
 * inner cell provider turns each column index into a column name through the labels map and then
 * reads or writes the matching model. onEvent reacts to model changes: while RWPR is enabled, it
 * clears RWPR enables that a disabled port, zero channel capacity or the mode of operation no
 * longer allows, then refreshes rows. Whether an RWPR cell can be edited depends on the row's
 * Enable column and on which peer ports already have RWPR on.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

public class RwprTableController extends BaseModelController implements TableView, ChangeListener, ColumnInfoSource {

    /**
     * Port rows 0 to 3 use these settings at their own row number.
     */
    private RwprSettings portEnables = null;
    /**
     * Channel rows 4 and 5 use these settings at row minus 4, so table row 5 is channel setting 1.
     */
    private RwprSettings channelEnables = null;
    private PortSetting channelModel = null;
    private ConfigurableGrid portModel = null;
    private PortList modeModel = null;
    private CompositeSetting modeOfOperation = null;
    private SlotContainer capacityModel = null;
    private AbstractPanel sourceSelector = null;
    /**
     * start replaces this with a model that has its columns and six rows.
     */
    private RowModel tableModel = TableBuilder.build(new RwprCellProvider());
    /**
     * Maps column index to column name; the cell provider looks up every column through this map.
     */
    private final Map labels = new HashMap();
    /**
     * Mirrors the channel model's item count: getType pushes the model into the spinner, and
     * stateChanged pushes spinner edits back.
     */
    private BigDecimalSpinnerModel channelSpinnerModel = new BigDecimalSpinnerModel();
    private Enabler rwprEnabledState;
    private static final BigDecimal maxCost = new BigDecimal(1000000);
    /**
     * The 255 cap matches the limit RwprPortState.setPriority enforces.
     */
    private static final BigDecimal maxPriority = new BigDecimal(255.0);
    private static final BigDecimal unitStep = new BigDecimal(1.0);
    /**
     * Null until the first source-selector event has been handled.
     */
    private BridgeId currentMode;
    private final DelegatingFormatter enableLabelProvider;
    
    @SuppressWarnings("unchecked")
    public RwprTableController(ModuleContext ctx, RwprSettings portModel, RwprSettings channelModel, PortSetting channelEnablerModel, Enabler rwprEnablerModel, ConfigurableGrid portEnablerModel, PortList modeModel, CompositeSetting modeOfOperationModel, SlotContainer plugTypeModel, AbstractPanel sourceSelector) {
        super(ctx);
        Preconditions.requireNonNull(new Object[] {portModel, channelModel, channelEnablerModel, portEnablerModel, modeModel, modeOfOperationModel, plugTypeModel, sourceSelector});
        this.portEnables = portModel;
        this.channelEnables = channelModel;
        this.channelModel = channelEnablerModel;
        this.rwprEnabledState = rwprEnablerModel;
        this.portModel = portEnablerModel;
        this.modeModel = modeModel;
        this.modeOfOperation = modeOfOperationModel;
        this.capacityModel = plugTypeModel;
        this.sourceSelector = sourceSelector;
        addDependent(this.portEnables);
        addDependent(this.channelEnables);
        addDependent(this.channelModel);
        addDependent(this.rwprEnabledState);
        addDependent(this.portModel);
        addDependent(this.modeModel);
        addDependent(this.modeOfOperation);
        addDependent(this.capacityModel);
        addDependent(this.sourceSelector);
        addLink(this.portEnables);
        addLink(this.channelEnables);
        addLink((Describable2) this.channelModel);
        addLink((Describable2) this.portModel);
        addLink((Describable2) this.modeModel);
        addLink(this.modeOfOperation);
        addLink(this.capacityModel);
        addLink((Describable2) this.sourceSelector);
        // Spinner bounds and step come from AddressBlock.
        this.channelSpinnerModel.setMinimum(AddressBlock.getZero());
        this.channelSpinnerModel.setMaximum((Comparable) AddressBlock.getMaxValue());
        this.channelSpinnerModel.setStep(AddressBlock.getOne());
        // formatValue asks describeState for the short text and formatName for the long text.
        this.enableLabelProvider = new DelegatingFormatter(new TextFormatter() {
            public String formatValue(int row, boolean selected) {
                return describeStateFor(RwprTableController.this, row, true, selected);
            }
            
            public String formatName(int row, boolean selected) {
                return describeStateFor(RwprTableController.this, row, false, selected);
            }
        });
    }

    /**
     * When selected is true, the short flag only picks the Enabled or Disabled text. Otherwise the
     * row's reason is returned: row 2 with its port unmarked gives "Port 3 is disabled", row 5
     * with channel index 1 at zero capacity gives "Channel 2 capacity is 0", and any other case
     * blames the Mode of Operation.
     */
    private String describeState(int row, boolean shortDesc, boolean selected) {
        if (selected) {
            return (shortDesc)
                    ? "Enabled - RWPR is enabled. (Click or press space to change)"
                    : "Disabled - RWPR is disabled. (Click or press space to change)";
        } else if (row < 4) {
            if (!this.portModel.isMarked(row)) {
                return "Not editable because Port " + (row+1) + " is disabled.";
            }
            return "Not editable because configuration of the 'Mode of Operation'.";
        } else {
            if (!getItems()[row-4]) {
                return "Not editable because Channel " + (row-3) + " capacity is 0.";
            }
            return "Not editable because configuration of the 'Mode of Operation'.";
        }
    }

    public final boolean isRwprEnabled() {
        return this.rwprEnabledState.isEnabled2();
    }

    /**
     * Builds the new table first so selecting row 0 acts on the model callers will see.
     */
    public final void start() {
        getState();
        getType();
        this.tableModel.selectRow(0);
        super.start();
    }

    /**
     * Fills a fresh model completely before assigning it, so the field is not left on a half-built
     * model.
     */
    private void getState() {
        RowModel rwprTableModel = TableBuilder.build(new RwprCellProvider());
        buildColumns(rwprTableModel);
        fillRows(rwprTableModel);
        this.tableModel = rwprTableModel;
    }

    /**
     * Rows hold empty arrays; each cell's content comes from RwprCellProvider on every read.
     */
    private static void fillRows(RowModel rwprTableModel) {
        int cols = rwprTableModel.getTableModel().getColumnCount();
        // 6 = 4 Ports + 2 Channels.
        for (int i = 0; i < 6; i++) {
            rwprTableModel.addRow(new Object[cols]);
        }
        rwprTableModel.refreshRows();
    }

    /**
     * Channel-model events resync the spinner and source-selector events update currentMode, and
     * neither refreshes the rows. Other events, while RWPR is enabled, clear RWPR enables on ports
     * the port model unmarks, on channels with zero capacity, or on rows that clash with the mode
     * of operation. Listeners are notified in every case.
     */
    public final void onEvent(PropertyEvent event) {
        if (event.getSource() == this.channelModel) {
            getType();
        } else if (event.getSource() == this.sourceSelector) {
            onDependenciesResolved();
        } else {
            if (event.getSource() == this.portModel) {
                if (this.rwprEnabledState.isEnabled2()) {
                    hasPending();
                }
            } else if (event.getSource() == this.capacityModel) {
                if (this.rwprEnabledState.isEnabled2()) {
                    startNow();
                }
            } else if (event.getSource() == this.modeOfOperation) {
                if (this.rwprEnabledState.isEnabled2()) {
                    clearConflictingEnables();
                }
            }
            this.tableModel.refreshRows();
        }
        notifyChanged();
    }

    /**
     * Runs only for MIXED and VLAN modes. For each port with RWPR on, every port its mode lists as
     * others loses RWPR: non-uplink ones in the port settings at their code, uplink ones in the
     * channel settings at code minus 4. A port cleared earlier in the loop no longer counts as
     * enabled when the loop reaches it.
     */
    private void clearConflictingEnables() {
        OperationMode2 oMode = this.modeOfOperation.getKind();
        if (oMode.equals(OperationMode2.MIXED) || oMode.equals(OperationMode2.VLAN)) {
            for (int row = 0; row < 4; row++) {
                if (this.portEnables.isEnabled(row)) {
                    Port[] others = Port.fromCode(row).getOthersFor(oMode);
                    for (int o = 0; o < others.length; o++) {
                        if (!others[o].isUplink()) {
                            if (this.portEnables.isEnabled(others[o].code)) {
                                // Only the clashing port's enable is cleared, and the scan goes on.
                                this.portEnables.setEnabled(others[o].code, false);
                            }
                        } else if (this.channelEnables.isEnabled(others[o].code-4)) {
                            this.channelEnables.setEnabled(others[o].code-4, false);
                        }
                    }
                }
            }
        }
    }

    private void clearAllEnables() {
        for (int i = 0; i < 4; i++) {
            this.portEnables.setEnabled(i, false);
        }
        for (int i = 0; i < 2; i++) {
            this.channelEnables.setEnabled(i, false);
        }
    }

    /**
     * Clears RWPR on each of the four ports the port model no longer marks; ports already off are
     * not written.
     */
    private void hasPending() {
        for (int i = 0; i < 4; i++) {
            if (!this.portModel.isMarked(i) && this.portEnables.isEnabled(i)) {
                this.portEnables.setEnabled(i, false);
            }
        }
    }

    /**
     * Clears RWPR on each channel whose capacity check in getItems is false.
     */
    private void startNow() {
        boolean[] capacity = getItems();
        for (int i = 0; i < capacity.length; i++) {
            if (!capacity[i] && this.channelEnables.isEnabled(i)) {
                this.channelEnables.setEnabled(i, false);
            }
        }
    }

    /**
     * A channel has capacity when its slot type is above 0; index 0 is channel 1 and index 1 is
     * channel 2.
     */
    private boolean[] getItems() {
        boolean[] items = new boolean[2];
        items[0] = this.capacityModel.getSlotType(0) > 0;
        items[1] = this.capacityModel.getSlotType(1) > 0;
        return items;
    }

    /**
     * Leaves the spinner untouched while RWPR is disabled.
     */
    private void getType() {
        if (!this.rwprEnabledState.isEnabled2()) {
            return;
        }
        if (this.channelSpinnerModel == null) {
            this.channelSpinnerModel = new BigDecimalSpinnerModel();
        }
        // The listener is detached while the value is set so stateChanged does not write the same
        // count back to the channel model.
        this.channelSpinnerModel.removeChangeListener(this);
        this.channelSpinnerModel.setValue(new BigDecimal((double)this.channelModel.getItems()));
        this.channelSpinnerModel.addChangeListener(this);
    }

    /**
     * Only a changed state replaces currentMode and notifies; a repeat of the same state does
     * nothing here.
     */
    private void onDependenciesResolved() {
        if (this.currentMode == null || !this.currentMode.equals(this.sourceSelector.getState())) {
            this.currentMode = this.sourceSelector.getState();
            notifyChanged();
        }
    }

    public final BridgeId getCurrentMode() {
        return this.currentMode;
    }

    public final BigDecimalSpinnerModel getChannelSpinnerModel() {
        return this.channelSpinnerModel;
    }

    public final TableModel getTableModel() {
        return this.tableModel.getTableModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return this.tableModel.getSelectionModel();
    }

    public final boolean isEditable(int row) {
        return this.tableModel.isRowEditable(row);
    }

    public final Keyed getColumnInfo(int col) {
        return this.tableModel.getRow(col);
    }

    /**
     * Clears labels first so a second start leaves no stale entries. Each index must follow the
     * order of the addEntry calls, because isEnableOn and isRwprEnabledOn read columns 2 and 3 by
     * number.
     */
    private void buildColumns(RowModel r) {
        this.labels.clear();
        this.labels.put(new Integer(0), "Port");
        r.addEntry("Port", false, null);
        this.labels.put(new Integer(1), "TYPE");
        r.addEntry("TYPE", false, null);
        this.labels.put(new Integer(2), "Enable");
        r.addEntry("Enable", true, new DelegatingFormatter("Disabled - cannot carry traffic.", "Enabled - can carry traffic."));
        this.labels.put(new Integer(3), "RWPR Enable");
        r.addEntry("RWPR Enable", true, this.enableLabelProvider);
        this.labels.put(new Integer(4), "Name");
        r.addEntry("Name", true, new IndexKey(EthernetPortEntry.maxNameLength()));
        // Cost accepts 0 to 1000000 in steps of 1, and the priority range below accepts 0 to 255.
        DecimalRangeValue costRange = new DecimalAllocation(BigDecimal.valueOf(0L), maxCost, unitStep, 0, true);
        this.labels.put(new Integer(5), "RWPR Cost");
        r.addEntry("RWPR Cost", true, new ValueWrapper(costRange));
        DecimalRangeValue priorityRange = new DecimalAllocation(BigDecimal.valueOf(0L), maxPriority, unitStep, 0, true);
        this.labels.put(new Integer(6), "RWPR Priority");
        r.addEntry("RWPR Priority", true, new ValueWrapper(priorityRange));
    }

    /**
     * Writes back only when the integer part differs, so the echo of an unchanged count causes no
     * write; intValue drops any fraction, so 3.7 becomes 3.
     */
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == this.channelSpinnerModel) {
            BigDecimal bigDecimal = (BigDecimal)this.channelSpinnerModel.getValue();
            if (this.channelModel.getItems() != bigDecimal.intValue()) {
                this.channelModel.setValue(bigDecimal.intValue());
            }
        }
    }

    /**
     * These static accessors are how the anonymous formatter and the inner cell provider reach the
     * controller's state.
     */
    public static String describeStateFor(RwprTableController owner, int row, boolean shortDesc, boolean selected) {
        return owner.describeState(row, shortDesc, selected);
    }

    public static Map getLabels(RwprTableController owner) {
        return owner.labels;
    }

    public static RwprSettings getPortEnables(RwprTableController owner) {
        return owner.portEnables;
    }

    public static RwprSettings getChannelEnables(RwprTableController owner) {
        return owner.channelEnables;
    }

    public static boolean[] getChannelCapacities(RwprTableController owner) {
        return owner.getItems();
    }

    public static ConfigurableGrid getPortModel(RwprTableController owner) {
        return owner.portModel;
    }

    public static PortList getModeModel(RwprTableController owner) {
        return owner.modeModel;
    }

    public static CompositeSetting getModeOfOperationModel(RwprTableController owner) {
        return owner.modeOfOperation;
    }

    /**
     * Rows 0 to 3 are ports and rows 4 and 5 are channels; every column is found by name through
     * the labels map.
     */
    private final class RwprCellProvider implements GridCellAccess {

        public final Object valueAt(int row, int col) {
            Object key = getLabels(RwprTableController.this).get(new Integer(col));
            String prefix;
            int index;
            RwprSettings enables;
            if (row < 4) {
                enables = getPortEnables(RwprTableController.this);
                prefix = "P";
                index = 0;
            } else {
                enables = getChannelEnables(RwprTableController.this);
                prefix = "C";
                index = 4;
            }
            
            // Keys are compared by identity, which works because these literals and the ones put
            // in the labels map are the same interned strings.
            if (key == "Port") {
                // For row 5 this gives prefix C and 1 + 5 - 4, so "C2".
                return prefix + (1 + row - index);
            } else if (key == "TYPE") {
                if (row < 4) {
                    return getModeInfo(row).getPhysicalType();
                } else {
                    return "Transport";
                }
            } else if (key == "Enable") {
                boolean enabled;
                if (row < 4) {
                    // Ports take Enable from their port entry; channels take it from capacity, so
                    // a channel shows Enable false while its slot type is 0.
                    enabled = getColumnInfo(row).hasMode();
                } else {
                    enabled = getChannelCapacities(RwprTableController.this)[row-4];
                }
                return new Boolean(enabled);
            } else if (key == "RWPR Enable") {
                return new Boolean(enables.isEnabled(row-index));
            } else if (key== "Name") {
                if (row < 4) {
                    return getColumnInfo(row).name;
                }
                return "Channel " + String.valueOf(row - 3);
            } else if (key == "RWPR Cost") {
                return new Integer(enables.getCost(row - index));
            } else if (key== "RWPR Priority") {
                return new Integer(enables.getPriority(row - index));
            }
            // Reached only for a column with no matching name.
            assert false;
            return null;
        }

        private EthernetPortEntry getColumnInfo(int row) {
            return getPortModel(RwprTableController.this).getEntries()[row];
        }

        private EthernetStatus getModeInfo(int row) {
            if (row < 4) {
                return getModeModel(RwprTableController.this).getPortStatuses()[row];
            } else {
                return getModeModel(RwprTableController.this).getChannelStatuses()[row-4];
            }
        }

        public final void setValueAt(Object value, int row, int col) {
            Object key = getLabels(RwprTableController.this).get(new Integer(col));
            int index;
            RwprSettings enables;
            if (row < 4) {
                enables = getPortEnables(RwprTableController.this);
                index = 0;
            }
            else {
                enables = getChannelEnables(RwprTableController.this);
                index = 4;
            }
            // A null value is rejected before any model is written.
            if (value == null) throw new NullPointerException();
            if (key == "Enable") {
                assert value instanceof Boolean;
                Boolean val = (Boolean)value;
                // Only port rows reach here, since isCellEditable refuses Enable for rows above 3.
                getPortModel(RwprTableController.this).setMarked(row, val.booleanValue());
            } else if (key == "RWPR Enable") {
                assert value instanceof Boolean;
                enables.setEnabled(row-index, ((Boolean)value).booleanValue());
            } else if (key == "Name") {
                assert value instanceof String;
                String name = (String)value;
                getPortModel(RwprTableController.this).setName(row, name);
            } else if (key == "RWPR Cost") {
                assert value instanceof Integer;
                enables.setCost(row - index, ((Integer)value).intValue());
            } else if (key == "RWPR Priority") {
                assert value instanceof Integer;
                enables.setPriority(row - index, ((Integer)value).intValue());
            } else {
                assert false;
            }
        }

        /**
         * Enable and Name can be edited only on port rows 0 to 3; the RWPR columns also need the
         * row's Enable on and isUnlocked to hold.
         */
        public final boolean isCellEditable(int row, int col) {
            Object key = getLabels(RwprTableController.this).get(new Integer(col));
            if (key == "Enable") {
                if (row > 3) return false;
            } else if (key == "Name") {
                if (row > 3) return false;
            }
            return isEditableColumn(row, key);
        }
        
        /**
         * Columns other than the three RWPR ones pass this check unconditionally.
         */
        private boolean isEditableColumn(int row, Object key) {
            if (key == "RWPR Enable" ||
                key == "RWPR Cost" ||
                key == "RWPR Priority") {
                if (isEnableOn(row) && isUnlocked(row)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        private boolean isEnableOn(int row) {
            // Column 2 is Enable in buildColumns, so renumbering the columns changes what this
            // reads.
            Object enable = valueAt(row, 2);
            assert enable instanceof Boolean;
            boolean e = ((Boolean)enable).booleanValue();
            return e;
        }

        private boolean isRwprEnabledOn(int row) {
            // Column 3 is RWPR Enable in buildColumns.
            Object enable = valueAt(row, 3);
            assert enable instanceof Boolean;
            boolean e = ((Boolean)enable).booleanValue();
            return e;
        }

        /**
         * A row is unlocked if any port its mode lists has RWPR on. Failing that, it is locked if
         * any port among its others has RWPR on, and unlocked otherwise, so with RWPR off
         * everywhere every row passes.
         */
        private boolean isUnlocked(int row) {
            Port nePort = Port.fromCode(row);
            Port[] ports = nePort.getPortsFor(getModeOfOperationModel(RwprTableController.this).getKind());
            for (int i = 0; i < ports.length; i++) {
                if (isRwprEnabledOn(ports[i].code)) {
                    return true;
                }
            }

            Port[] othersForC = nePort.getOthersFor(getModeOfOperationModel(RwprTableController.this).getKind());
            for (int i = 0; i < othersForC.length; i++) {
                if (isRwprEnabledOn(othersForC[i].code)) {
                    return false;
                }
            }
            return true;
        }
    }

}
