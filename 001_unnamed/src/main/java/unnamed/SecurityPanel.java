/*
 * Shows whether key security is enabled and lets the user toggle it. The panel requests the
 * AuthKeyState and LoginSession models by the two identifiers in computeItems, receives them in
 * onResponse, and redraws on every AuthKeyState event. When an administrator is already logged in,
 * pressing the button toggles the pending state after a one-second delay. Otherwise it opens a
 * modal login dialog whose LoginCallback routes a login to handle and a close to loginClosed.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public final class SecurityPanel extends ViewPanel {

    private final Frame frame;
    private LoginSession loginStatus;
    private AuthKeyState securityState;
    /**
     * Both models are requested as local-only items, and these identifiers are also the lookup
     * keys used in onResponse.
     */
    public static final ModelIdentifier SECURITY_STATE_KEY = new ModelIdentifier(
            ConfigKeys.SECURITY_STATE, ProtectionLevel.LOCAL_ONLY);
    public static final ModelIdentifier LOGIN_STATUS_KEY = new ModelIdentifier(
            ConfigKeys.LOGIN_STATUS, ProtectionLevel.LOCAL_ONLY);
    private LoginPanel loginPanel;
    private JPanel contentPanel;
    private CloseableDialog loginDialog;
    private ValidityGroup enabler;
    private ActionButton securityButton;
    private JLabel messageLabel;
    private Timer retryTimer;

    public SecurityPanel(Frame frame) {
        enabler = new ValidityGroup();
        securityButton = new ActionButton();
        messageLabel = new JLabel();
        this.frame = frame;
        buildLayout();
        // The controls start disabled until updateCursor turns the group back on.
        enabler.setEnabledFlag(false);
    }

    public final ModelIdentifier[] computeItems() {
        return (new ModelIdentifier[] { SECURITY_STATE_KEY, LOGIN_STATUS_KEY });
    }

    public final void onResponse(ModelSet modelSet) {
        loginStatus = (LoginSession) modelSet
                .findModel(LOGIN_STATUS_KEY);
        securityState = (AuthKeyState) modelSet
                .findModel(SECURITY_STATE_KEY);
        // Both fields are set before registerHandler, since later events reach updateStatus, which
        // reads securityState.
        registerHandler(modelSet);
    }

    public final void handleEvent(ItemChangeListener itemChangeListener,
            PropertyEvent propertyEvent) {
        // Events from the login session are ignored here; only AuthKeyState events refresh the
        // texts.
        if (itemChangeListener == securityState)
            updateStatus();
    }

    private void updateStatus() {
        if (securityState.isKeyEnabled()) {
            securityButton.setText("Deactivate security");
            messageLabel.setText("Security is now active.");
        } else {
            securityButton.setText("Activate security");
            messageLabel.setText("Security is now inactive.");
        }
        // Checked after the key state so that an isActive result replaces the normal message with
        // the error text.
        if (securityState.isActive())
            messageLabel.setText("Error! Unable to set security status");
    }

    public final void handle(UserRole r) {
        // An administrator login toggles the pending state and closes the dialog; other roles
        // keep the dialog open and show a message.
        if (r == UserRole.ADMIN) {
            securityState.setPendingState(!securityState.isKeyEnabled());
            closeLoginDialog();
        } else {
            loginPanel.showMessage("Administrator rights required", Color.RED);
            updateStatus();
        }
    }

    /** The login dialog was closed or its login cancelled. */
    private void loginClosed() {
        closeLoginDialog();
        enabler.setActive(true);
        updateStatus();
    }

    /**
     * The login panel's callback; a separate object, since the panel's own reset() is the model
     * binder's (called after every model event).
     */
    private final class LoginCallback implements UpdateListener2 {
        public final void handle(UserRole r) {
            SecurityPanel.this.handle(r);
        }

        public final void reset() {
            loginClosed();
        }

        public final void cancel() {
        }
    }

    /**
     * Hides, empties and disposes the dialog; showLoginDialog builds a new one each time.
     */
    private void closeLoginDialog() {
        loginDialog.hide();
        loginDialog.removeAll();
        loginDialog.dispose();
    }

    private void requestActivation() {
        // State 2 together with the ADMIN role skips the login. The button is disabled, and the
        // one-shot timer calls changeSecurityState a second later, which toggles the state and
        // re-enables the button.
        if (loginStatus.getState2() == 2 && loginStatus.getState() == UserRole.ADMIN) {
            securityButton.setEnabled(false);
            retryTimer.start();
        } else {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        // hideDialog and window closing both go through loginClosed, which disposes the dialog and
        // re-enables the panel.
        loginDialog = new CloseableDialog(frame, "Login", true) {

            public final void hideDialog() {
                SecurityPanel.this.loginClosed();
            }

        };
        PaletteManager.setNoWindowDecoration(loginDialog, 1);
        loginDialog.addWindowListener(new WindowAdapter() {

            public final void windowClosing(WindowEvent windowEvent) {
                loginClosed();
            }

        });
        loginDialog.setSize(300, 200);
        loginDialog.setName("loginDialog");
        // A fresh LoginPanel is built for each dialog, bound to the current session and key state.
        // attach receives the dialog's root pane before the panel is added.
        loginPanel = new LoginPanel(frame, loginStatus, securityState, new LoginCallback());
        loginPanel.attach(loginDialog.getRootPane());
        loginDialog.getContentPane().add(loginPanel);
        SwingHelper.packAndCenter((Window) loginDialog);
        loginDialog.show();
    }

    /**
     * Ties both the enabled flag and the active state of the group to the cursor state that is
     * also passed to the superclass.
     */
    public final void updateCursor(boolean cursorState) {
        super.updateCursor(cursorState);
        enabler.setEnabledFlag(cursorState);
        enabler.setActive(cursorState);
    }

    /**
     * Redraws the texts after the superclass reset so that they reflect the current key state.
     */
    public final void onReset2() {
        super.onReset2();
        updateStatus();
    }

    private void buildLayout() {
        messageLabel.setText("Security is now ...");
        messageLabel.setName("messageLabel");
        securityButton.setMnemonic('s');
        securityButton.setName("securityButton");
        securityButton.setText("...");
        securityButton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent actionEvent) {
                onSecurityButton(SecurityPanel.this);
            }

        });
        contentPanel = new JPanel();
        contentPanel.setLayout(new FormLayout());
        contentPanel.add(
                messageLabel,
                new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 0,
                        new Insets(6, 12, 12, 12), 0, 0));
        contentPanel.add(
                securityButton,
                new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 0,
                        new Insets(6, 12, 12, 12), 0, 0));
        contentPanel.setBorder(BorderFactory
                .createTitledBorder("Security Activation"));
        setLayout(new FormLayout());
        add(contentPanel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0,
                new Insets(12, 12, 12, 12), 0, 0));
        add(new SpacerPanel2(), new GridConstraints(1, 1, 1, 1, 1.0D, 1.0D, 18,
                1, new Insets(0, 0, 0, 0), 0, 0));
        enabler.addComponent(securityButton);
        enabler.addComponent(messageLabel);
        enabler.addComponent(contentPanel);
        // Fires once, 1000 ms after each start, because repeats are turned off below.
        retryTimer = new Timer(1000, new ActionListener() {

            public final void actionPerformed(ActionEvent actionEvent) {
                onRetryTimer(SecurityPanel.this);
            }

        });
        retryTimer.setRepeats(false);
    }

    /**
     * Re-enables the button that requestActivation disabled before starting the timer.
     */
    private void changeSecurityState() {
        securityState.setPendingState(!securityState.isKeyEnabled());
        securityButton.setEnabled(true);
    }

    /**
     * These static entry points let the anonymous listeners reach the private handlers.
     */
    public static void onSecurityButton(SecurityPanel self) {
        self.requestActivation();
    }

    public static void onRetryTimer(SecurityPanel self) {
        self.changeSecurityState();
    }

}
