/*
 * A form for choosing between single-IP addressing and interface addressing, with OSPF, RIP
 * version and XP4 settings for the single-IP case. onResponse must run first: it stores the models
 * found under propertyKeys and passes them to registerHandler, and the handlers below dereference
 * addressModel. Model events flow into handleEvent, which refreshes enablement and, for
 * addressModel events, copies the model's state into the controls. User actions flow back through
 * actionPerformed and onSettingChanged into addressModel setters. Two ValidityGroup instances gate
 * the controls: primaryEnabler covers the addressing controls, and secondaryEnabler covers only
 * the XP4 box.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class OspfRipPanel extends ViewPanel implements SettingListener, ActionListener {

    private static final ModelIdentifier singleIpKey;
    private static final ModelIdentifier multipleIpKey;
    private static final ModelIdentifier[] propertyKeys;
    /**
     * Null until onResponse; updateControls, updateEnablement and the setter paths all assume it
     * is set.
     */
    private AddressingModel addressModel = null;
    private final cE tableSelectionSync = new cE();
    private final ValidityGroup primaryEnabler = new ValidityGroup();
    /**
     * Passed to interfaceTablePanel, so both allocate mnemonics from the same allocator.
     */
    private MnemonicAllocator mnemonicBinder = new MnemonicAllocator();
    private final DhcpServerPanel interfaceTablePanel = new DhcpServerPanel(mnemonicBinder);
    private final ValidityGroup secondaryEnabler = new ValidityGroup();
    private final JRadioButton singleIpRadio = new JRadioButton();
    private final JRadioButton interfaceRadio = new JRadioButton();
    private final EnterKeyComponent singleIpField = new EnterKeyComponent();
    private final EnterKeyComponent singleMaskField = new EnterKeyComponent();
    private final BlinkingIconLabel ipLabel = new BlinkingIconLabel();
    private final BlinkingIconLabel maskLabel = new BlinkingIconLabel();
    private final BlinkingIconLabel ospfLabel = new BlinkingIconLabel();
    private final ToggleCheckBox ospfCheckBox = new ToggleCheckBox();
    private final BlinkingIconLabel ripLabel = new BlinkingIconLabel();
    private final JRadioButton ripDisableRadio = new JRadioButton();
    private final JRadioButton ripV1Radio = new JRadioButton();
    private final JRadioButton ripV2Radio = new JRadioButton();
    private final ButtonGroup ripGroup = new ButtonGroup();
    private final DelegatingScrollPane interfaceScroll = new DelegatingScrollPane();
    private final AutoSizeTable interfaceTable = new AutoSizeTable();
    /**
     * These are empty placeholders put on the table in single-IP mode, so it shows no interface
     * rows then.
     */
    private final TableModel interfaceTableModel = new DefaultTableModel();
    private ListSelectionModel interfaceSelection = new DefaultListSelectionModel();
    /**
     * Holds whatever panel addressModel supplies; onReset2 replaces its content.
     */
    private GatedPanel centerContainer = new GatedPanel(new BorderLayout());
    /**
     * Only secondaryEnabler switches this box, and updateControls always marks it enabled,
     * whatever the address mode.
     */
    private final ToggleCheckBox xp4Checkbox = new ToggleCheckBox();

    public OspfRipPanel() {
        buildControls();
    }

    /**
     * Keys of the models onResponse looks up, in the order single IP first, then multiple IP.
     */
    public final ModelIdentifier[] computeItems() {
        return propertyKeys;
    }

    /**
     * The casts require findModel to return these types. Handlers are registered only after both
     * fields are stored, because handleEvent dereferences addressModel.
     */
    public final void onResponse(ModelSet models) {
        addressModel = (AddressingModel) models.findModel(singleIpKey);
        interfaceTablePanel.model = (Pk) models.findModel(multipleIpKey);
        registerHandler(models);
    }

    public final void onReset() {
        super.onReset();
        primaryEnabler.stopAllEditing();
        secondaryEnabler.stopAllEditing();
    }

    /**
     * Enablement is refreshed for every source, but the controls are rewritten only for
     * addressModel events; every source is also passed on to interfaceTablePanel.onModelChanged.
     */
    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        updateEnablement();
        if (source == addressModel) updateControls();
        interfaceTablePanel.onModelChanged(source);
    }

    /**
     * Swaps in the addressing model's own panel and requires onResponse to have run. Revalidation
     * lays out the replaced child.
     */
    public final void onReset2() {
        centerContainer.removeAll();
        centerContainer.add(addressModel.getPanel(), BorderLayout.CENTER);
        centerContainer.repaint();
        centerContainer.revalidate();
    }

    /**
     * Does nothing while the model is disabled and leaves the controls as they were;
     * updateEnablement, which handleEvent runs first, has already passed the disabled flag to both
     * groups.
     */
    private void updateControls() {
        if (addressModel.isEnabled()) {
            // ripMode holds whether single-IP addressing is on, and it drives the enablement of
            // the single-IP controls below.
            boolean ripMode = addressModel.isSingleIp();
            if (ripMode) {
                singleIpRadio.setSelected(true);
                interfaceTable.setSelectionModel(interfaceSelection);
                // Swapping in the empty placeholders hides the interface rows while single IP is
                // chosen.
                interfaceTable.setModel(interfaceTableModel);
                ospfCheckBox.setSelected(addressModel.isOspfEnabled());
                // Modes are matched by their toString text, and any mode that is neither DISABLED
                // nor RIP_V1 selects the RIPv2 radio.
                if (addressModel.getRipMode().toString().equals(RipMode.DISABLED.toString())) {
                    ripDisableRadio.setSelected(true);
                } else if (addressModel.getRipMode().toString().equals(RipMode.RIP_V1.toString())) {
                    ripV1Radio.setSelected(true);
                } else {
                    ripV2Radio.setSelected(true);
                }
            } else {
                interfaceRadio.setSelected(true);
                // The table is rebound only when it shows another model, so repeated events
                // neither reinstall the editors nor refit the columns; column 0 is fitted after
                // the others.
                if (interfaceTable.getModel() != addressModel.getInterfaceModel()) {
                    interfaceTable.setModel(addressModel.getInterfaceModel());
                    interfaceTable.setSelectionModel(addressModel.getSelectionModel());
                    tableSelectionSync.installColumnEditors(addressModel, interfaceTable);
                    interfaceTable.autoFitColumn(1, 0, 5, true);
                    interfaceTable.autoFitColumn(2, 0, 5, true);
                    interfaceTable.autoFitColumn(3, 0, 5, true);
                    interfaceTable.autoFitColumn(4, 0, 5, true);
                    interfaceTable.autoFitColumn(0, 0, 5, true);
                    // Rows as tall as the RIP mode combo, as the static routes table has them.
                    interfaceTable.autoFitRowHeight(4, true);
                }
            }
            // The box follows the model even when branding hides it, so its state is already
            // correct if it becomes visible.
            xp4Checkbox.setSelected(addressModel.isXp4Enabled());
            xp4Checkbox.setVisible(BrandingSettings.isShowXp4Mode());
            // Only the single-IP fields, the OSPF box and the RIP radios follow ripMode; the
            // addressing radios, the table and the scroll pane are not passed here and keep
            // whatever state their group gives them.
            primaryEnabler.setComponentEnabled(ipLabel, ripMode);
            primaryEnabler.setComponentEnabled(maskLabel, ripMode);
            primaryEnabler.setComponentEnabled(singleIpField, ripMode);
            primaryEnabler.setComponentEnabled(singleMaskField, ripMode);
            primaryEnabler.setComponentEnabled(ospfLabel, ripMode);
            primaryEnabler.setComponentEnabled(ospfCheckBox, ripMode);
            primaryEnabler.setComponentEnabled(ripLabel, ripMode);
            primaryEnabler.setComponentEnabled(ripDisableRadio, ripMode);
            primaryEnabler.setComponentEnabled(ripV1Radio, ripMode);
            primaryEnabler.setComponentEnabled(ripV2Radio, ripMode);
            secondaryEnabler.setComponentEnabled(xp4Checkbox, true);
            // Field values are refreshed in both modes, including interface mode, where these
            // fields are disabled.
            singleIpField.setValue(addressModel.getIpAddress());
            singleMaskField.setValue(addressModel.getMaskLength());
        }
    }

    /**
     * Passes the model's enabled flag to both groups; buildControls sets both to false, so they
     * stay false until the first event arrives.
     */
    private void updateEnablement() {
        boolean enabled = addressModel.isEnabled();
        primaryEnabler.setEnabledFlag(enabled);
        secondaryEnabler.setEnabledFlag(enabled);
    }

    public final void updateCursor(boolean active) {
        super.updateCursor(active);
        primaryEnabler.setActive(active);
        secondaryEnabler.setActive(active);
    }

    /**
     * Every addressing control, including the table, the scroll pane, centerContainer and
     * interfaceTablePanel, joins primaryEnabler, and only the XP4 box joins secondaryEnabler; both
     * groups start with their flag false.
     */
    private void buildControls() {
        primaryEnabler.addComponent(singleIpRadio);
        primaryEnabler.addComponent(interfaceRadio);
        primaryEnabler.addComponent(ipLabel);
        primaryEnabler.addComponent(maskLabel);
        primaryEnabler.addComponent(singleIpField);
        primaryEnabler.addComponent(singleMaskField);
        primaryEnabler.addComponent(interfaceTable);
        primaryEnabler.addComponent(interfaceScroll);
        primaryEnabler.addComponent(ospfLabel);
        primaryEnabler.addComponent(ospfCheckBox);
        primaryEnabler.addComponent(ripLabel);
        primaryEnabler.addComponent(ripDisableRadio);
        primaryEnabler.addComponent(ripV1Radio);
        primaryEnabler.addComponent(ripV2Radio);
        primaryEnabler.addComponent(centerContainer);
        primaryEnabler.addComponent(interfaceTablePanel);
        primaryEnabler.setEnabledFlag(false);
        secondaryEnabler.addComponent(xp4Checkbox);
        secondaryEnabler.setEnabledFlag(false);
        singleIpRadio.setText("Use Single IP Address");
        mnemonicBinder.allocateRadioButton(singleIpRadio, 83);
        // Both addressing radios report to actionPerformed, which switches the model's mode.
        singleIpRadio.addActionListener(this);
        singleIpRadio.setName("SingleIpAddressingRadio");
        interfaceRadio.setText("Use Interface Addressing (Advanced)");
        mnemonicBinder.allocateRadioButton(interfaceRadio, 78);
        interfaceRadio.addActionListener(this);
        interfaceRadio.setName("MultipleAddressingRadio");
        // tcpGroup makes the two addressing radios mutually exclusive; the three RIP radios have
        // their own ripGroup.
        ButtonGroup tcpGroup;
        (tcpGroup = new ButtonGroup()).add(singleIpRadio);
        tcpGroup.add(interfaceRadio);
        mnemonicBinder.allocateLabel(ipLabel, 65);
        ipLabel.setLabelFor(singleIpField);
        ipLabel.setText("IP Address: ");
        mnemonicBinder.allocateLabel(maskLabel, 77);
        maskLabel.setLabelFor(singleMaskField);
        maskLabel.setText("Subnet Mask:");
        // Both fields report to this panel, and onSettingChanged tells them apart by source and
        // pushes the value into the model.
        singleIpField.addEnterListener(this);
        singleIpField.setName("SingleIpAddressField");
        singleMaskField.addEnterListener(this);
        singleMaskField.setName("SingleSubnetMaskField");
        ospfLabel.setText("OSPF:");
        ospfCheckBox.setText("Enable OSPF");
        ospfCheckBox.setName("SingleOspfCheckBox");
        // onSettingChanged matches the OSPF and XP4 boxes by source when their state changes.
        ospfCheckBox.addStateListener(this);
        ospfCheckBox.setDisplayedMnemonicIndex(5);
        mnemonicBinder.allocateCheckBox(ospfCheckBox, 79);
        ospfCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        ripLabel.setText("RIP Mode:");
        ripGroup.add(ripDisableRadio);
        ripGroup.add(ripV1Radio);
        ripGroup.add(ripV2Radio);
        ripDisableRadio.setText("Disable");
        ripDisableRadio.setName("SingleDisableRipRadio");
        ripDisableRadio.addActionListener(this);
        ripDisableRadio.setMnemonic('L');
        ripDisableRadio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        ripV1Radio.setText("RIPv1");
        ripV1Radio.setName("SingleVersionOneRipRadio");
        ripV1Radio.addActionListener(this);
        ripV1Radio.setMnemonic('1');
        ripV1Radio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        ripV2Radio.setText("RIPv2");
        ripV2Radio.setName("SingleVersionTwoRipRadio");
        ripV2Radio.addActionListener(this);
        ripV2Radio.setMnemonic('2');
        ripV2Radio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        xp4Checkbox.setText("Enable XP4 Compatibility (Reduced MTU)");
        xp4Checkbox.setName("SingleXp4MtuCheckBox");
        xp4Checkbox.addStateListener(this);
        xp4Checkbox.setDisplayedMnemonicIndex(6);
        xp4Checkbox.setMnemonic('X');
        xp4Checkbox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        interfaceScroll.setPreferredSize(new Dimension(60, 60));
        interfaceScroll.getViewport().add(interfaceTable);
        interfaceTable.setName("InterfaceAddressingTable");
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new FormLayout());
        // Children are added in this order: the single-IP radio, the IP and mask subpanel, the
        // OSPF and RIP subpanels, the interface radio, the table, interfaceTablePanel, the XP4 box
        // and centerContainer.
        add(singleIpRadio, new GridConstraints(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        // ripOspfPanel holds the IP and mask labels and fields, jPanel holds the OSPF label and
        // box, and ipAddressPanel holds the RIP label and radios, each with a SpacerPanel2 at the
        // end.
        JPanel ripOspfPanel;
        (ripOspfPanel = new JPanel(new FormLayout())).add(ipLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        ripOspfPanel.add(singleIpField, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 0, 0), 0, 0));
        ripOspfPanel.add(maskLabel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));
        ripOspfPanel.add(singleMaskField, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 6, 0, 0), 0, 0));
        ripOspfPanel.add(new SpacerPanel2(), new GridConstraints(2, 2, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 6, 0, 0), 0, 0));
        JPanel jPanel;
        (jPanel = new JPanel(new FormLayout())).add(ospfLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 0, 6), 0, 0));
        jPanel.add(ospfCheckBox, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 0, 6), 0, 0));
        JPanel ipAddressPanel;
        (ipAddressPanel = new JPanel(new FormLayout())).add(ripLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 6, 6), 0, 0));
        ipAddressPanel.add(ripDisableRadio, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 6, 6), 0, 0));
        ipAddressPanel.add(ripV1Radio, new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 6), 0, 0));
        ipAddressPanel.add(ripV2Radio, new GridConstraints(3, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        ipAddressPanel.add(new SpacerPanel2(), new GridConstraints(4, 3, 1, 1, 1.0D, 1.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(ripOspfPanel, new GridConstraints(0, 1, 1, 2, 0.0D, 0.0D, 18, 0, new Insets(0, 12, 6, 12), 0, 0));
        add(jPanel, new GridConstraints(2, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 24, 0, 0), 0, 0));
        add(ipAddressPanel, new GridConstraints(2, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 24, 0, 6), 0, 0));
        add(interfaceRadio, new GridConstraints(0, 4, 6, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 5, 0), 0, 0));
        add(interfaceScroll, new GridConstraints(0, 6, 6, 1, 1.0D, 1.0D, 18, 1, new Insets(6, 12, 0, 0), 0, 0));
        add(interfaceTablePanel, new GridConstraints(0, 7, 6, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 6, 0, 0), 0, 0));
        add(xp4Checkbox, new GridConstraints(0, 8, 6, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 6, 0, 0), 0, 0));
        add(centerContainer, new GridConstraints(0, 9, 6, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 6, 0, 0), 0, 0));
    }

    /**
     * Also reapplies the RIP radio choice, so choosing single IP pushes the whole OSPF and RIP
     * state into the model in one step.
     */
    private void applyOspfState() {
        addressModel.setOspfEnabled(ospfCheckBox.isSelected());
        applyRipVersion();
    }

    /**
     * If no RIP radio is selected, the model's mode is left unchanged.
     */
    private void applyRipVersion() {
        if (ripDisableRadio.isSelected()) addressModel.setRipMode(RipMode.DISABLED);
        else if (ripV1Radio.isSelected()) addressModel.setRipMode(RipMode.RIP_V1);
        else if (ripV2Radio.isSelected()) addressModel.setRipMode(RipMode.RIP_V2);
    }

    public final void onSettingChanged(ActionInfo event) {
        // The guard throws only when assertions are on for this class and the model is disabled;
        // with assertions off it does nothing.
        if (!assertionsDisabled && !addressModel.isEnabled()) throw new AssertionError();
        // Events are told apart by source, and events from any other source are ignored.
        if (event.getSource() == singleIpField) addressModel.setSingleIpAddress(singleIpField.value);
        else if (event.getSource() == singleMaskField) addressModel.setSingleMask(singleMaskField.value);
        else if (event.getSource() == ospfCheckBox) applyOspfState();
        else if (event.getSource() == xp4Checkbox) addressModel.setXp4Enabled(xp4Checkbox.isSelected());
    }

    static {
        // Both keys use TERMINAL protection; propertyKeys is built after them, so its elements are
        // non-null.
        singleIpKey = new ModelIdentifier(ConfigKeys.ADDRESSING, ProtectionLevel.TERMINAL);
        multipleIpKey = new ModelIdentifier(ConfigKeys.DHCP_SETTINGS, ProtectionLevel.TERMINAL);
        propertyKeys = new ModelIdentifier[]{singleIpKey, multipleIpKey};
    }

    /**
     * Picking single IP turns it on and then writes the OSPF and RIP choices; picking interface
     * addressing only switches the flag and leaves OSPF and RIP untouched in the model.
     */
    public void actionPerformed(ActionEvent actionevent) {
        if (!assertionsDisabled && !addressModel.isEnabled()) throw new AssertionError();
        if (actionevent.getSource() == singleIpRadio) {
            addressModel.setSingleIp(true);
            applyOspfState();
        } else if (actionevent.getSource() == interfaceRadio) addressModel.setSingleIp(false);
        else if (actionevent.getSource() == ripDisableRadio || actionevent.getSource() == ripV1Radio || actionevent.getSource() == ripV2Radio)
            applyRipVersion();
    }

    public static Class cachedClass;
    public static final boolean assertionsDisabled;

    /**
     * Turns a missing class into NoClassDefFoundError with the original exception as its cause.
     */
    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

    static {
        // Runs after the first static block and caches OspfRipPanel.class in cachedClass; the flag
        // is true when assertions are disabled for this class, which turns the guards in the
        // handlers into no-ops.
        assertionsDisabled = !(cachedClass == null ? (cachedClass = OspfRipPanel.class) : cachedClass).desiredAssertionStatus();
    }
}
