package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

/**
 * View that allows changing passwords for all access types
 *
 */
public final class PasswordChangePanel extends ViewPanel implements ActionListener {
	// Constants

	// Key of linked model
	public static final ModelIdentifier passwordKey = new ModelIdentifier(ConfigKeys.PASSWORDS, ProtectionLevel.LOCAL_ONLY);

	// Data members
	// Model that we are editing
	private FramedDataHandler account;

	// allows us to enable/disable all of our components at once
	private ValidityGroup enabler = new ValidityGroup();

	// Labels
	private final JLabel newPasswordLabel = new JLabel("New Password:");
	/**
	 * Paired with confirmPasswordField; a change is only submitted when both fields hold the same
	 * text.
	 */
	private final JLabel confirmPasswordLabel = new JLabel("Confirm New Password:");

	// Password fields
	private final JPasswordField newPasswordField = new JPasswordField();
	/**
	 * Compared character for character with newPasswordField by passwordsMatch before any change
	 * is sent.
	 */
	private final JPasswordField confirmPasswordField = new JPasswordField();

	// Change button
	private final JButton changeButton = new JButton("Change Password");

	// Message label (for informing user whether change was successful)
	private final JLabel messageLabel = new JLabel();

	// Radio buttons (used for selecting which user account to modify)
	private final JRadioButton adminRadio = new JRadioButton(UserRole.ADMIN.name);
	/**
	 * Each radio's text is also its action command, so the label doubles as the command string.
	 */
	private final JRadioButton engineerRadio = new JRadioButton(UserRole.ENGINEER.name);
	private final JRadioButton operatorRadio = new JRadioButton(UserRole.OPERATOR.name);

	// button group (so that radios function)
	private final ButtonGroup roleGroup = new ButtonGroup();

	// Currently selected role
	private UserRole selectedRole;

	// JPanel to show password items in grid based layout
	private JPanel editPanel;
	/**
	 * Not final, unlike the other labels, but assigned only here and used as the mnemonic label
	 * for the role radios.
	 */
	private JLabel userNameLabel = new JLabel("User name:");

	// Constructor
	public PasswordChangePanel() {
		buildLayout();
	}

	/**
	 * The panel depends on the passwords model alone; onResponse looks it up by this same key.
	 */
	public final ModelIdentifier[] computeItems() {
		return new ModelIdentifier[]{passwordKey};
	}

	/**
	 * Admin is selected again on reset, matching the selection made in initComponents.
	 */
	public final void onReset2() {
		super.onReset2();
		adminRadio.setSelected(true);
		resetFields();
	}

	public final void onResponse(ModelSet event2) {
		// The cast assumes the model registered under passwordKey is a FramedDataHandler; any
		// other type throws ClassCastException.
		account = (FramedDataHandler) event2.findModel(passwordKey);
		registerHandler(event2);
	}

	// Handles change events from the account model
	public final void handleEvent(ItemChangeListener source, PropertyEvent event3) {
		// Events from other sources are ignored, and model events with no submit pending are
		// dropped.
		if (source == account) {
			if (hasPendingPassword()) {
				finishPasswordChange();
			}
		}
	}

	// Determine if the view has a password pending
	private boolean hasPendingPassword() {
		// selectedRole is set only by submitPassword and cleared by finishPasswordChange, so
		// non-null means a change is in flight.
		if (selectedRole != null) {
			return true;
		}

		return false;
	}

	/**
	 * The button state is recomputed before the group activity changes so field contents decide it
	 * again.
	 */
	public final void updateCursor(boolean running) {
		super.updateCursor(running);
		updateButtonState();
		enabler.setActive(running);
	}

	// Called when the account model reports back; the password update is then complete
	private void finishPasswordChange() {
		// Re-enables the components that submitPassword disabled before the request went out.
		enabler.setEnabledFlag(true);

		// Check to see if the update succeeded
		if (account.isActive()) {
			// It did - tell user
			showMessage("'" + selectedRole + "' password set successfully.", false);
		}
		else {
			// It did not - warn about this
			showMessage("Unable to set password. Please try again.", true);
		}

		// Clear role
		selectedRole = null;

		// Wipe fields
		resetFields();
	}

	/**
	 * isAlert picks red text and a warning icon; otherwise black text and an information icon.
	 */
	private void showMessage(String msg, boolean isAlert) {
		// Set label text
		messageLabel.setText(msg);

		// Determine whether this is an error or confirmation
		if (isAlert) {
			// This is a warning
			messageLabel.setForeground(Color.RED);
			messageLabel.setIcon(IconLoader.getIcon(this, "warning24.gif"));
		}
		else {
			// This is a confirmation
			messageLabel.setForeground(Color.BLACK);
			messageLabel.setIcon(IconLoader.getIcon(this, "information24.gif"));
		}
	}

	// This method is invoked when the user presses the change button
	private void submitPassword() {
		// verify password and change if it is correct
		if (passwordsMatch() == false) {
			// This check must stay first: getNewPassword throws IllegalStateException when the
			// fields differ.
			showMessage("Passwords do not match!", true);
		}
		else if (getNewPassword().length() > 8) {
			// A length of exactly 8 is accepted; 9 or more is rejected before anything is sent.
			showMessage("Password must be 8 characters or less.", true);
		}
		else {
			String password = getNewPassword();
			// Stored before sending so that the model's change event is recognised as the reply to
			// this request.
			selectedRole = getSelectedRole();

			//make it so user cannot do anything
			enabler.setEnabledFlag(false);
			// Components stay disabled until the model answers through handleEvent; without an
			// answer they remain disabled.
			account.setMode(selectedRole, password);

		}
		// Runs on every path, so a mismatch or a rejected length also wipes what the user typed.
		resetFields();
	}

	// Builds the layout for the passwords panel
	private void buildLayout() {
		// Set layout
		setLayout(new FormLayout());

		// Initialize all of our components
		initComponents();

		// Add password panel
		add(editPanel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));

		// Add spacer panel
		add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// Update button state
		updateButtonState();
	}

	/**
	 * Everything added to enabler is enabled and disabled as one group; it starts inactive until
	 * updateCursor activates it.
	 */
	private void initComponents() {
		// Setup enabler group
		enabler.addComponent(userNameLabel);
		enabler.addComponent(adminRadio);
		enabler.addComponent(engineerRadio);
		enabler.addComponent(operatorRadio);
		enabler.addComponent(newPasswordLabel);
		enabler.addComponent(newPasswordField);
		enabler.addComponent(confirmPasswordLabel);
		enabler.addComponent(confirmPasswordField);
		enabler.addComponent(changeButton);
		enabler.addComponent(messageLabel);
		// The group starts inactive, so the form cannot be used before updateCursor(true).
		enabler.setActive(false);

		// Set manager
		setLayout(new FormLayout());

		// Add listener for radio buttons
		adminRadio.addActionListener(this);
		engineerRadio.addActionListener(this);
		operatorRadio.addActionListener(this);

		// Set component names
		adminRadio.setName("userAdminRadio");
		engineerRadio.setName("userEngineerRadio");
		operatorRadio.setName("userOperatorRadio");
		newPasswordField.setName("passwordField");
		confirmPasswordField.setName("verifyPasswordField");
		changeButton.setName("changePasswordButton");
		messageLabel.setName("messageLabel");

		// Add radios to group
		roleGroup.add(adminRadio);
		roleGroup.add(engineerRadio);
		roleGroup.add(operatorRadio);

		// Set action commands
		adminRadio.setActionCommand(adminRadio.getText());
		engineerRadio.setActionCommand(engineerRadio.getText());
		operatorRadio.setActionCommand(operatorRadio.getText());

		// Select admin radio button
		adminRadio.setSelected(true);

		// Set field size for verify field
		confirmPasswordField.setColumns(15);

		// Set field size for new password field
		newPasswordField.setColumns(15);

		// Clear both password fields
		confirmPasswordField.setText("");
		newPasswordField.setText("");

		// Setup accessibility and mnemonics
		userNameLabel.setDisplayedMnemonic('U');
		// Mnemonic U moves focus to the admin radio.
		userNameLabel.setLabelFor(adminRadio);
		newPasswordLabel.setDisplayedMnemonic('P');
		newPasswordLabel.setLabelFor(newPasswordField);
		confirmPasswordLabel.setDisplayedMnemonic('W');
		confirmPasswordLabel.setLabelFor(confirmPasswordField);

		// Add key adapter to password fields/button (activates button if user presses enter)
		KeyAdapter kl = new KeyAdapter() {
			// Enter in either field or on the button clicks the button. doClick does nothing while
			// the button is disabled, i.e. while a field is empty.
			public final void keyReleased(KeyEvent e) {
				// Check to see if enter was pressed
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// It was, so click the button for the user
					changeButton.doClick();
				}
			}
		};

		// Apply key adapter
		newPasswordField.addKeyListener(kl);
		confirmPasswordField.addKeyListener(kl);

		// Add focus adapter to password fields to select all when gaining focus
		newPasswordField.addFocusListener(new FocusAdapter() {
			public final void focusGained(FocusEvent e) {
				// Selecting all lets typing replace the old entry instead of appending to it.
				newPasswordField.selectAll();
			}
		});
		confirmPasswordField.addFocusListener(new FocusAdapter() {
			public final void focusGained(FocusEvent e) {
				confirmPasswordField.selectAll();
			}
		});

		// Key listener for the password fields (to enable/disable change button)
		KeyAdapter k2 = new KeyAdapter() {
			public final void keyReleased(KeyEvent e) {
				// Runs on key release, after the field text has changed, so the button state
				// reflects the new contents.
				super.keyReleased(e);

				// update button state
				updateButtonState();
			}
		};

		// Add key listeners to password fields (to update button state)
		newPasswordField.addKeyListener(k2);
		confirmPasswordField.addKeyListener(k2);

		// Listen for change button presses
		changeButton.addActionListener(this);

		// Add key listener to change button
		changeButton.addKeyListener(kl);

		// Setup radio button panel
		JPanel pm = new JPanel();
		pm.setLayout(new FormLayout());
		pm.add(userNameLabel, new GridConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
		pm.add(adminRadio, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		pm.add(engineerRadio, new GridConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		pm.add(operatorRadio, new GridConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// Clear error label
		messageLabel.setText(" ");

		// Setup main panel
		editPanel = new JPanel();
		editPanel.setLayout(new FormLayout());
		editPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Edit Passwords"),
				BorderFactory.createEmptyBorder(12, 12, 12, 12)));
		// The radio panel spans two rows beside the label and field rows.
		editPanel.add(pm, new GridConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 12, 0), 0, 0));
		editPanel.add(newPasswordLabel, new GridConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
		editPanel.add(newPasswordField, new GridConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
		editPanel.add(confirmPasswordLabel, new GridConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
		editPanel.add(confirmPasswordField, new GridConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		editPanel.add(changeButton, new GridConstraints(0, 7, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));
		editPanel.add(messageLabel, new GridConstraints(0, 8, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
	}

	private boolean passwordsMatch() {
		// Compares whole strings: two empty fields count as matching, but the button stays
		// disabled while either is empty.
		return (new String(newPasswordField.getPassword()).equals(new String(confirmPasswordField.getPassword())));
	}

	private String getNewPassword() {
		// Verify password is good
		if (passwordsMatch() == false) {
			// Callers must check passwordsMatch first; submitPassword does so.
			throw new IllegalStateException("Password not verified!");
		}
		else {
			// Return string
			return new String(newPasswordField.getPassword());
		}
	}

	/**
	 * Switching the role radio clears both fields so a password typed for one role is not sent for
	 * another.
	 */
	public final void actionPerformed(ActionEvent e) {
		// Check to see if button was pressed
		if (e.getSource() == changeButton) {
			// Submit password
			submitPassword();
		}
		else {
			// Determine if radios were selected
			if (e.getSource() instanceof JRadioButton) {
				// Clear password fields
				resetFields();
			}
		}

	}

	// Enable/disable change button based on field contents
	private void updateButtonState() {
		// disable change button if password fields are blank
		changeButton.setEnabled(newPasswordField.getPassword().length > 0 && confirmPasswordField.getPassword().length > 0);
	}

	// Resets password fields on view and updates button to match text field states
	private void resetFields() {
		// Clear new password field
		newPasswordField.setText("");

		// Clear verify password field
		confirmPasswordField.setText("");

		// Update button
		updateButtonState();
	}

	// Returns the currently selected role using the radio buttons
	private UserRole getSelectedRole() {
		// Verify radio button
		if (adminRadio.isSelected()) {
			// Admin radio is selected - return admin role
			return UserRole.ADMIN;
		}
		// Check engineer radio
		else if (engineerRadio.isSelected()) {
			// Engineer radio is selected - return engineer role
			return UserRole.ENGINEER;
		}
		// Check operator radio
		else if (operatorRadio.isSelected()) {
			// Operator radio is selected - return operator role
			return UserRole.OPERATOR;
		}
		else {
			// No radio selected - return default
			return UserRole.ADMIN;
		}

	}

}
