package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

/**
 * The condition table panel.
 */
public class ConditionTablePanel extends BaseModelController implements ColumnInfoSource {
    /**
     * The module's conditionModel.
     */
    private final AlarmIoConfigModel conditionSource;

    /**
     * The port to display the status of.
     */
    private final SlotListPanel portSource;

    /**
     * The condition table model.
     */
    private final RowModel tableModel = TableBuilder.build(
            new GridCellAccess() {
                public final Object valueAt(
                        final int row,
                        final int col) {

                    // Column 0 holds the port number stored in the row itself and falls to the
                    // default branch.
                    switch (col) {
                        case 1:
                            return conditionSource.getTypeAt(row);
                        case 2:
                            return getConditionName(row);
                        case 3:
                            return displayValue(
                                    conditionSource.getValueAt(row), row);
                        case 4:
                            return displayValue(
                                    portSource.getValue(row), row);
                        default:
                            // Reads the stored cell, so columns without a case show what newRow
                            // put there.
                            return tableModel.getCellValue(row, col);
                    }
                }

                private String displayValue(final AlarmLevel value, final int rowIndex) {
                    // Relay outputs show their level as Energized for high and De-Energized for
                    // anything else; other types use the level's own label.
                    if (conditionSource.getTypeAt(rowIndex).equals(AlarmIoType.RELAY_OUTPUT)) {
                        if (value.equals(AlarmLevel.high)) {
                            return "Energized";
                        } else {
                            return "De-Energized";
                        }
                    } else {
                        return value.label;
                    }
                }

                public final void setValueAt(final Object value,
                                             final int row,
                                             final int col) {

                    switch (col) {
                        case 3:
                            final String label = (String) value;
                            // Accepts either wording from getChoices; any other text, including
                            // De-Energized, sets low.
                            if (label.equals(AlarmLevel.high.label) || label.equals("Energized")) {
                                conditionSource.setValueAt(row, AlarmLevel.high);
                            } else {
                                conditionSource.setValueAt(row, AlarmLevel.low);
                            }
                            break;
                        default:
                            assert false: "This column isn't editable!";

                    }
                }

                public final boolean isCellEditable(final int row, final int col) {
                    // Reports every cell editable, but setValueAt handles only column 3.
                    return true;
                }
            }
    );

    /**
     * The combo box model.
     */
    private final DefaultComboBoxModel conditionComboModel =
            new DefaultComboBoxModel();
    /**
     * The combo listener.
     */
    private final ListDataListener comboListener =
            new ListDataListener() {
                public void contentsChanged(final ListDataEvent lde) {
                    onComboChanged(lde.getSource());
                }

                public void intervalAdded(final ListDataEvent lde) {
                    // Ignore.
                }

                public void intervalRemoved(final ListDataEvent lde) {
                    // Ignore.
                }
            };

    /**
     * Create a new <code>ConditionTablePanel</code>.
     *
     * @param conditionSource the condition source.
     * @param portSource     the port to display the status of.
     * @param state           the module context.
     * @exception NullPointerException if any of the parameters are
     *      <CODE>null</CODE>.
     */
    public ConditionTablePanel(final AlarmIoConfigModel conditionSource,
                               final SlotListPanel portSource,
                               final ModuleContext state) {
        // Preconditions runs only after the superclass constructor, so super(state) must not use
        // these sources.
        super(state);
        Preconditions.requireNonNull(conditionSource, portSource);
        {
            this.conditionSource = conditionSource;
            this.portSource = portSource;

            addDependent(this.conditionSource);
            addDependent(this.portSource);

            addLink((Describable2) this.portSource);
            addLink((Describable2) this.conditionSource);

            addTableColumns();
        }
    }

    /**
     * Return the model for the table to display.
     *
     * @return the model for the table to display.
     */
    public final TableModel getTableModel() {
        return this.tableModel.getTableModel();
    }

    /**
     * Return the table's selection model.
     *
     * @return the table's selection model.
     */
    public final ListSelectionModel getSelectionModel() {
        return this.tableModel.getSelectionModel();
    }

    /**
     * Return whether the current row is enabled.
     *
     * @param index the row to test.
     * @return <CODE>true</CODE> if the row is enabled.
     * @exception IndexOutOfBoundsException if
     *    <CODE>(index < 0) || (index >= getRowCount())</CODE>.
     */
    public final boolean isRowEnabled(final int index) {
        return this.tableModel.isRowEditable(index);
    }

    /**
     * Return the column information for the given column
     *
     * @param columnK the column key.
     * @return the requested column information.
     */
    public final Keyed getColumnInfo(final int columnK) {
        return this.tableModel.getRow(columnK);
    }

    /**
     * Refresh the combo.
     */
    public final void refresh() {
        refreshComboBox();
    }

    /**
     * Respond to an event from somewhere.
     *
     * @param pe The property event.
     * @exception NullPointerException if <code>pe</code>is <code>null</code>
     */
    public final void onEvent(final PropertyEvent pe) {
        if (pe.getSource() == this.conditionSource) {
            // Despite its name, getState() here rebuilds the rows, combo box and listeners.
            getState();
        } else if (pe.getSource() == this.portSource) {
            // A new poll of the port states refreshes the rows' current conditions.
            reloadTable();
        }
    }

    private void reloadTable() {
        this.tableModel.refreshRows();
        notifyChanged();
    }

    /**
     * Refresh the model to contain up-to-date data.
     */
    private void getState() {
        syncRows();
        refreshComboBox();
        notifyChanged();
    }

    /**
     * Make sure that the model has the correct number of rows and select the first if the rows were rebuilt.
     */
    private void syncRows() {
        final int count = this.conditionSource.getRowCount();

        // Rows are rebuilt only when the count changes; equal counts keep the current selection.
        if (count != this.tableModel.getTableModel().getRowCount()) {
            this.tableModel.clearAll();

            for (int row = 0; row < count; row++) {
                this.tableModel.addRow(newRow(row));
            }

            // A count of zero fails this assertion when assertions are enabled, and selecting row
            // 0 then has no row.
            assert this.tableModel.getTableModel().getRowCount() > 0;

            this.tableModel.selectRow(0);
        }

        this.tableModel.refreshRows();
    }

    /**
     * Create a new row with dummy values -- these will be replaced before it's displayed.
     *
     * @param row the row index.
     * @return the new row.
     */
    private static Object[] newRow(final int row) {
        // Five cells match the five columns; the first is the one-based port number.
        return new Object[]{new Integer(row + 1), null, null, null, null};
    }

    /**
     * Add columns to the table model.
     */
    private void addTableColumns() {
        this.tableModel.addEntry("Port", false,
                null);
        this.tableModel.addEntry("Type", false,
                null);
        this.tableModel.addEntry("Description", false, null);
        // Only Active Condition is marked editable, matching the single column setValueAt handles.
        this.tableModel.addEntry("Active Condition", true, null);
        this.tableModel.addEntry("Current Condition", false,
                null);
    }

    /**
     * Return the available choices for the given row.
     *
     * @param row the row to modify.
     * @return the available choices for the given row.
     */
    public final String[] getChoices(final int row) {
        // These strings must match those setValueAt recognises so an edit maps back to a level.
        if (this.conditionSource.getTypeAt(row).equals(AlarmIoType.RELAY_OUTPUT)) {
            return new String[]{"Energized", "De-Energized"};
        } else {
            return new String[]{AlarmLevel.high.label, AlarmLevel.low.label};
        }
    }

    /**
     * Return whether the condition source has any rows.
     *
     * @return whether the condition source has any rows.
     */
    public final boolean hasRows() {
        return this.conditionSource.getRowCount() > 0;
    }

    /**
     * Get the value of the condition combobox model.
     *
     * @return the value of the condition combobox model.
     */
    public final ComboBoxModel getComboBoxModel() {
        return this.conditionComboModel;
    }

    /**
     * Refresh the contents of the combo box.
     */
    private void refreshComboBox() {
        if (comboNeedsUpdate()) {
            // Don't react to our own changes while repopulating.
            this.conditionComboModel.removeListDataListener(this.comboListener);

            populateModel(this.conditionComboModel,
                    this.conditionSource.getPresets(),
                    this.conditionSource.selectClosestPreset(true));
            // Re-added only inside this branch, so the listener stays attached when no update is
            // needed.
            this.conditionComboModel.addListDataListener(this.comboListener);
        }
    }

    /**
     * Populate a model with data and select the current entry.
     *
     * @param model   the model to populate.
     * @param choices the choices to populate the model with.
     * @param current the entry to select.
     */
    private static void populateModel(final DefaultComboBoxModel model,
                                      final Object[] choices,
                                      final Object current) {
        model.removeAllElements();

        for (int index = 0; index < choices.length; index++) {
            model.addElement(choices[index]);

            // If no choice equals current, the selection is left to the model's default after
            // adding.
            if (choices[index].equals(current)) {
                model.setSelectedItem(choices[index]);
            }
        }
    }

    /**
     * Return whether the combo needs updating: whether the current entry differs from the best match or the available choices changed.
     *
     * @return True if the combo needs updating.
     */
    private boolean comboNeedsUpdate() {
        final PortMap selected = (PortMap) this.conditionComboModel.getSelectedItem();

        // Must precede the equals call below, which would throw on a null selection.
        if (this.conditionComboModel.getSelectedItem() == null) {
            return true;
        }
        if (!selected.equals(this.conditionSource.selectClosestPreset(true))) {
            return true;
        }

        final PortMap[] choices = this.conditionSource.getPresets();

        if (this.conditionComboModel.getSize() != choices.length) {
            return true;
        } else {
            // Every preset must be present in the combo; equal sizes with duplicate entries can
            // still count as matching.
            for (int choice = 0; choice < choices.length; choice++) {
                boolean found = false;

                for (int index = 0; index < this.conditionComboModel.getSize();
                     index++) {
                    final PortMap element = (PortMap)
                            this.conditionComboModel.getElementAt(index);

                    if (choices[choice].equals(element)) {
                        found = true;
                    }
                }

                if (!found) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * React to the model changing.
     *
     * @param source the ChangeEvent source.
     */
    private void onComboChanged(final Object source) {
        if (source == this.conditionComboModel) {
            final PortMap current = (PortMap)
                    this.conditionComboModel.getSelectedItem();

            // Only a selection whose description differs from the matching preset is applied, so
            // reselecting the current one does nothing.
            if (!current.description.equals(this.conditionSource.findMatchingPreset().description)) {
                this.conditionSource.applyPreset(current);
            }
        }
    }

    /**
     * Return the condition name at the given channel.
     *
     * @param channel the channel.
     * @return the condition name.
     */
    private String getConditionName(final int channel) {
        return this.conditionSource.getNameAt(channel);
    }
}
