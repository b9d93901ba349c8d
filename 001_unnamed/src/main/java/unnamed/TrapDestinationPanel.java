/*
 * Swing panel that shows the trap destinations table, add and remove buttons, and a usage bar of
 * rows used against the maximum. It asks for one model identifier through computeItems. onResponse
 * then looks that model up in the returned ModelSet and registers for its events. handleEvent
 * refreshes enablement on every event, but rebuilds the table and usage bar only when the event
 * comes from that model. onResponse must run before any event or action reaches the panel, because
 * the handlers dereference model.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

public final class TrapDestinationPanel extends ViewPanel implements ActionListener
{
    /**
     * Declared before the static block at the end of the class, so it is already built when that
     * block puts it into columns.
     */
    private static final ModelIdentifier destinationColumn = new ModelIdentifier(ConfigKeys.TRAP_DESTINATIONS, ProtectionLevel.LOCAL_ONLY);
    private static final ModelIdentifier columns[];
    private TrapDestinationPanel2 model;
    /**
     * Groups the panel's controls so that enabling, activating and stopping edits apply to all of
     * them at once.
     */
    private final ValidityGroup layoutHelper;
    private final AutoSizeTable destinationTable;
    private final JScrollPane tableScroll;
    private final cE tableBinder;
    private final JLabel tableLabel;
    private final JPanel buttonPanel;
    private final JPanel headerPanel;
    private final JButton addButton;
    private final JButton removeButton;
    private final JPanel spacerPanel;
    private final JLabel usageLabel;
    private final JProgressBar usageBar;

    public TrapDestinationPanel()
    {
        model = null;
        layoutHelper = new ValidityGroup();
        destinationTable = new AutoSizeTable(false);
        tableScroll = new JScrollPane();
        tableBinder = new cE();
        tableLabel = new JLabel();
        buttonPanel = new JPanel();
        headerPanel = new JPanel();
        addButton = new JButton();
        removeButton = new JButton();
        spacerPanel = new JPanel();
        usageLabel = new JLabel();
        usageBar = new JProgressBar();
        buildLayout();
    }

    public final ModelIdentifier[] computeItems()
    {
        return columns;
    }

    public final void onResponse(ModelSet modelset)
    {
        // The model found for destinationColumn must be a TrapDestinationPanel2; setModel rejects
        // null through Preconditions.
        setModel((TrapDestinationPanel2)modelset.findModel(destinationColumn));
        registerHandler(modelset);
    }

    private void setModel(TrapDestinationPanel2 trapdestinationpanel2)
    {
        Preconditions.requireNonNull(trapdestinationpanel2);
        model = trapdestinationpanel2;
    }

    public final void handleEvent(ItemChangeListener itemchangelistener, PropertyEvent propertyevent)
    {
        // Enablement is refreshed for every event, whatever its source; the table and usage bar
        // refresh only for this panel's model.
        updateEnablement();
        
        if(itemchangelistener == model)
        {
            refreshTable();
            updateUsage();
        }
    }

    private void updateUsage()
    {
        // Example: 3 of 8 rows shows "3/8" in the PrimaryOne colour. 8 of 8 turns the bar to
        // Warning, and so does any count above the maximum.
        int total = model.getMaxRows();
        int current = model.getRowCount();

        usageBar.setMaximum(total);
        usageBar.setValue(current);
        usageBar.setString((new StringBuffer()).append(current).append("/").append(total).toString());
        usageBar.setToolTipText((new StringBuffer()).append(current).append(StringUtils.pluralize(current, " trap destination")).append(" out of a possible ").append(total).append(StringUtils.pluralize(total, " trap destination")).append(" are currently initialized.").toString());
        usageBar.setForeground(PaletteManager.getColor(current < total ? "PrimaryOne": "Warning"));
    }

    private void updateButtons()
    {
        // Nothing changes while the model is not selectable, so the buttons keep whatever state
        // they last had.
        if(model.isSelectable())
        {
            addButton.setEnabled(model.hasMoreRows());
            removeButton.setEnabled(model.hasRows());
        }
    }

    private void refreshTable()
    {
        if(model.isSelectable())
        {
            // The table and selection models are swapped only when the model returns a different
            // table model, so repeated events do not reinstall them. Editors and column sizes are
            // reapplied every time.
            if(destinationTable.getModel() != model.getTableModel())
            {
                destinationTable.setModel(model.getTableModel());
                destinationTable.setSelectionModel(model.getSelectionModel());
            }

            tableBinder.installColumnEditors(model, destinationTable);
            configureColumns();
        }
    }

    private void configureColumns()
    {
        // Columns 0, 2, 3 and 4 are auto-fitted; column 4 passes 140 where the others pass 0.
        // Column 1 is left to the table.
        destinationTable.autoFitRowHeight(4, true);
        destinationTable.autoFitColumn(0, 0, 12, true);
        destinationTable.autoFitColumn(2, 0, 12, true);
        destinationTable.autoFitColumn(3, 0, 12, true);
        destinationTable.autoFitColumn(4, 140, 12, true);
    }

    private void updateEnablement()
    {
        // Enablement follows the model's selectable flag on each call; the buttons are recomputed
        // only when that flag is true.
        boolean enabled = model.isSelectable();
        layoutHelper.setEnabledFlag(enabled);
        
        if(enabled)
        {
            updateButtons();
        }
    }

    public final void updateCursor(boolean flag)
    {
        // The active state goes to the whole control group; the buttons are recomputed only on
        // activation.
        super.updateCursor(flag);
        layoutHelper.setActive(flag);

        if(flag)
        {
            updateButtons();
        }
    }

    public final void onReset()
    {
        // Open cell edits are stopped before the inherited reset runs.
        layoutHelper.stopAllEditing();
        super.onReset();
    }

    private void buildLayout()
    {
        // Registering the controls here lets a single setEnabledFlag call toggle them all;
        // headerPanel and spacerPanel are not registered. The group starts disabled until an event
        // reports a selectable model.
        layoutHelper.addComponent(destinationTable);
        layoutHelper.addComponent(tableLabel);
        layoutHelper.addComponent(tableScroll);
        layoutHelper.addComponent(buttonPanel);
        layoutHelper.addComponent(addButton);
        layoutHelper.addComponent(removeButton);
        layoutHelper.addComponent(usageLabel);
        layoutHelper.addComponent(usageBar);
        layoutHelper.setEnabledFlag(false);
        destinationTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        destinationTable.getTableHeader().setReorderingAllowed(false);        
        destinationTable.setName("DestinationTable");

        tableLabel.setText("Configured Trap Destinations:");
        tableLabel.setDisplayedMnemonic('f');
        tableLabel.setLabelFor(destinationTable);
        tableLabel.setName("DestinationsTableLabel");

        addButton.setText("Add Destination");
        addButton.setName("DestinationAddButton");
        addButton.addActionListener(this);
        addButton.setMnemonic('A');

        removeButton.setText("Remove Selected Destination");
        removeButton.setName("DestinationRemoveButton");
        removeButton.addActionListener(this);
        removeButton.setMnemonic('m');

        usageLabel.setText("Trap Destinations:");
        usageLabel.setLabelFor(usageBar);

        usageBar.setMinimumSize(new Dimension(100, 20));
        usageBar.setMinimum(0);
        usageBar.setStringPainted(true);
        // Placeholder text shown until the first updateUsage sets real counts.
        usageBar.setString("- / -");
        usageBar.setName("DestinationUsageBar");
        tableScroll.setPreferredSize(new Dimension(60, 60));
        tableScroll.getViewport().add(destinationTable);

        buttonPanel.setLayout(new FormLayout());
        buttonPanel.add(addButton, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        buttonPanel.add(removeButton, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(spacerPanel, new GridConstraints(2, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        headerPanel.setLayout(new FormLayout());
        headerPanel.add(tableLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 1.0D, 18, 0, new Insets(12, 12, 6, 12), 0, 0));
        headerPanel.add(new SpacerPanel2(), new GridConstraints(1, 0, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        headerPanel.add(usageLabel, new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(12, 12, 12, 6), 0, 0));
        headerPanel.add(usageBar, new GridConstraints(3, 0, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(12, 6, 12, 12), 0, 0));
        setLayout(new FormLayout());
        add(headerPanel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(tableScroll, new GridConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 12, 6, 12), 0, 0));
        add(buttonPanel, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 12, 1, new Insets(6, 12, 12, 12), 0, 0));
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        // Add asks the model for a new row. Remove first runs onReset, so any open cell edit stops
        // before the selected rows are removed.
        if(actionevent.getSource() == addButton)
        {
            model.addNewRow();
        } else
        if(actionevent.getSource() == removeButton)
        {
            onReset();
            model.removeSelected();
        }
    }

    /**
     * Single-entry array returned by computeItems; the same array is returned on every call.
     */
    static 
    {
        columns = (new ModelIdentifier[] {
            destinationColumn
        });
    }

        
}
