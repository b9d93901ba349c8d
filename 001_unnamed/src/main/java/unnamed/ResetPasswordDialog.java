/*
 * actionPerformed routes the four buttons to their handlers. Saving writes the key from
 * AuthKeyState to a file, and loading fills the key field from a file. Submitting registers the
 * dialog as a listener on LoginSession and logs in with the stripped key. eventOccurred then reads
 * the session state, shows the outcome and unregisters. A ValidityGroup disables the controls
 * while a request is pending and re-enables them after a failure.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Modal dialog for resetting login passwords: the user saves the verification code, gets a reset
 * key and submits it as a SERVICE login, and eventOccurred reports the result.
 */
public final class ResetPasswordDialog extends CloseableDialog implements
        ActionListener, EventChangeListener {

    public JTextArea instructions;
    public ActionButton closeButton;
    public ActionButton saveButton;
    public JLabel saveLabel;
    public JLabel loadLabel;
    public LimitedTextField keyField;
    public ActionButton loadButton;
    public ActionButton resetButton;
    private AuthKeyState securityState;
    private LoginSession loginStatus;
    /**
     * Groups the controls so that they can be enabled or disabled together around a reset attempt.
     */
    private ValidityGroup enabler;

    public ResetPasswordDialog(Frame frame, AuthKeyState securityState2,
            LoginSession loginStatus2) {
        super(frame, "Reset All Login Passwords", true);
        // The instructions text area is made read-only, wrapping and tinted in buildLayout.
        instructions = new JTextArea(
                "To reset all login passwords:\n (1) save the verification code, and\n (2) contact a customer support representative to receive a reset key.");
        closeButton = new ActionButton();
        new JPanel();
        saveButton = new ActionButton();
        saveLabel = new JLabel("(1) Save the verification code to a file");
        new JPanel();
        loadLabel = new JLabel(
                "(2) Select a file containing the reset key or manually enter the key below:");
        keyField = new LimitedTextField();
        loadButton = new ActionButton();
        resetButton = new ActionButton();
        enabler = new ValidityGroup();
        setResizable(false);
        securityState = securityState2;
        loginStatus = loginStatus2;
        setModal(true);
        setDefaultCloseOperation(2);
        // Layout runs last, after every component and both model references exist.
        buildLayout();
    }

    /**
     * Called by the Close button; it hides and disposes the dialog without touching the session.
     */
    private void closeDialog() {
        hide();
        dispose();
    }

    /**
     * Writes the current key from AuthKeyState through RadioKeyFiles; nothing in the dialog
     * changes afterwards.
     */
    private void saveCode() {
        RadioKeyFiles.saveResetFile(getVerificationCode());
    }

    private String getVerificationCode() {
        return securityState.getKey();
    }

    /**
     * The group is disabled first so the user cannot submit again. The listener is added before
     * login so that the state change the login causes reaches eventOccurred.
     */
    private void submitReset() {
        enabler.setEnabledFlag(false);
        loginStatus.itemAdded(this);
        loginStatus.login(UserRole.SERVICE, readResetKey());
    }

    /**
     * Joins the whitespace-separated tokens of the field, dropping every space and line break; for
     * example, "AB12 CD34 EF" becomes "AB12CD34EF".
     */
    private String readResetKey() {
        StringBuffer resultBuffer = new StringBuffer();
        StringTokenizer tokenizer = new StringTokenizer(keyField.getText());
        while (tokenizer.hasMoreElements())
            resultBuffer.append(tokenizer.nextToken());
        return resultBuffer.toString();
    }

    /**
     * Only a non-null result replaces the field text. The reset button is enabled here because
     * setText does not produce the key release that normally enables it.
     */
    private void loadKeyFromFile() {
        String key;
        if ((key = RadioKeyFiles.chooseKeyFile("reset_key.txt")) != null) {
            setKeyText(key);
            resetButton.setEnabled(true);
        }
    }

    /**
     * Both failure paths re-enable the group so the user can correct the key and try again.
     */
    private void showError() {
        JOptionPane.showMessageDialog(this,
                "Error while resetting password. Please try again.", "Error",
                JOptionPane.ERROR_MESSAGE);
        enabler.setEnabledFlag(true);
    }

    private void showInvalidKey() {
        JOptionPane.showMessageDialog(this, "Invalid Reset Key.",
                "Invalid Reset Key.", JOptionPane.WARNING_MESSAGE);
        enabler.setEnabledFlag(true);
    }

    /**
     * On success, logout ends the session opened for the reset before the dialog is disposed.
     */
    private void showSuccess() {
        JOptionPane.showMessageDialog(this,
                "Administrator password successfully reset.", "Password Reset",
                JOptionPane.INFORMATION_MESSAGE);
        loginStatus.logout();
        dispose();
    }

    private void setKeyText(String data) {
        keyField.setText(data);
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == loadButton)
            loadKeyFromFile();
        else if (actionEvent.getSource() == resetButton)
            submitReset();
        else if (actionEvent.getSource() == saveButton)
            saveCode();
        else if (actionEvent.getSource() == closeButton)
            closeDialog();
    }

    /**
     * A state of 2 shows success, 3 shows an invalid-key warning and 4 shows an error, and each of
     * these then removes the dialog as a listener. Any other value returns early and keeps the
     * dialog registered for the next change.
     */
    public final void eventOccurred(PropertyEvent propertyEvent) {
        if (loginStatus.getState2() == 2)
            showSuccess();
        else if (loginStatus.getState2() == 3) {
            showInvalidKey();
        } else if (loginStatus.getState2() == 4) {
            showError();
        } else {
            return;
        }
        loginStatus.itemRemoved(this);
    }

    /**
     * Registers the controls with the ValidityGroup and sets their texts, mnemonics and listeners.
     * It then places the instructions, two bordered sections and a button panel with FormLayout
     * before pack sizes the window.
     */
    private void buildLayout() {
        enabler.addComponent(instructions);
        enabler.addComponent(saveButton);
        enabler.addComponent(loadButton);
        enabler.addComponent(resetButton);
        enabler.addComponent(closeButton);
        enabler.addComponent(saveLabel);
        enabler.addComponent(keyField);
        instructions.setEditable(false);
        instructions.setLineWrap(true);
        instructions.setWrapStyleWord(true);
        instructions.setBackground(PaletteManager
                .getColor("SecondaryThree"));
        saveButton.setText("Save As...");
        loadButton.setText("Load from file...");
        resetButton.setText("Reset radio password");
        closeButton.setText("Close");
        saveButton.setMnemonic('s');
        loadButton.setMnemonic('l');
        resetButton.setMnemonic('r');
        closeButton.setMnemonic('c');
        saveButton.addActionListener(this);
        loadButton.addActionListener(this);
        resetButton.addActionListener(this);
        closeButton.addActionListener(this);
        // Re-evaluates on each key release, enabling the reset button whenever the typed text is
        // non-empty.
        keyField.addKeyListener(new KeyAdapter() {

            public final void keyReleased(KeyEvent keyEvent) {
                resetButton.setEnabled(!keyField.getText().equals(""));
            }

        });
        // Starts disabled because the key field begins empty.
        resetButton.setEnabled(false);
        JPanel contentPane = new JPanel();
        getContentPane().add(contentPane);
        contentPane.setLayout(new FormLayout());
        contentPane.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        contentPane.add(
                instructions,
                new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 2,
                        new Insets(0, 0, 12, 0), 0, 0));
        JPanel verificationCodePanel = new JPanel();
        JPanel resetKeyPanel = new JPanel();
        verificationCodePanel.setLayout(new FormLayout());
        resetKeyPanel.setLayout(new FormLayout());
        verificationCodePanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        resetKeyPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        verificationCodePanel.add(saveLabel,
                new GridConstraints(0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(
                        0, 0, 0, 6), 0, 0));
        verificationCodePanel.add(saveButton, new GridConstraints(1, 0, 1, 1,
                0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        resetKeyPanel.add(
                loadLabel,
                new GridConstraints(0, 0, 3, 1, 0.0D, 0.0D, 18, 0, new Insets(
                        0, 0, 6, 0), 0, 0));
        resetKeyPanel.add(
                keyField,
                new GridConstraints(0, 1, 2, 1, 0.0D, 0.0D, 17, 2, new Insets(
                        0, 0, 0, 6), 0, 0));
        resetKeyPanel.add(
                new SpacerPanel2(),
                new GridConstraints(0, 2, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(
                        0, 0, 0, 0), 0, 0));
        resetKeyPanel.add(
                loadButton,
                new GridConstraints(2, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(
                        0, 0, 0, 0), 0, 0));
        contentPane.add(
                verificationCodePanel,
                new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(
                        0, 0, 0, 0), 0, 0));
        contentPane.add(
                resetKeyPanel,
                new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(
                        12, 0, 0, 0), 0, 0));
        JPanel buttonPanel;
        (buttonPanel = new JPanel()).setLayout(new FormLayout());
        buttonPanel.add(
                resetButton,
                new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(
                        0, 0, 0, 6), 0, 0));
        buttonPanel.add(
                closeButton,
                new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(
                        0, 0, 0, 0), 0, 0));
        contentPane.add(
                buttonPanel,
                new GridConstraints(0, 3, 3, 1, 0.0D, 0.0D, 13, 0, new Insets(
                        18, 0, 0, 0), 0, 0));
        // pack sizes the dialog from the components' preferred sizes, and the earlier
        // setResizable(false) keeps the user from changing it.
        pack();
    }

}
