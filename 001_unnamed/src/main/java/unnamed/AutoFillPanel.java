/*
 * Builds a panel that holds a table in a scroll pane, with Select All and Fill Selection buttons
 * and an optional header component. The constructor creates the widgets, configures them and lays
 * them out. bind then supplies the table model, the selection model, a Lifecycle that the button
 * actions call and a ColumnInfoSource that applyAutoFill uses. A shared selection listener enables
 * the fill button only while the selection spans more than one row. The ValidityGroup tableState
 * sets the enabled state of all four widgets together. Call bind before either button is pressed
 * or applyAutoFill runs, because those paths read the fields that bind sets.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * Panel to encapsulate a table which can be selected and data copied from the
 * top row of the selection to the selected rows below. The table is put on a
 * JScrollPane and the "labelFor" property of the given JLabel is set to the
 * table.
 */
public final class AutoFillPanel {
    public final JPanel                             panel;
    private final AutoSizeTable                     table;
    /**
     * Created once in the constructor and reused by every bind call, which lets bind remove it and
     * then add it again.
     */
    private ListSelectionListener                   selectionListener;
    private final JButton                           fillButton;
    private final JButton                           selectAllButton;
    /**
     * Set by bind; the Select All button calls deactivate on it, and the Fill Selection button
     * calls activate.
     */
    private Lifecycle                               tableHandler;
    /**
     * Set by bind and read by the selection listener to decide whether the fill button is enabled.
     */
    private ListSelectionModel                      selectionModel;
    /**
     * Set by bind and handed to selectionHandler when applyAutoFill installs the column editors.
     */
    private ColumnInfoSource                               editModel;
    /**
     * Groups the table, scroll pane and both buttons so their enabled state can be set through one
     * object.
     */
    private ValidityGroup                           tableState;
    private final JScrollPane                       scrollPane;
    private final cE              selectionHandler;
    private final MnemonicAllocator tableFactory;
    /**
     * Null until setHeaderComponent is first called; kept so that a later call can remove the
     * previous header.
     */
    private JComponent                              headerComponent;

    /**
     * Constructor to set the table and label for later use, i.e. when binding.
     * 
     * @param label To set the labelFor property of.
     */
    public AutoFillPanel(JLabel label) {
        // The buttons take their mnemonic keys from a new allocator that no other caller shares.
        this(label, new MnemonicAllocator());
    }

    public AutoFillPanel(JLabel label, MnemonicAllocator factory) {
        this.panel = new JPanel(new FormLayout());
        this.table = new AutoSizeTable(true);
        this.fillButton = new JButton();
        this.selectAllButton = new JButton();
        this.scrollPane = new JScrollPane();
        this.selectionHandler = new cE();
        this.tableState = new ValidityGroup();

        this.tableFactory = factory;
        this.initTable();
        this.initSelectAllButton();
        this.initFillButton();
        // Must run in the constructor, because bind expects selectionListener to be non-null when
        // it removes and re-adds it.
        this.initSelectionListener();

        // Links the caller's label to the table, so the label's mnemonic moves focus to the table,
        // as Swing does for labelFor.
        label.setLabelFor(this.table);
        this.tableState.addComponent(this.table);
        this.tableState.addComponent(this.scrollPane);
        this.tableState.addComponent(this.fillButton);
        this.tableState.addComponent(this.selectAllButton);
        this.scrollPane.getViewport().add(this.table);

        this.panel.add(this.scrollPane, new GridConstraints(0,
                                                            0,
                                                            3,
                                                            1,
                                                            0,
                                                            1.0,
                                                            18,
                                                            1,
                                                            new Insets(0, 0, 0, 0),
                                                            0,
                                                            0));
        this.panel.add(new SpacerPanel2(), new GridConstraints(0,
                                                            1,
                                                            1,
                                                            1,
                                                            1.0,
                                                            0.0,
                                                            18,
                                                            2,
                                                            new Insets(0, 0, 0, 0),
                                                            0,
                                                            0));
        this.panel.add(this.selectAllButton, new GridConstraints(1,
                                                            1,
                                                            1,
                                                            1,
                                                            0,
                                                            0,
                                                            18,
                                                            0,
                                                            new Insets(12, 0, 0, 0),
                                                            0,
                                                            0));
        this.panel.add(this.fillButton, new GridConstraints(2,
                                                         1,
                                                         1,
                                                         1,
                                                         0,
                                                         0,
                                                         18,
                                                         0,
                                                         new Insets(12, 6, 0, 0),
                                                         0,
                                                         0));
    }

    public final void setHeaderComponent(JComponent component) {
        // Removes the previous header first, so repeated calls do not leave several headers in the
        // panel.
        if (this.headerComponent != null) this.panel.remove(this.headerComponent);
        this.headerComponent = component;
        this.panel.add(this.headerComponent, new GridConstraints(0,
                                                                 1,
                                                                 1,
                                                                 1,
                                                                 0,
                                                                 0,
                                                                 13,
                                                                 0,
                                                                 new Insets(12, 0, 0, 6),
                                                                 0,
                                                                 0));
    }

    public final void bind(Lifecycle tableHandler,
                           ListSelectionModel selectionModel,
                           TableModel contModHistory,
                           ColumnInfoSource editModel) {
        Preconditions.checkNotNull(new Object[] { tableHandler, selectionModel, contModHistory, editModel });

        this.tableHandler = tableHandler;
        this.selectionModel = selectionModel;
        this.editModel = editModel;

        // Sets the model and selection model on the table before attaching the listener, so the
        // listener reads the same selection the table shows.
        this.table.setModel(contModHistory);
        this.table.setSelectionModel(this.selectionModel);
        // Removing before adding keeps the single listener registered only once when bind is
        // called again with the same selection model.
        this.selectionModel.removeListSelectionListener(this.selectionListener);
        this.selectionModel.addListSelectionListener(this.selectionListener);
        // Runs the listener once with no event, which it ignores, so the fill button matches the
        // current selection at once; for example, it is disabled when nothing is selected.
        this.selectionListener.valueChanged(null);
    }

    private void initTable() {
        // A fixed 100 by 100 preferred viewport keeps the scroll pane's preferred size independent
        // of the number of rows in the model.
        this.table.setPreferredScrollableViewportSize(new Dimension(100, 100));
        // Stops users from dragging columns into a different order.
        this.table.getTableHeader().setReorderingAllowed(false);
        this.table.setName("AutoFillSelectionTable");
    }

    public final void applyAutoFill() {
        // Depends on editModel, which bind sets; installs the editors for the table's columns
        // through selectionHandler.
        this.selectionHandler.installColumnEditors(this.editModel, this.table);
        this.table.autoFitRowHeight(0, true);

        // Fitting only happens with more than two columns; column 3 is fitted only when a fourth
        // column exists.
        if (this.table.getColumnCount() > 2) {
            this.table.autoFitColumnRows(0, 0, 0, true, true);
            if (this.table.getColumnCount() > 3) this.table.autoFitColumnRows(3, 0, 10, true, true);
        }
    }

    private void initSelectionListener() {
        this.selectionListener = new ListSelectionListener() {
            /**
             * True when the selection spans more than one row.
             */
            private boolean hasMultipleSelection() {
                // An empty selection reports -1 for both indices and a single row gives equal
                // indices, so both return false. Rows 2 and 5 selected, contiguous or not, give 2
                // < 5 and return true.
                if (AutoFillPanel.this.selectionModel.getMinSelectionIndex() < AutoFillPanel.this.selectionModel.getMaxSelectionIndex())
                    return true;
                return false;
            }

            public final void valueChanged(ListSelectionEvent e) {
                // Toggles only the fill button here, and does so through tableState rather than on
                // the button directly.
                AutoFillPanel.this.tableState.setComponentEnabled(AutoFillPanel.this.fillButton, this.hasMultipleSelection());
            }
        };
    }

    private void initSelectAllButton() {
        this.selectAllButton.setName("SelectAllButton");
        this.selectAllButton.setText("Select All");
        this.tableFactory.allocateButton(this.selectAllButton, KeyEvent.VK_A);
        this.selectAllButton.setToolTipText("Select all the rows in the table.");
        this.selectAllButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionEvent) {
                // Select All only calls deactivate on the bound Lifecycle; this class changes no
                // selection itself.
                AutoFillPanel.this.tableHandler.deactivate();
            }
        });
    }

    private void initFillButton() {
        this.fillButton.setName("FillSelectionButton");
        this.fillButton.setIcon(IconLoader.getIcon(this, "autofill16.gif"));
        this.fillButton.setText("Fill Selection");
        this.tableFactory.allocateButton(this.fillButton, KeyEvent.VK_S);
        this.fillButton.setToolTipText("Copy the top row of the selection into the selected rows below.");
        this.fillButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionEvent) {
                // Stops editing first so that a value still in a cell editor reaches the model
                // before activate runs. Swing's stopCellEditing tries to commit the edit rather
                // than discard it.
                AutoFillPanel.this.cancelCellEditing();
                AutoFillPanel.this.tableHandler.activate();
            }
        });
    }

    /**
     * Turns on or off the table, its scroll pane and the buttons.
     * 
     * @param enable True to turn the components on.
     */
    public final void setTableState(boolean enable) {
        this.tableState.setEnabledFlag(enable);
    }

    public final boolean isModelSet(TableModel model) {
        // Compares by identity, so a model that is equal but a different object counts as not set.
        if (this.table.getModel() == model) return true;
        return false;
    }

    public final void stopEditing() {
        // Public entry to the same stop-editing step the fill button performs before its action.
        this.cancelCellEditing();
    }

    private void cancelCellEditing() {
        TableCellEditor editor = this.table.getCellEditor();
        // With no editor, no cell is being edited, so there is nothing to stop.
        if (editor != null) editor.stopCellEditing();
    }
}
