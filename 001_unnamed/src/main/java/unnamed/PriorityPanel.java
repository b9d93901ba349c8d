/*
 * Builds a form with a priority mode combo and two priority tables, 802.1p and DiffServ, each with
 * its own label and Set Defaults button. computeItems names the three models the panel needs, and
 * onResponse stores them and registers the panel as handler. After that, handleEvent recomputes
 * enablement and refreshes the part tied to the changed model. Controls are enabled only when all
 * three models are selectable, and which tables show follows the selected mode. The models must be
 * bound before any event reaches updateEnablement, which dereferences all three.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel that configures the switch priority/ Tos table.
 * <P>
 * This is the parent panel that tells the two child panels what to
 * display and initializes them with the data they display
 */
public class PriorityPanel extends ViewPanel implements ActionListener
{
    //~ Static fields/initializers -----------------------------------------------------------

    private static final ModelIdentifier modeColumn = new ModelIdentifier(ConfigKeys.PRIORITY_MODE,
                                                                          ProtectionLevel.PRIMARY);
    /**
     * Column identifiers for the DiffServ and 802.1p table models. onResponse looks each model up
     * by these same static instances.
     */
    private static final ModelIdentifier diffServColumn = new ModelIdentifier(ConfigKeys.DIFFSERV_PRIORITY_TABLE,
                                                                              ProtectionLevel.PRIMARY);
    private static final ModelIdentifier dot1pColumn = new ModelIdentifier(ConfigKeys.DOT1P_PRIORITY_TABLE,
                                                                           ProtectionLevel.PRIMARY);

    /**
     * Returned by computeItems, so this array decides which three models a response is asked to
     * carry.
     */
    private static final ModelIdentifier[] columns = {modeColumn, diffServColumn, dot1pColumn};

    //~ Instance fields ----------------------------------------------------------------------

    // models
    private PortSelector modeModel = null;
    /**
     * Null until onResponse binds them. handleEvent identifies which model changed by comparing
     * the sender against these fields by identity.
     */
    private VlanTableController diffServModel = null;
    private VlanTableController dot1pModel = null;

    /**
     * Groups the mode combo with both labels and both defaults buttons. They are enabled,
     * activated and stopped together instead of one by one.
     */
    private final ValidityGroup toggleGroup = new ValidityGroup();
    private JComboBox modeCombo = new JComboBox();
    private final JLabel modeLabel = new JLabel();

    private final JLabel diffServLabel = new JLabel();
    private final JButton diffServDefaultsButton = new JButton();

    private final JLabel dot1pLabel = new JLabel();
    private final JButton dot1pDefaultsButton = new JButton();

    // tables
    private JPanel tablesPanel = new JPanel();
    /**
     * Created in buildUi, so both are non-null once the constructor returns. Their panel fields
     * are what the form lays out and what updateVisibility hides or shows.
     */
    private AutoFillPanel dot1pTable;
    private AutoFillPanel diffServTable;

    //~ Constructors -------------------------------------------------------------------------

    /**
     * Creates new form PriorityPanel
     */
    public PriorityPanel()
    {
        // Only the layout is built here. The models arrive later through onResponse, and until
        // then every control in the toggle group stays disabled.
        buildUi();
    }

    //~ Methods ------------------------------------------------------------------------------

    /** {@inheritDoc} */
    public final ModelIdentifier[] computeItems()
    {
        // The shared static array is returned as is, so every instance asks for the same three
        // models.
        return columns;
    }

    /** {@inheritDoc} */
    public final void onResponse(final ModelSet response)
    {
        // Each model is cast to the type its column is expected to hold, so a model of another
        // type throws ClassCastException here before anything is stored.
        bindModels((VlanTableController) response.findModel(diffServColumn),
                   (VlanTableController) response.findModel(dot1pColumn),
                   (PortSelector) response.findModel(modeColumn));

        // Registered only after the models are stored, so any event delivered to handleEvent is
        // matched against the new fields rather than the old ones.
        registerHandler(response);
    } // end method onResponse()

    /**
     * Stores the models taken from a response.
     */
    private void bindModels(final VlanTableController diffServModel,
                            final VlanTableController dot1pModel,
                            final PortSelector modeModel)
    {
        // save the new models
        Preconditions.checkNotNull(diffServModel, dot1pModel, modeModel);
        // Replaces any earlier models. checkNotNull is applied to all three before any field
        // changes.
        this.diffServModel = diffServModel;
        this.dot1pModel = dot1pModel;
        this.modeModel = modeModel;
    }

    /**
     * Reset the table.  The primary role of this method is to stop cell editing.
     */
    public final void onReset()
    {
        // stop editing
        toggleGroup.stopAllEditing();
        // Both tables stop cell editing, after the toggle group does, before the superclass reset
        // runs.
        dot1pTable.stopEditing();
        diffServTable.stopEditing();
        super.onReset();
    } // end method onReset()

    /**
     * When the cursor changes from WAIT to DEFAULT then
     * check if toggle buttons should be on or off.
     * <P>
     * This only applies to toggle buttons that are related
     * to a system state.
     *
     * @param  b  is the cursor in the DEFAULT state
     */
    public final void updateCursor(boolean b)
    {
        super.updateCursor(b);
        // One flag drives the toggle group and both tables, so the combo, buttons and tables all
        // follow the same cursor state.
        toggleGroup.setActive(b);
        dot1pTable.setTableState(b);
        diffServTable.setTableState(b);
    }

    // *************************************************************
    // LOGIC HELPER SECTION
    // *************************************************************

    private void updateEnablement()
    {
        // All three models must be selectable. If any is not, every control is disabled and the
        // table visibility keeps its last state.
        final boolean enabled = dot1pModel.isSelectable()
                                && diffServModel.isSelectable()
                                && modeModel.isSelectable();
        // setEnabledFlag reaches the combo, labels and defaults buttons added to the group in
        // buildUi; the tables are set separately below.
        toggleGroup.setEnabledFlag(enabled);
        dot1pTable.setTableState(enabled);
        diffServTable.setTableState(enabled);
        if (enabled)
        {
            // Visibility reads the mode model's selected item, so it is recomputed only while all
            // models are selectable.
            updateVisibility();
        }
    }

    private void updateVisibility()
    {
        // NO_PRIORITY and PORT_DEFAULT hide both tables. IEEE_802_1P shows only the 802.1p table,
        // DIFF_SERV shows only the DiffServ table, and any other mode shows both.
        final D mode = (D) modeModel.getItems().getSelectedItem();
        final boolean dot1p;
        final boolean diffServ;
        if (mode == D.NO_PRIORITY || mode == D.PORT_DEFAULT)
        {
            dot1p = false;
            diffServ = false;
        }
        else if (mode == D.IEEE_802_1P)
        {
            dot1p = true;
            diffServ = false;
        }
        else
        {
            // Reached for every mode not handled above. DIFF_SERV gives dot1p false, so it shows
            // DiffServ alone, while each remaining mode shows both tables.
            dot1p = mode != D.DIFF_SERV;
            diffServ = true;
        }
        // Each table is hidden or shown together with its label and its defaults button, so a
        // hidden table leaves no orphan controls.
        dot1pTable.panel.setVisible(dot1p);
        dot1pLabel.setVisible(dot1p);
        dot1pDefaultsButton.setVisible(dot1p);
        diffServTable.panel.setVisible(diffServ);
        diffServLabel.setVisible(diffServ);
        diffServDefaultsButton.setVisible(diffServ);
    }

    // *************************************************************
    // EVENT HANDLING SECTION
    // *************************************************************

    /**
     * Handle data change
     *
     * @param  model  the affected model
     * @param  event  the change event
     */
    public final void handleEvent(final ItemChangeListener model,
                                  final PropertyEvent event)
    {
        // refresh data
        updateEnablement();
        // Enablement is recomputed first for every event. Then only the part bound to the model
        // that fired is refreshed, matched by identity against the stored fields.
        if (model == modeModel)
        {
            refreshModeCombo();
        }
        else if (model == diffServModel)
        {
            refreshDiffServTable();
        }
        else if (model == dot1pModel)
        {
            refreshDot1pTable();
        }
        else
        {
            // An event from any other model trips this only with assertions enabled; otherwise it
            // is ignored after enablement has been updated.
            assert false
                    : "Unknown model";
        }
    } // end method handleEvent()

    // *************************************************************
    // DATA BINDING HELPER SECTION
    // *************************************************************

    /**
     * Load Priority Mode Combo with Models
     */
    private void refreshModeCombo()
    {
        // load list
        if (modeModel.isSelectable())
        {
            // The combo takes the mode model's list model directly, so the combo's selection is
            // the same selected item that updateVisibility reads.
            modeCombo.setModel(modeModel.getItems());
        }
    }

    private void refreshDot1pTable()
    {
        if (dot1pModel.isSelectable())
        {
            // The controller is bound to the table when isModelSet says the table holds a
            // different table model. applyAutoFill then runs on every refresh while the model is
            // selectable.
            if (dot1pTable == null
                || !dot1pTable.isModelSet(dot1pModel.getTableModel()))
            {
                dot1pTable.bind(dot1pModel,
                                       dot1pModel.getSelectionModel(),
                                       dot1pModel.getTableModel(),
                                       dot1pModel);
            }
            dot1pTable.applyAutoFill();
        }
    }

    private void refreshDiffServTable()
    {
        if (diffServModel.isSelectable())
        {
            // Applies the same rebinding rule as the 802.1p table, this time to the DiffServ
            // controller and its table model.
            if (diffServTable == null
                || !diffServTable.isModelSet(diffServModel.getTableModel()))
            {
                diffServTable.bind(diffServModel,
                                           diffServModel.getSelectionModel(),
                                           diffServModel.getTableModel(),
                                           diffServModel);
            }
            diffServTable.applyAutoFill();
        }
    }

    // *************************************************************
    // BUILD PANEL
    // *************************************************************

    /**
     * Build the UI
     */
    private void buildUi()
    {
        // One allocator is shared by the mode label, both table labels, both buttons and both
        // tables, so every mnemonic in the panel goes through the same instance.
        final MnemonicAllocator md = new MnemonicAllocator();

        // set up the combo box
        toggleGroup.addComponent(modeCombo);
        toggleGroup.addComponent(modeLabel);
        toggleGroup.addComponent(diffServLabel);
        toggleGroup.addComponent(diffServDefaultsButton);
        toggleGroup.addComponent(dot1pLabel);
        toggleGroup.addComponent(dot1pDefaultsButton);
        // Controls start disabled; updateEnablement turns them on only once all three models are
        // selectable.
        toggleGroup.setEnabledFlag(false);
        modeCombo.setFont(PaletteManager.getDefaultFont());
        modeCombo.setName("priorityModelCombo");

        // configure the mode label
        modeLabel.setText("Priority Mode:");
        md.allocateLabel(modeLabel, KeyEvent.VK_M);
        // Links the label to the combo, so the mnemonic allocated to the label applies to the
        // combo.
        modeLabel.setLabelFor(modeCombo);

        // configure the Dot1p components
        dot1pLabel.setText("802.1p Priority Table");
        md.allocateLabel(dot1pLabel, KeyEvent.VK_8);
        dot1pDefaultsButton.setText("Set Defaults");
        md.allocateButton(dot1pDefaultsButton, KeyEvent.VK_T);
        // Both defaults buttons share this panel as their listener, and actionPerformed tells them
        // apart by event source.
        dot1pDefaultsButton.addActionListener(this);

        // configure the DiffServ Components.
        diffServLabel.setText("DiffServ Priority Table");
        md.allocateLabel(diffServLabel, KeyEvent.VK_V);
        diffServDefaultsButton.setText("Set Defaults");
        md.allocateButton(diffServDefaultsButton, KeyEvent.VK_U);
        diffServDefaultsButton.addActionListener(this);

        // create the tables
        dot1pTable = new AutoFillPanel(dot1pLabel, md);
        // Each defaults button is placed in its own table's header. Each table also receives its
        // label and the shared allocator.
        dot1pTable.setHeaderComponent(dot1pDefaultsButton);
        diffServTable = new AutoFillPanel(diffServLabel, md);
        diffServTable.setHeaderComponent(diffServDefaultsButton);

        // configure the table panel
        tablesPanel.setLayout(new FormLayout());
        tablesPanel.add(dot1pLabel,
                        new GridConstraints(0,
                                            0,
                                            2,
                                            1,
                                            1.0,
                                            0.0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE,
                                            new Insets(12, 12, 6, 12),
                                            0,
                                            0));
        tablesPanel.add(dot1pTable.panel,
                        new GridConstraints(0,
                                            1,
                                            2,
                                            1,
                                            1.0,
                                            1.0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.VERTICAL,
                                            new Insets(6, 12, 0, 12),
                                            0,
                                            0));
        tablesPanel.add(diffServLabel,
                        new GridConstraints(2,
                                            0,
                                            2,
                                            1,
                                            1.0,
                                            0.0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE,
                                            new Insets(12, 12, 6, 12),
                                            0,
                                            0));
        tablesPanel.add(diffServTable.panel,
                        new GridConstraints(2,
                                            1,
                                            2,
                                            1,
                                            1.0,
                                            1.0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.VERTICAL,
                                            new Insets(6, 12, 0, 12),
                                            0,
                                            0));

        // configure panel
        setLayout(new FormLayout());

        add(modeLabel,
            new GridConstraints(0,
                                0,
                                1,
                                1,
                                0.0,
                                0.0,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.NONE,
                                new Insets(0, 0, 0, 12),
                                0,
                                0));

        add(modeCombo,
            new GridConstraints(1,
                                0,
                                1,
                                1,
                                0.0,
                                0.0,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.NONE,
                                new Insets(0, 0, 0, 12),
                                0,
                                0));

        add(tablesPanel,
            new GridConstraints(0,
                                1,
                                2,
                                1,
                                1.0,
                                1.0,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 12),
                                0,
                                0));
    } // end method buildUi()

    /**
     * When a button (either the dot1p or the ToS buttons) is clicked, the tied controller
     * tells the model to set the table to its defaults
     *
     * @param  e  The action event (which button was pressed).
     */
    public void actionPerformed(final ActionEvent e)
    {
        final VlanTableController controller;
        // Chooses the controller by which defaults button fired and calls getState on it. Any
        // other source returns without touching either model.
        if (e.getSource() == dot1pDefaultsButton)
        {
            controller = dot1pModel;
        }
        else if (e.getSource() == diffServDefaultsButton)
        {
            controller = diffServModel;
        }
        else
        {
           return;
        }
        controller.getState();
    } // end method actionPerformed()
} // end class PriorityPanel
