/*
 * Lists modules from the KT model in a single-selection JList and opens a ResetDialog for the
 * chosen one. computeItems requests one model key, and onResponse keeps the matching KT, which
 * every later method reads. Each model change event recomputes enabled states through updateCursor
 * and refreshes an open dialog. The static accessors give ModuleSelectionListener,
 * ResetButtonListener and ResetDialog access to private members.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Panel for selecting a module to reset. The reset button opens a dialog
 * that warns the operator that traffic will be affected.
 */
public final class ModuleResetPanel extends ViewPanel {
    /**
     * The single key requested through computeItems and used to find the KT in each response.
     */
    private static final ModelIdentifier dataKey = new ModelIdentifier(ConfigKeys.MODULE_RESET, ProtectionLevel.TERMINAL);
    private KT state;
    private ResetDialog resetDialog;
    private JList moduleList = new JList();
    private JButton resetButton = new JButton("Reset Module...");
    private JLabel promptLabel = new JLabel("Select a module to reset:");

    public ModuleResetPanel() {
        buildLayout();
    }

    private void openResetDialog() {
        this.resetDialog = new ResetDialog(this);
        this.resetDialog.showFor((PhysicalComponent) this.moduleList.getSelectedValue());
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[]{dataKey};
    }

    public final void onResponse(ModelSet set) {
        registerHandler(set);
        // state stays null until the first response, yet populateList, updateCursor and the dialog
        // all dereference it.
        this.state = (KT) set.findModel(dataKey);
    }

    public final void handleEvent(ItemChangeListener listener, PropertyEvent event) {
        applyEnabledFromState();

        // The dialog is created only on the first button press, so the null check covers the time
        // before that.
        if (this.resetDialog != null && this.resetDialog.isShowing()) {
            this.resetDialog.refreshStatus();
        }
    }

    public final void reset() {
        super.reset();
        // The list is refilled from the current KT after the base reset runs.
        populateList();
    }

    private void populateList() {
        // The old selection is captured before setListData replaces the model and clears the
        // selection.
        Object selected = this.moduleList.getSelectedValue();
        List items = this.state.getDevices();

        this.moduleList.setListData(items.toArray(new Object[0]));

        // With nothing selected before, the first module is chosen; otherwise the old one is
        // reselected by equals and scrolled into view.
        if (selected == null) {
            this.moduleList.setSelectedIndex(0);
            return;
        }
        this.moduleList.setSelectedValue(selected, true);
    }

    public final void updateCursor(boolean enabled) {
        this.promptLabel.setEnabled(enabled);
        // The list is set before the button because hasValidSelection reads the list's enabled
        // flag, so a KT that cannot reset disables both.
        this.moduleList.setEnabled(enabled && this.state.canReset());
        this.moduleList.setBackground(enabled ? Color.white : ColorPalette.getColor("SecondaryThree"));
        this.resetButton.setEnabled(enabled && hasValidSelection());
    }

    private void applyEnabledFromState() {
        updateCursor(this.state.isSelectable());
    }

    private void buildLayout() {
        this.moduleList.setCellRenderer(new ResetListCellRenderer(this, null));
        this.moduleList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.moduleList.setBackground(Color.white);
        this.moduleList.addListSelectionListener(new ModuleSelectionListener(this));
        // Button and list start disabled until the first model event runs updateCursor.
        this.resetButton.setEnabled(false);
        this.resetButton.setMnemonic('r');
        this.moduleList.setEnabled(false);
        this.resetButton.addActionListener(new ResetButtonListener(this));
        this.promptLabel.setLabelFor(this.moduleList);
        this.promptLabel.setDisplayedMnemonic('s');
        setLayout(new FormLayout());

        JScrollPane scroll = new JScrollPane();
        scroll.getViewport().setPreferredSize(new Dimension(200, 150));
        scroll.getViewport().add(this.moduleList);

        add(this.promptLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(12, 24, 12, 12), 0, 0));
        add(scroll, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 24, 0, 0), 0, 0));
        add(this.resetButton, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(12, 0, 0, 0), 0, 0));
        add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0D, 1.0D, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
    }

    private boolean hasValidSelection() {
        // A selection in a disabled list does not count.
        if (this.moduleList.isEnabled() && this.moduleList.getSelectedValue() != null) {
            return true;
        }
        return false;
    }

    public static boolean isSelectionValid(ModuleResetPanel panel) {
        return panel.hasValidSelection();
    }

    public static JButton getResetButton(ModuleResetPanel panel) {
        return panel.resetButton;
    }

    public static void showResetDialog(ModuleResetPanel panel) {
        panel.openResetDialog();
    }

    public static KT getState(ModuleResetPanel panel) {
        return panel.state;
    }
}
