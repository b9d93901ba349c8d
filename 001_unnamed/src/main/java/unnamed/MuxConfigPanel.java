/*
 * Lays out an STM-1 interface box of four combos plus a transceiver label, and a tributary area of
 * a label, a list and an auto-fill table, then ties them to the two models named in modelKeys.
 * onResponse stores the models it is given, and every model event passes through handleEvent,
 * which refreshes the enabled state and then copies the firing model into its area. A combo change
 * reaches the model only while the shared Handler is attached: reset attaches it, refresh detaches
 * it, and updateInterface detaches it while it writes model values into the combos.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Configuration of a multiplexer module: the STM-1 interface settings (ConfigKeys.SWITCHER, absent
 * for modules without one) and the tributaries it carries (ConfigKeys.COMPARATOR).
 */
public final class MuxConfigPanel extends ViewPanel {
    private static final ModelIdentifier interfaceKey = new ModelIdentifier(ConfigKeys.SWITCHER, ProtectionLevel.PRIMARY);
    private static final ModelIdentifier tributaryKey = new ModelIdentifier(ConfigKeys.COMPARATOR, ProtectionLevel.PRIMARY);
    /**
     * computeItems returns this array itself, not a copy; onResponse looks each model up by its
     * key, not by its position here.
     */
    private static final ModelIdentifier[] modelKeys = {interfaceKey, tributaryKey};

    /** Null when the module has no STM-1 interface. */
    private ChannelSelector interfaceModel;
    /**
     * Set only in onResponse, after the found model has been checked for null, so
     * updateEnabledState and updateTributaries use it without a check.
     */
    private FilterModel tributaryModel;

    /**
     * Each group gathers the labels and controls of one area, so enabling, activity and stopping
     * edits act on the whole area at once.
     */
    private final ValidityGroup interfaceGroup = new ValidityGroup();
    private final ValidityGroup tributaryGroup = new ValidityGroup();
    private final JPanel interfacePanel = new JPanel(new FormLayout());
    /**
     * These items are the only choices offered; updateInterface selects the model's current value
     * among them and handleAction casts the selection back to the same enum, so any item added
     * must be of that type.
     */
    private final JComboBox clockCombo = new JComboBox(new Object[] {ClockMode.recoveredClock, ClockMode.internalReference});
    private final JComboBox mediaCombo = new JComboBox(new Object[] {SonetSdhMode.SDH, SonetSdhMode.SONET});
    private final JComboBox frameCombo = new JComboBox(new Object[] {VcType.VC4, VcType.VC3});
    private final JComboBox overheadCombo =
        new JComboBox(new Object[] {OverheadMode.DISABLED, OverheadMode.RSOH, OverheadMode.MSOH});
    private final JLabel transceiverValue = new JLabel();
    private final JLabel tributaryLabel = new JLabel("Tributaries:");
    private final AutoFillPanel tributaryView = new AutoFillPanel(tributaryLabel);
    private final TribConfigPanel tributaryList = new TribConfigPanel();
    /**
     * One instance serves all four combos; addListeners and removeListeners pass this same object,
     * so a removal finds what was added.
     */
    private final Handler handler = new Handler();

    public MuxConfigPanel() {
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return modelKeys;
    }

    /**
     * The check runs before any field changes, so a missing tributary model leaves the previous
     * models in place. The interface model may be absent, and then its box is hidden;
     * registerHandler comes after both fields are set, and handleEvent matches its source against
     * them.
     */
    public final void onResponse(ModelSet models) {
        FilterModel tributaries = (FilterModel) models.findModel(tributaryKey);
        Preconditions.checkNotNull(tributaries);
        interfaceModel = (ChannelSelector) models.findModel(interfaceKey);
        tributaryModel = tributaries;
        interfacePanel.setVisible(interfaceModel != null);
        registerHandler(models);
    }

    public final void onReset() {
        interfaceGroup.stopAllEditing();
        tributaryGroup.stopAllEditing();
        tributaryView.stopEditing();
        super.onReset();
    }

    /**
     * The enabled state is refreshed on every event before the matching area is updated; an
     * unknown source trips the assertion only when assertions are on, and otherwise changes just
     * the enabled state.
     */
    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        updateEnabledState();
        if (source == interfaceModel) {
            updateInterface();
        } else if (source == tributaryModel) {
            updateTributaries();
        } else {
            assert false : "Unknown model";
        }
    }

    /**
     * With no interface model the interface group stays disabled; the tributary group and table
     * follow isSelectable of the tributary model.
     */
    private void updateEnabledState() {
        interfaceGroup.setEnabledFlag(interfaceModel != null && interfaceModel.isSelectable());
        tributaryGroup.setEnabledFlag(tributaryModel.isSelectable());
        tributaryView.setTableState(tributaryModel.isSelectable());
    }

    /** The listeners are detached while the combos follow the model, so this does not echo back. */
    private void updateInterface() {
        // While the model is not selectable nothing is copied, and the combos keep their last
        // values.
        if (!interfaceModel.isSelectable()) return;
        removeListeners();
        clockCombo.setSelectedItem(interfaceModel.getOperationMode());
        mediaCombo.setSelectedItem(interfaceModel.getMediaType());
        frameCombo.setSelectedItem(interfaceModel.getFrameType());
        overheadCombo.setSelectedItem(interfaceModel.getTransportMode());
        transceiverValue.setText(interfaceModel.getTransceiverType().toString());
        // Listeners are attached again only while active is set; otherwise they stay off until
        // reset adds them.
        if (active) addListeners();
    }

    private void updateTributaries() {
        if (!tributaryModel.isSelectable()) return;
        // Binding is skipped when the view already shows this table model, so later events only
        // reapply auto-fill and the list state.
        if (!tributaryView.isModelSet(tributaryModel.getTableModel())) {
            tributaryView.bind(tributaryModel, tributaryModel.getSelectionModel(), tributaryModel.getTableModel(),
                tributaryModel);
        }
        tributaryView.applyAutoFill();
        tributaryList.applyState(tributaryModel);
    }

    public final void updateCursor(boolean running) {
        super.updateCursor(running);
        interfaceGroup.setActive(running);
        tributaryGroup.setActive(running);
        tributaryView.setTableState(running);
    }

    /**
     * Listeners are attached before the superclass reset, and refresh detaches them before the
     * superclass refresh, so combo changes reach the model from a reset until the next refresh,
     * apart from updateInterface reattaching them while active.
     */
    public final void reset() {
        addListeners();
        super.reset();
    }

    public final void refresh() {
        removeListeners();
        super.refresh();
    }

    private void addListeners() {
        clockCombo.addActionListener(handler);
        mediaCombo.addActionListener(handler);
        frameCombo.addActionListener(handler);
        overheadCombo.addActionListener(handler);
    }

    private void removeListeners() {
        clockCombo.removeActionListener(handler);
        mediaCombo.removeActionListener(handler);
        frameCombo.removeActionListener(handler);
        overheadCombo.removeActionListener(handler);
    }

    /**
     * Each combo writes its selected item through the matching setter; any other source is
     * ignored. interfaceModel is used without a null check, and the combos sit in the box that
     * onResponse hides when that model is absent.
     */
    private void handleAction(Object source) {
        if (source == clockCombo) {
            interfaceModel.setOperationMode((ClockMode) clockCombo.getSelectedItem());
        } else if (source == mediaCombo) {
            interfaceModel.setMediaType((SonetSdhMode) mediaCombo.getSelectedItem());
        } else if (source == frameCombo) {
            interfaceModel.setFrameType((VcType) frameCombo.getSelectedItem());
        } else if (source == overheadCombo) {
            interfaceModel.setTransportMode((OverheadMode) overheadCombo.getSelectedItem());
        }
    }

    /**
     * One MnemonicAllocator serves the four combo labels and the tributary label, so their
     * mnemonics are allocated together.
     */
    private void buildLayout() {
        MnemonicAllocator alloc = new MnemonicAllocator();
        interfacePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("STM-1 Interface"),
            BorderFactory.createEmptyBorder(6, 6, 6, 6)));
        addRow(alloc, "Clock Mode:", KeyEvent.VK_C, clockCombo, 0, "clockModeCombo");
        addRow(alloc, "Media Type:", KeyEvent.VK_M, mediaCombo, 1, "mediaTypeCombo");
        addRow(alloc, "Frame Type:", KeyEvent.VK_F, frameCombo, 2, "frameTypeCombo");
        addRow(alloc, "Management Overhead:", KeyEvent.VK_O, overheadCombo, 3, "overheadCombo");
        // The transceiver line takes row 4, after the combo rows 0 to 3; its value is a plain
        // label set by updateInterface.
        JLabel transceiverLabel = new JLabel("Transceiver:");
        interfacePanel.add(transceiverLabel, new GridConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        interfacePanel.add(transceiverValue, new GridConstraints(1, 4, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        interfaceGroup.addComponent(transceiverLabel);
        interfaceGroup.addComponent(transceiverValue);
        // Both groups start disabled; updateEnabledState enables them once the models report that
        // they are selectable.
        interfaceGroup.setEnabledFlag(false);

        tributaryLabel.setName("MuxTributaryLabel");
        alloc.allocateLabel(tributaryLabel, KeyEvent.VK_T);
        tributaryGroup.addComponent(tributaryLabel);
        tributaryGroup.addComponent(tributaryList);
        tributaryGroup.setEnabledFlag(false);

        setLayout(new FormLayout());
        add(interfacePanel, new GridConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(tributaryLabel, new GridConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(tributaryList, new GridConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
            GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // The table panel is the only part given non-zero weights and GridBagConstraints.BOTH, so
        // it takes the room left over.
        add(tributaryView.panel, new GridConstraints(0, 2, 2, 1, 1, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
    }

    /**
     * Puts a label and its combo on the given row, with the label at the first position and the
     * combo at the second, ties the label to the combo so its mnemonic moves focus there, and adds
     * both to interfaceGroup.
     */
    private void addRow(MnemonicAllocator alloc, String text, int mnemonic, JComboBox combo, int row, String name) {
        JLabel label = new JLabel(text);
        label.setLabelFor(combo);
        alloc.allocateLabel(label, mnemonic);
        combo.setName(name);
        interfacePanel.add(label, new GridConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        interfacePanel.add(combo, new GridConstraints(1, row, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        interfaceGroup.addComponent(label);
        interfaceGroup.addComponent(combo);
    }

    /**
     * Forwards the source of each combo action to handleAction.
     */
    private final class Handler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            handleAction(e.getSource());
        }
    }
}
