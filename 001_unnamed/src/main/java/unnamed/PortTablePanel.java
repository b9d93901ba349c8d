package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.table.TableModel;

/**
 * Panel holding a table of port settings, one row per port, together with
 * a shared slider model and a shared renderer combo box model.
 */
public class PortTablePanel
    extends BaseModelController
    implements PortPanelListener, ColumnInfoSource
{
    /**
     * The set of ports to be displayed.
     */
    private PortList ports = null;

    /**
     * The configurable used to hold the modified states of all the
     * ports in the ports object.
     */
    private ConfigurableGrid portState = null;

    /**
     * The row model for the table of ports.
     */
    private RowModel table = TableBuilder.build(new PortTablePanel$3(this, null));

    /**
     * Maps column indexes to column names.
     */
    private final Map columnNames = new HashMap<>();

    /**
     * The slider model.
     */
    private final BigDecimalSpinnerModel rangeModel = new BigDecimalSpinnerModel();

    /**
     * Change updateListener for the slider model.
     */
    private final ChangeListener rangeListener;

    /**
     * Maximum value for the slider model.
     */
    private static final BigDecimal MAX_VALUE =
        new BigDecimal(64.0);

    /**
     * Unit amount for the slider model.
     */
    private static final BigDecimal UNIT =
            new BigDecimal(1.0);

    /**
     * The combo box model.
     */
    private final DefaultComboBoxModel comboModel = new DefaultComboBoxModel<>();

    /**
     * Listener for the combo model.
     */
    private final PortTablePanel$2 comboListener = new PortTablePanel$2(this, null);

    /**
     * Constructs a new instance of PortTablePanel.
     *
     * @param seal                    binding
     * @param selectedPorts           ports to handle
     * @param portState configurable used for this object's
     *                                modified state
     */
    public PortTablePanel(final ModuleContext seal,
                           final PortList selectedPorts,
                           final ConfigurableGrid portState)
    {
        super(seal);
        // Both arguments are required, and the rest of the panel dereferences them without checks.
        if (selectedPorts != null &&
            portState != null) {
            ports = selectedPorts;
            this.portState = portState;
        } else {
            throw new IllegalArgumentException();
        }

        addDependent(ports);
        // The casts here assume the list and the grid also implement Describable2, and they throw
        // ClassCastException if not.
        addLink((Describable2) ports);

        addDependent(this.portState);
        addLink((Describable2) this.portState);

        // This listener is attached to the slider only in syncSlider, so nothing reacts to slider
        // changes before the first port-state event.
        rangeListener = new PortTablePanel$1(this);
    }

    /**
     * Starts this instance of PortTablePanel.
     */
    @Override
    public final void start()
    {
        rangeModel.setMaximum(MAX_VALUE);
        rangeModel.setStep(UNIT);
        // The row model must be rebuilt before a row is selected, because the model from the field
        // initializer has no columns and no rows.
        getState();
        table.selectRow(0);
        super.start();
    }

    /**
     * Rebuilds the row model from all port states.
     */
    private void getState()
    {
        // The new model is fully built before it replaces table, so readers never see one that is
        // half filled.
        final RowModel backup = TableBuilder.build(new PortTablePanel$3(this, null));
        populateColumns(backup);
        fillRows(backup);
        table = backup;
    }

    /**
     * Populates the specified row model with its columns and records them
     * in <code>columnNames</code>.
     */
    private void populateColumns(final RowModel rowModel)
    {
        // Column indexes are positions, so the Priority column, when present, shifts Port Up and
        // Resolved one place to the right. The cell accessor looks up cells by these names.
        columnNames.clear();
        int column = 0;

        columnNames.put( new Integer(column ++), "Port" );
        rowModel.addEntry("Port", false, null);

        columnNames.put(new Integer(column ++), "Type");
        rowModel.addEntry("Type", false, null);

        columnNames.put(new Integer(column ++), "Enabled");
        rowModel.addEntry("Enabled", true,
                new DelegatingFormatter("Disabled - cannot carry traffic.",
                                                              "Enabled - can carry traffic."));

        columnNames.put(new Integer(column ++), "Name");
        rowModel.addEntry("Name", true,
                new IndexKey(EthernetPortEntry.maxNameLength()));

        columnNames.put(new Integer(column ++), "Duplex - Speed");
        rowModel.addEntry("Duplex - Speed", true, null);

        columnNames.put(new Integer(column ++), "MdiX");
        rowModel.addEntry("MdiX",
                true, new ChoiceList(new Object[] {
                    fI.AUTO, fI.MDIX, fI.MDI
                }));

        // The Priority column is only added when the terminal offers the Port Default priority mode.
        if (containsSpecialPort()) {
            columnNames.put(new Integer(column ++), "Priority");
            rowModel.addEntry("Priority", true,
                new ChoiceList(new Object[] {
                    PriorityLevel.LOW,
                    PriorityLevel.MEDIUM_LOW,
                    PriorityLevel.MEDIUM_HIGH,
                    PriorityLevel.HIGH
                }));
        }

        columnNames.put(new Integer(column ++), "Port Up");
        rowModel.addEntry("Port Up", false, null);

        // This is the last column, so the index is not advanced after it.
        columnNames.put(new Integer(column), "Resolved");
        rowModel.addEntry("Resolved", false, null);
    }

    /**
     * Fills a row model with rows.
     */
    private void fillRows(final RowModel rowModel)
    {
        final int columnCount = rowModel.getTableModel().getColumnCount();
        for (int row = 0; row < portState.getRowCount() ; row ++) {
            // Cells start out empty; the values come through the cell accessor, which reads the
            // port state for each row.
            rowModel.addRow(new Object[columnCount]);
        }
        rowModel.refreshRows();
    }

    /**
     * Gets the selected item from the composite configurable.
     */
    public final D getItems()
    {
        // The value is read from row 0 as representative of all rows, because the setters write
        // the same value to every row.
        return portState.getRenderer(0);
    }

    /**
     * Sets the renderer for each row to the specified renderer.
     */
    private void setSelectedItem(D r)
    {
        portState.setAllRenderers(r);
    }

    /**
     * Gets the enabled state of the composite configurable.
     */
    public final boolean isEnabled()
    {
        return portState.isFlagged(0);
    }

    /**
     * Sets the enabled state of the composite configurable.
     */
    public final void setEnabledFlag(final boolean a)
    {
        portState.setAllFlagged(a);
    }

    /**
     * Gets the linkUp state of the composite configurable.
     */
    public final boolean isLinkUp()
    {
        return portState.getType();
    }

    /**
     * Sets the persistent state of all ports represented by this object.
     */
    public final void setPersistent(final boolean a)
    {
        portState.setHidden(a);
    }

    /**
     * Checks to see if any of the ports has been modified and
     * thus need to be persisted.
     */
    public final boolean isModified()
    {
        return portState.isReadOnly();
    }

    /**
     * Returns whether the port state is valid.
     */
    public final boolean isValid()
    {
        return portState.isAddressLearningDisabled();
    }

    /**
     * Sets whether the ports are editable.
     */
    public final void setEditable(final boolean editable)
    {
        portState.setPrintable(editable);
    }

    /**
     * Returns the portState's slider thumb state.
     */
    private int getRangeValue()
    {
        return portState.getWidth(0);
    }

    /**
     * Sets the slider thumb state for all ports.
     */
    private void setRangeValue(final int value)
    {
        portState.setAllWidths(value);
    }

    /**
     * Updates the portState from the slider's current value.
     */
    private void updateFromSlider()
    {
        setRangeValue(toInt(rangeModel.getValue()));
    }

    /**
     * Returns the integer value of the specified Number.
     */
    private int toInt(Object number)
    {
        int result = 0;
        try {
            // Only BigDecimal values are expected. Any other type, with assertions disabled, gives
            // 0.
            result = ((BigDecimal) number).intValue();
        } catch (ClassCastException e) {
            assert(false);
        }

        assert result >= 0;
        // The value must lie between 0 and the grid's getDpi() limit, which syncSlider sets as the
        // slider's limit.
        assert result <= portState.getDpi();

        return result;
    }

    /**
     * Event listener.
     */
    @Override
    public final void onEvent(final PropertyEvent event)
    {
        // Slider and combo are only synced for events from the port grid. The table refresh and
        // change notice run for every event.
        if (event.getSource() == portState) {
            syncSlider();
            refreshCombo();
        }
        table.refreshRows();
        notifyChanged();
    }

    /**
     * Hack for synchronizing the combo box model with
     * the underlying ConfigurableGrid's D content.
     */
    private void refreshCombo()
    {
        final D[] availableItems =
            portState.getRenderers();

        // The combo is rebuilt only when the number of renderers changes, so a same-size change in
        // content is not picked up here. The listener is detached during the rebuild so that the
        // updates do not write back to the grid.
        if (availableItems.length != comboModel.getSize()) {
            comboModel.removeListDataListener(comboListener);
            comboModel.removeAllElements();

            for (int i =0; i < availableItems.length; i ++) {
                comboModel.addElement(availableItems[i]);
            }

            comboModel.addListDataListener(comboListener);

            if (!containsSpecialPort()) {
                // The map's keys are Integer indexes, so removing by the name "Priority" finds no
                // entry.
                columnNames.remove("Priority");
            }
        }

        // This compares identity, not equals, and the listener is detached for the same reason as
        // above.
        if (comboModel.getSelectedItem() != getItems()) {
            comboModel.removeListDataListener(comboListener);
            comboModel.setSelectedItem(getItems());
            comboModel.addListDataListener(comboListener);
        }
    }

    /**
     * Resynchronizes the state of the slider model with the state of the
     * range of this instance.
     */
    private void syncSlider()
    {
        // The listener is detached first, so setting the limit and value does not trigger
        // updateFromSlider and write the value back to every port.
        rangeModel.removeChangeListener(rangeListener);
        rangeModel.setMaximum(
            (Comparable) new BigDecimal(
                (double)portState.getDpi()));
        rangeModel.setValue(
            new BigDecimal(
                (double)getRangeValue()));

        rangeModel.addChangeListener(rangeListener);
    }

    /**
     * <p>Returns the duplex/speed modes allowed for the port in the
     * specified row, which depend on the port's type.</p>
     *
     * @param row row of the port
     */
    public final EthernetPortDuplexSpeed[] getAllowedModes(final int row)
    {
        // Throws ArrayIndexOutOfBoundsException when row is outside the status array.
        final EthernetPortType portType = ports.getPortStatuses()[row].getPhysicalType();

        // ELECTRICAL_1 and the two optical types allow only 1000 Mbps full duplex. ELECTRICAL_2
        // adds AUTO and the 10/100 modes, and every other type lacks 1000 Mbps.
        if (portType.equals(EthernetPortType.ELECTRICAL_1) ||
            portType.equals(EthernetPortType.OPTICAL_LH) ||
            portType.equals(EthernetPortType.OPTICAL_LX)) {
            return new EthernetPortDuplexSpeed[] {
                EthernetPortDuplexSpeed.FULL_1000_MBPS
                                                 };
        } else if (portType.equals(EthernetPortType.ELECTRICAL_2)) {
            return new EthernetPortDuplexSpeed[] {
                EthernetPortDuplexSpeed.AUTO,
                EthernetPortDuplexSpeed.HALF_10_MBPS,
                EthernetPortDuplexSpeed.FULL_10_MBPS,
                EthernetPortDuplexSpeed.HALF_100_MBPS,
                EthernetPortDuplexSpeed.FULL_100_MBPS,
                EthernetPortDuplexSpeed.FULL_1000_MBPS
            };
        } else {
            return new EthernetPortDuplexSpeed[] {
                EthernetPortDuplexSpeed.AUTO,
                EthernetPortDuplexSpeed.HALF_10_MBPS,
                EthernetPortDuplexSpeed.FULL_10_MBPS,
                EthernetPortDuplexSpeed.HALF_100_MBPS,
                EthernetPortDuplexSpeed.FULL_100_MBPS
            };
        }
    }

    /**
     * Handler for combo box changes.
     *
     * @param event change event
     */
    private void onComboSelected(final ListDataEvent event)
    {
        // The loop body always returns at once, so this works as an if. Events from any other
        // source reach the assert.
        for (Object o = event.getSource();
             o == comboModel;
             o = event.getSource()) {
            setSelectedItem((D) comboModel.getSelectedItem());
            return;
        }

        assert(false);
    }
    /**
     * Decides whether any of the available renderers is the one that
     * needs the Priority column.
     */
    public final boolean containsSpecialPort()
    {
        final D[] configurables =
            portState.getRenderers();

        for (int i = 0; i < configurables.length; i ++) {
            // This checks identity against the shared PORT_DEFAULT constant.
            if (configurables[i] == D.PORT_DEFAULT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the settings for this panel.
     */
    public final FailureDetection getSettings()
    {
        return portState.getTheme();
    }

    /**
     * Sets the settings for this panel.
     */
    public final void setSettings(FailureDetection settings)
    {
        portState.setTheme(settings);
    }

    public final void activate()
    {
        table.activate();
    }

    public final void deactivate()
    {
        table.deactivate();
    }

    /**
     * Returns the table model.
     */
    public final TableModel getTableModel()
    {
        return table.getTableModel();
    }

    /**
     * Returns the selection model.
     */
    public final ListSelectionModel getSelectionModel()
    {
        return table.getSelectionModel();
    }

    /**
     * Returns true if the specified row is editable.
     *
     * @param row row number to test
     */
    public final boolean isRowEditable(final int row)
    {
        return table.isRowEditable(row);
    }

    /**
     * Returns the renderer for the specified row.
     *
     * @param row row number
     */
    public final Keyed getColumnInfo(final int row)
    {
        return table.getRow(row);
    }

    /**
     * Updates the port state of the given panel from its slider.
     */
    public static void syncRangeFrom(PortTablePanel panel)
    {
        panel.updateFromSlider();
    }

    /**
     * Passes a combo box event to the given panel.
     */
    public static void handleComboEvent(PortTablePanel panel, ListDataEvent event)
    {
        panel.onComboSelected(event);
    }

    /**
     * Returns the column name map of the given panel.
     */
    public static Map getColumnNames(PortTablePanel panel)
    {
        return panel.columnNames;
    }

    /**
     * Returns the port state of the given panel.
     */
    public static ConfigurableGrid getPortState(PortTablePanel panel)
    {
        return panel.portState;
    }

    /**
     * Returns the ports of the given panel.
     */
    public static PortList getPortModel(PortTablePanel panel)
    {
        return panel.ports;
    }
}
