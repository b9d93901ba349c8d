/*
 * Swing screen that enables unit protection and chooses this unit's role and the protection type,
 * bound to a RedundancyPanel model fetched under stateKey. onResponse stores the model. Property
 * events then re-sync the widgets through refreshFromModel, which detaches the control listener
 * while the model pushes its state into ProtectionModelListener. User actions reach
 * ControlActionListener, which writes the role, the protection type or an unprotect request back
 * to the model. A ValidityGroup holds every widget, so both panel-wide and per-control enablement
 * pass through it.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class ProtectionConfigPanel
extends ViewPanel {
	/**
	 * Copies the model's state into the panel's widgets when the model calls back during
	 * applyState. Its callbacks only change widgets and never write to the model.
	 */
	public static final class ProtectionModelListener
	implements StateCallback {
		private final ProtectionConfigPanel panel;

		/**
		 * Only the enable checkbox follows this flag. The dependent controls follow the checkbox
		 * state through onVisibleChanged.
		 */
		public void onEnabledChanged(boolean enabled) {
			panel.enablementManager.setComponentEnabled(panel.enableCheck, enabled);
		}

		/**
		 * The flag sets both the checkbox tick and the enablement of the dependent controls, the
		 * same two effects a user click has in ControlActionListener.
		 */
		public void onVisibleChanged(boolean protectActive) {
			panel.enableCheck.setSelected(protectActive);
			panel.setControlsEnabled(protectActive);
		}

		public void onItemSelected(ProtectionType type) {
			panel.protectionTypeCombo.setSelectedItem(type);
		}

		/**
		 * The partner field always shows the opposite role, so it is recomputed right after the
		 * combo changes. For example, true selects "Primary Unit" and the partner then reads
		 * "Secondary Unit".
		 */
		public void onActiveChanged(boolean isPrimary) {
			panel.thisUnitCombo.setSelectedItem(isPrimary ? "Primary Unit" : "Secondary Unit");
			panel.updatePartnerUnitText();
		}

		/**
		 * Shows the address from this callback in this unit's IP field.
		 */
		public void onItemAdded(IpAddress2 ip) {
			showAddress(panel.thisIpField, ip);
		}

		/**
		 * Shows the address from this callback in the partner IP field.
		 */
		public void onItemRemoved(IpAddress2 ip) {
			showAddress(panel.partnerIpField, ip);
		}

		/**
		 * A null address shows "Unknown" rather than leaving the old text in place.
		 */
		private static void showAddress(JTextField field, IpAddress2 ip) {
			if(ip == null)
				field.setText("Unknown");
			else
				field.setText(ip.toString());
		}

		private ProtectionModelListener(ProtectionConfigPanel panel) {
			this.panel = panel;
		}
	}

	/**
	 * One listener serves every control and branches on the event source. Each branch dereferences
	 * unit, which stays null until onResponse sets it.
	 */
	private final class ControlActionListener
	implements ActionListener, SettingListener {
		private final ProtectionConfigPanel panel;

		public void actionPerformed(ActionEvent e) {
			// Changing role updates the partner text first, then sends the new primary flag to the
			// model.
			if(e.getSource() == panel.thisUnitCombo) {
				panel.updatePartnerUnitText();
				panel.pushPrimarySelection();
			} else
			if(e.getSource() == panel.enableCheck) {
				// Dependent controls are enabled or disabled first. Ticking then re-sends the
				// current role, which turns protection on. Unticking calls unprotect.
				panel.setControlsEnabled(panel.enableCheck.isSelected());
				if(panel.enableCheck.isSelected())
					panel.pushPrimarySelection();
				else
					panel.unit.unprotect();
			} else
			if(e.getSource() == panel.protectionTypeCombo)
				panel.unit.setProtectionType((ProtectionType)panel.protectionTypeCombo.getSelectedItem());
		}

		/**
		 * Setting-change notifications are accepted and ignored.
		 */
		public void onSettingChanged(ActionInfo m) {
		}

		private ControlActionListener() {
			panel = ProtectionConfigPanel.this;
		}

	}


	/**
	 * Redundancy model; it is null until onResponse, and setUnit rejects null.
	 */
	private RedundancyPanel unit;
	/**
	 * The single model key this panel requests, for redundancy at terminal level.
	 */
	private static final ModelIdentifier stateKey;
	/**
	 * Governs every widget's enablement. The panel-wide flag comes from the model's selectability,
	 * and per-control flags come from the checkbox and the model callbacks.
	 */
	private final ValidityGroup enablementManager;
	private final JLabel infoLabel;
	private final JCheckBox enableCheck;
	private final JLabel thisUnitLabel;
	private final JTextField thisIpField;
	private final JComboBox thisUnitCombo;
	private final JLabel partnerUnitLabel;
	private final JTextField partnerIpField;
	private final JTextField partnerUnitField;
	private final JLabel protectionTypeLabel;
	private final JComboBox protectionTypeCombo;
	private final ControlActionListener actionListener;
	private final ProtectionModelListener modelListener;
	/**
	 * Container for all protection controls. It is visible only when the model reports protection
	 * as available; otherwise infoLabel is shown.
	 */
	private JPanel protectionPanel;

	public ProtectionConfigPanel() {
		unit = null;
		enablementManager = new ValidityGroup();
		infoLabel = new JLabel();
		enableCheck = new JCheckBox();
		thisUnitLabel = new JLabel();
		thisIpField = new JTextField();
		thisUnitCombo = new JComboBox();
		partnerUnitLabel = new JLabel();
		partnerIpField = new JTextField();
		partnerUnitField = new JTextField();
		protectionTypeLabel = new JLabel();
		protectionTypeCombo = new JComboBox();
		actionListener = new ControlActionListener();
		modelListener = new ProtectionModelListener(this);
		// Runs last because buildUi works on every widget created above.
		buildUi();
	}

	public ModelIdentifier[] computeItems() {
		return (new ModelIdentifier[] {
			stateKey
		});
	}

	/**
	 * The model is stored before registerHandler because handleEvent dereferences unit.
	 */
	public void onResponse(ModelSet result) {
		setUnit((RedundancyPanel)result.findModel(stateKey));
		registerHandler(result);
	}

	private void setUnit(RedundancyPanel unit) {
		Preconditions.checkNotNull(unit);
		this.unit = unit;
	}

	/**
	 * Every event re-evaluates enablement. Widget values are re-read only when the event comes
	 * from the redundancy model itself.
	 */
	public void handleEvent(ItemChangeListener modified, PropertyEvent e) {
		updateEnablement();
		if(modified == unit)
			refreshFromModel();
	}

	/**
	 * Does nothing while the model is not selectable. Otherwise it switches between the info label
	 * and the controls panel. The model then pushes its state with listeners detached, so
	 * setSelectedItem on the combos does not fire ControlActionListener and write straight back to
	 * the model.
	 */
	private void refreshFromModel() {
		if(!unit.isSelectable())
			return;
		boolean active = unit.isEnabled5();
		infoLabel.setVisible(!active);
		protectionPanel.setVisible(active);
		removeListeners();
		unit.applyState(modelListener);
		addListeners();
	}

	private void updateEnablement() {
		enablementManager.setEnabledFlag(unit.isSelectable());
	}

	/**
	 * Works in a pair with refresh: reset attaches the control listeners and refresh detaches
	 * them, each before delegating to the superclass.
	 */
	public void reset() {
		addListeners();
		super.reset();
	}

	public void refresh() {
		removeListeners();
		super.refresh();
	}

	/**
	 * Focus also switches the enablement group's active state.
	 */
	public void updateCursor(boolean has_focus) {
		super.updateCursor(has_focus);
		enablementManager.setActive(has_focus);
	}

	/**
	 * Stops any editing in grouped widgets before the superclass resets.
	 */
	public void onReset() {
		enablementManager.stopAllEditing();
		super.onReset();
	}

	/**
	 * Removing first means repeated calls never register the listener twice on one widget. Swing
	 * would otherwise deliver each event twice.
	 */
	private void addListeners() {
		removeListeners();
		enableCheck.addActionListener(actionListener);
		thisUnitCombo.addActionListener(actionListener);
		partnerUnitField.addActionListener(actionListener);
		protectionTypeCombo.addActionListener(actionListener);
	}

	private void removeListeners() {
		enableCheck.removeActionListener(actionListener);
		thisUnitCombo.removeActionListener(actionListener);
		partnerUnitField.removeActionListener(actionListener);
		protectionTypeCombo.removeActionListener(actionListener);
	}

	/**
	 * Every widget joins the enablement group, and the group is then disabled until the model
	 * reports itself selectable. Spacer panels with weight 1.0 take up any spare room in both
	 * containers.
	 */
	private void buildUi() {
		enablementManager.addComponent(infoLabel);
		enablementManager.addComponent(enableCheck);
		enablementManager.addComponent(thisUnitCombo);
		enablementManager.addComponent(partnerUnitField);
		enablementManager.addComponent(protectionTypeLabel);
		enablementManager.addComponent(protectionTypeCombo);
		enablementManager.addComponent(thisUnitLabel);
		enablementManager.addComponent(thisIpField);
		enablementManager.addComponent(partnerUnitLabel);
		enablementManager.addComponent(partnerIpField);
		enablementManager.setEnabledFlag(false);
		infoLabel.setIcon(IconLoader.getIcon(this, "information24.gif"));
		infoLabel.setText("Unit protection is not available.");
		enableCheck.setText("Enable Unit Protection");
		enableCheck.setMnemonic('n');
		enableCheck.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
		enableCheck.setName("enableProtectionCheck");
		thisUnitCombo.setModel(new DefaultComboBoxModel(((Object []) (new Object[] {
			"Primary Unit", "Secondary Unit"
		}))));
		thisUnitCombo.setName("thisUnitCombo");
		thisUnitCombo.setFont(PaletteManager.getDefaultFont());
		// The partner role is derived from this unit's role and never typed, so the field is
		// read-only.
		partnerUnitField.setName("partnerUnitCombo");
		partnerUnitField.setEditable(false);
		partnerUnitField.setMargin(new Insets(2, 2, 2, 0));
		thisUnitLabel.setText("This Unit:");
		thisUnitLabel.setDisplayedMnemonic('U');
		thisUnitLabel.setLabelFor(thisUnitCombo);
		thisIpField.setColumns(10);
		thisIpField.setEditable(false);
		thisIpField.setName("thisIpAddressField");
		thisIpField.setToolTipText("This Unit IP address is set on the Networking Configuration screen");
		partnerUnitLabel.setText("Partner Unit:");
		partnerUnitLabel.setDisplayedMnemonic('A');
		partnerUnitLabel.setLabelFor(partnerIpField);
		partnerIpField.setColumns(10);
		partnerIpField.setEditable(false);
		partnerIpField.setName("partnerIpAddressField");
		partnerIpField.setToolTipText("The Partner Unit IP address will be automatically set when the protection cable is connected");
		protectionTypeLabel.setText("Protection Type:");
		protectionTypeLabel.setDisplayedMnemonic('P');
		protectionTypeLabel.setLabelFor(protectionTypeCombo);
		// The items are ProtectionType values themselves, so ControlActionListener casts the
		// selection straight back to ProtectionType.
		protectionTypeCombo.setModel(new DefaultComboBoxModel(((Object []) (new Object[] {
			ProtectionType.TRIBUTARY_PROTECTION_ALT, ProtectionType.TRIBUTARY_ALWAYS_ON_ALT
		}))));
		protectionTypeCombo.setName("protectionTypeCombo");
		protectionTypeCombo.setFont(PaletteManager.getDefaultFont());
		protectionPanel = new JPanel();
		protectionPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Protection Configuration"), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
		protectionPanel.setLayout(new FormLayout());
		protectionPanel.add(enableCheck, new GridConstraints(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
		protectionPanel.add(thisUnitLabel, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
		protectionPanel.add(thisIpField, new GridConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 6, 6), 0, 0));
		protectionPanel.add(thisUnitCombo, new GridConstraints(2, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
		protectionPanel.add(partnerUnitLabel, new GridConstraints(0, 3, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
		protectionPanel.add(partnerIpField, new GridConstraints(1, 3, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 6, 6), 0, 0));
		protectionPanel.add(partnerUnitField, new GridConstraints(2, 3, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
		protectionPanel.add(protectionTypeLabel, new GridConstraints(0, 4, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
		protectionPanel.add(protectionTypeCombo, new GridConstraints(1, 4, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
		protectionPanel.add(new SpacerPanel2(), new GridConstraints(9, 9, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		setLayout(new FormLayout());
		add(infoLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
		add(protectionPanel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
		add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Writes the opposite of the selected role: "Primary Unit" gives "Secondary Unit", and any
	 * other selection gives "Primary Unit".
	 */
	private void updatePartnerUnitText() {
		(isPrimary(thisUnitCombo.getSelectedItem()) ? partnerUnitField : partnerUnitField).setText(isPrimary(thisUnitCombo.getSelectedItem()) ? "Secondary Unit" : "Primary Unit");
	}

	// The combo holds the literal strings, so identity comparison is enough.
	private static boolean isPrimary(Object val) {
		Object value = val;
		return value == "Primary Unit";
	}

	/**
	 * Switches every protection control except the enable checkbox and the info label, which are
	 * governed elsewhere.
	 */
	private void setControlsEnabled(boolean enabled) {
		enablementManager.setComponentEnabled(thisUnitLabel, enabled);
		enablementManager.setComponentEnabled(thisIpField, enabled);
		enablementManager.setComponentEnabled(thisUnitCombo, enabled);
		enablementManager.setComponentEnabled(partnerUnitLabel, enabled);
		enablementManager.setComponentEnabled(partnerIpField, enabled);
		enablementManager.setComponentEnabled(partnerUnitField, enabled);
		enablementManager.setComponentEnabled(protectionTypeLabel, enabled);
		enablementManager.setComponentEnabled(protectionTypeCombo, enabled);
	}

	/**
	 * Sends true only when "Primary Unit" is selected.
	 */
	private void pushPrimarySelection() {
		unit.setPrimary(isPrimary(thisUnitCombo.getSelectedItem()));
	}

	static  {
		stateKey = new ModelIdentifier(ConfigKeys.REDUNDANCY, ProtectionLevel.TERMINAL);
	}
}
