package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.Timer;

/**
 * Login panel.
 */
public final class LoginPanel extends JPanel
        implements ActionListener,
        EventChangeListener,
        AttachablePanel {
    // The user name, password etc.
    private final JLabel userNameLabel = new JLabel("User name:");
    private final JLabel passwordLabel = new JLabel("Password:");
    private final JLabel loginMessageLabel =
            new JLabel("Please enter your login information below:");
    private final LimitedTextField userNameField =
            new LimitedTextField();
    private final JPasswordField passwordField = new JPasswordField();

    // The buttons.
    private final ActionButton loginButton = new ActionButton();
    private final ActionButton cancelButton = new ActionButton();
    private final ActionButton optionsButton = new ActionButton();

    /**
     * The login session.
     */
    private final LoginSession loginHandler;

    /**
     * The eventually selected radio.
     */
    private final AuthKeyState radio;

    private final UpdateListener2 callback;

    /**
     * The busy state group--add all the interesting components to this one
     * so we can temporarily disable them.
     */
    private ValidityGroup busyState = new ValidityGroup();

    /**
     * The delay to wait before retrying after login denial.
     */
    private static int RETRY_DELAY_MS = 3000;

    private Frame owner;

    /**
     * The timer to use for retrying.
     */
    private Timer retryTimer = new Timer(RETRY_DELAY_MS, this);

    /**
     * The options dialog; valid when the options button is pressed.
     */
    private ResetPasswordDialog optionsDialog;

    /**
     * Whether we've officially started.
     */
    public boolean started;

    /**
     * Create a new <code>LoginPanel</code>.
     *
     * @param owner       the dialog's owner.
     * @param loginHandler       the login session.
     * @param radio       the eventually selected radio.
     * @param callback    the exit callback.
     */
    public LoginPanel(final Frame owner,
                      final LoginSession loginHandler,
                      final AuthKeyState radio,
                      final UpdateListener2 callback) {
        this(owner, loginHandler, radio, callback, null, null);
    }

    /**
     * Create a new <code>LoginPanel</code>.
     *
     * @param owner       the dialog's owner.
     * @param loginHandler       the login session.
     * @param radio       the eventually selected radio.
     * @param callback    the exit callback.
     * @param userName    the original user name (may be <TT>null</TT>).
     * @param password    the original password (may be <TT>null</TT>).
     */
    public LoginPanel(final Frame owner,
                      final LoginSession loginHandler,
                      final AuthKeyState radio,
                      final UpdateListener2 callback,
                      final UserRole userName,
                      final byte[] password) {
        {
            this.owner = owner;
            this.loginHandler = loginHandler;
            this.radio = radio;
            this.callback = callback;

            buildLayout();

            // Both user name and password must be supplied to log in straight away; if either is
            // null, the form starts empty apart from the saved user name.
            if ((userName != null) && (password != null)) {
                restoreSession(userName, password);
            } else {
                resetState();
                loadSavedUserName();
            }
        }
    }

    /**
     * Mark the panel as started and notify the callback.
     */
    private void resetState() {
        // Besides marking the panel started, this runs the callback's cancel() whenever the form
        // is reset, both at construction and after every failed attempt.
        this.started = true;
        this.callback.cancel();
    }

    /**
     * Attempt to restore the session.
     *
     * @param userName the existing user name.
     * @param password the existing password.
     */
    private void restoreSession(
            final UserRole userName,
            final byte[] password) {
        // The listener is registered before the login call so that a status change raised during
        // the call is not missed.
        this.loginHandler.itemAdded(this);
        this.loginButton.setEnabled(false);
        this.optionsButton.setEnabled(false);
        this.cancelButton.setEnabled(false);
        this.loginHandler.loginWithBytes(userName, password);
    }

    /**
     * Retrieve the saved user name and populate it.
     */
    private void loadSavedUserName() {
        final String savedUserName =
                EngOduPrefs.getStringOrDefault(PreferenceKey.PREVIOUS_LOGGED_IN_USER, "");
        this.userNameField.setText(savedUserName);

        // Select the user name.
        this.userNameField.selectAll();
    }

    /**
     * Apply the default button to the given root pane.
     *
     * @param rp the root pane.
     * @exception NullPointerException if <CODE>rp == null</CODE>.
     */
    public final void attach(final JRootPane rp) {
        // Pressing Enter in the root pane then triggers a login attempt.
        rp.setDefaultButton(this.loginButton);
    }

    /**
     * React to a cancel request.
     */
    public final void close() {
        cancel();
    }

    /**
     * Enable or disable the panel and its components.
     *
     * @param state the new enabled state.
     */
    public final void setEnabled(final boolean state) {
        super.setEnabled(state);
        // The busy group also carries the enabled state to the fields, labels and buttons it
        // holds.
        this.busyState.setEnabledFlag(state);
    }

    /**
     * Open the options dialog.
     */
    private void openOptions() {
        // Construct the options dialog.
        this.optionsDialog = new ResetPasswordDialog(this.owner,
                this.radio,
                this.loginHandler);

        // Move and show the dialog.
        SwingHelper.packAndCenter((Window) this.optionsDialog);
        this.optionsDialog.setVisible(true);
    }

    /**
     * Cancel the dialog.
     */
    private void cancel() {
        this.callback.reset();
    }

    /**
     * Attempt to log in.
     */
    private void attemptLogin() {
        // Every path out of an attempt, denied, failed or completed, removes this listener again.
        this.loginHandler.itemAdded(this);
        this.loginButton.setEnabled(false);
        this.optionsButton.setEnabled(false);
        this.cancelButton.setEnabled(false);

        // A password over 8 characters, or an unknown or RESTRICTED user name, is denied locally
        // without contacting the session.
        if ((!hasValidUserName()) ||
                (getPasswordText().length() > 8)) {
            showLoginDenied();
        } else {
            this.loginHandler.login(
                    UserRole.fromName(this.userNameField.getText()),
                    getPasswordText());
        }
    }

    /**
     * Return <CODE>true</CODE> if the user name is valid.
     *
     * @return The state.
     */
    private boolean hasValidUserName() {
        final UserRole choice =
                UserRole.fromName(this.userNameField.getText());

        // fromName returning null means the typed name is not a known login type.
        return (choice != null) && (choice != UserRole.RESTRICTED);
    }

    /**
     * Return the user's password.
     *
     * @return The password.
     */
    private String getPasswordText() {
        // The char array from getPassword is copied into a String.
        return new String(this.passwordField.getPassword());
    }

    /**
     * Handle the login state.
     */
    private void handleLoginState() {
        // The status codes 0 to 4 are read as the states noted beside each case; any other value
        // is ignored.
        switch (this.loginHandler.getState2()) {
            case 0: // DEFAULT:
                break;
            case 1: // PROCESSING_LOGIN:
                disableButtons();
                break;
            case 2: // LOGIN_COMPLETED:
                completeLogin();
                break;
            case 3: // LOGIN_DENIED:
                showLoginDenied();
                break;
            case 4: // CONFIGURE_FAILED:
                showRadioFailure();
                break;
            default:
                // Ignore.
        }
    }

    /**
     * Show a radio configuration failure.
     */
    private void showRadioFailure() {
        resetState();

        this.loginHandler.itemRemoved(this);
        showMessage("Unable to login to radio. Please try again.",
                Color.RED);
        this.loginButton.setEnabled(true);
        this.optionsButton.setEnabled(true);
        this.cancelButton.setEnabled(true);
        clearPassword();
        this.userNameField.requestFocusInWindow();
    }

    /**
     * Report that the login was not accepted.
     */
    private void showLoginDenied() {
        // Reaches resetState, which calls the callback's cancel() on every denial.
        resetState();

        this.loginHandler.itemRemoved(this);

        // Start the retry timer.
        startRetryTimer();
        clearPassword();
        this.userNameField.requestFocusInWindow();
    }

    /**
     * Clear the password text.
     */
    private void clearPassword() {
        this.passwordField.setText("");
        this.passwordField.setCaretPosition(0);
    }

    /**
     * Disable the buttons.
     */
    private void disableButtons() {
        this.loginButton.setEnabled(false);
        this.optionsButton.setEnabled(false);
        this.cancelButton.setEnabled(false);
    }

    /**
     * Complete the login process.
     */
    private void completeLogin() {
        final UserRole loginType = this.loginHandler.getState();

        // A RESTRICTED result is neither saved nor passed on; the buttons are still enabled again
        // below.
        if (loginType != UserRole.RESTRICTED) {
            // Save the user name and notify the caller that we've finished.
            EngOduPrefs.putString(PreferenceKey.PREVIOUS_LOGGED_IN_USER,
                    loginType.name);

            this.callback.handle(loginType);
        }

        this.loginButton.setEnabled(true);
        this.optionsButton.setEnabled(true);
        this.cancelButton.setEnabled(true);
        this.loginHandler.itemRemoved(this);
    }

    /**
     * Show the given login message.
     *
     * @param msg   the message.
     * @param color the colour to use.
     * @exception NullPointerException if either parameter is
     *     <CODE>null</CODE>
     */
    public final void showMessage(/*non_null*/ String msg,
                                  final /*non_null*/ Color color) {
        // Longer messages are cut to their first 46 characters, the last one past the 45 limit, so
        // 50 characters become 46.
        if (msg.length() > 45) {
            System.out.print("Truncating: " + msg + " to ");
            msg = msg.substring(0, 46);
            System.out.println(msg);
        }
        this.loginMessageLabel.setText(msg);
        this.loginMessageLabel.setForeground(color);
    }

    /**
     * Start the retry timer and disable user input.
     */
    private void startRetryTimer() {
        this.busyState.setEnabledFlag(false);
        // restart() resets the countdown, so a second denial during the delay waits the full
        // period again.
        this.retryTimer.restart();
    }

    /**
     * Show that authentication has now failed.
     */
    private void showAuthenticationFailed() {
        // The timer repeats by default, so it is stopped here to show the message only once per
        // denial.
        this.retryTimer.stop();
        this.busyState.setEnabledFlag(true);
        showMessage("Authentication failed. Please try again.",
                Color.RED);
    }

    /**
     * Build the layout.
     */
    private void buildLayout() {
        // Set the names.
        this.userNameField.setName("usernameField");
        this.userNameLabel.setName("usernameLabel");
        this.passwordField.setName("passwordField");
        this.passwordLabel.setName("passwordLabel");
        this.loginMessageLabel.setName("loginMessageLabel");
        this.loginButton.setName("loginButton");
        this.cancelButton.setName("cancelButton");
        this.optionsButton.setName("optionsButton");

        // The busy state controls the availability of the various components.
        this.busyState.addComponent(this.userNameField);
        // The labels and the message label are in the group too, so they grey out while waiting.
        this.busyState.addComponent(this.userNameLabel);
        this.busyState.addComponent(this.passwordField);
        this.busyState.addComponent(this.passwordLabel);
        this.busyState.addComponent(this.loginMessageLabel);
        this.busyState.addComponent(this.loginButton);
        this.busyState.addComponent(this.cancelButton);
        this.busyState.addComponent(this.optionsButton);

        this.userNameField.setColumns(15);
        // Column width and maximum length both being 15 lets the whole permitted name show.
        this.userNameField.setMaxLength(15);
        this.passwordField.setColumns(15);

        // Select the whole password when it gains the focus.
        this.passwordField.addFocusListener(new FocusListener() {
            public void focusGained(final FocusEvent fe) {
                LoginPanel.this.passwordField.selectAll();
            }

            public void focusLost(final FocusEvent fe) {
            }
        });
        
        // Focus given to the panel itself is passed on to the user name field.
        this.addFocusListener(new FocusListener() {
        	public void focusGained(final FocusEvent fe) {
        		LoginPanel.this.userNameField.requestFocusInWindow();
        	}
        	
        	public void focusLost(final FocusEvent fe) {
        	}
        });
        
        // The login message field does not accept the focus.
        this.loginMessageLabel.setFocusable(false);

        // Set up the displayed mnemonics.
        this.userNameLabel.setDisplayedMnemonic('U');
        this.userNameLabel.setLabelFor(this.userNameField);
        // W is used because P appears nowhere else; it must be a letter of "Password" to be
        // underlined.
        this.passwordLabel.setDisplayedMnemonic('W');
        this.passwordLabel.setLabelFor(this.passwordField);

        // Set the texts.
        this.loginButton.setText("Login");
        this.cancelButton.setText("Cancel");
        this.optionsButton.setText("Options >>");

        this.optionsButton.setMnemonic('O');

        this.loginButton.addActionListener(this);
        this.cancelButton.addActionListener(this);
        this.optionsButton.addActionListener(this);

        // Build the button panel.
        final JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout(new FormLayout());
        // The spacer takes all spare width in the row, pushing the buttons to the right.
        buttonPanel.add(new SpacerPanel2(),
                new GridConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0),
                        0, 0));
        buttonPanel.add(this.loginButton,
                new GridConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.SOUTHEAST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6),
                        0, 0));
        buttonPanel.add(this.cancelButton,
                new GridConstraints(2, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.SOUTHEAST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6),
                        0, 0));
        buttonPanel.add(this.optionsButton,
                new GridConstraints(3, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.SOUTHEAST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        0, 0));

        setBorder(
                BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new FormLayout());
        add(this.loginMessageLabel,
                new GridConstraints(0, 0, 3, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 12, 0),
                        0, 0));
        add(this.userNameLabel,
                new GridConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 6, 12),
                        0, 0));
        add(this.userNameField,
                new GridConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 6, 0),
                        0, 0));
        add(this.passwordLabel,
                new GridConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 12),
                        0, 0));
        add(this.passwordField,
                new GridConstraints(1, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        0, 0));
        add(new SpacerPanel2(),
                new GridConstraints(0, 3, 3, 1, 0.0, 1.0,
                        GridBagConstraints.SOUTHEAST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0),
                        0, 0));
        add(buttonPanel,
                new GridConstraints(0, 4, 3, 1, 1.0, 0.0,
                        GridBagConstraints.SOUTHEAST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(18, 0, 0, 0),
                        0, 0));
    }

    /**
     * Handle an action from somewhere.
     *
     * @param ae the action event.
     * @exception NullPointerException if <code>ae</code> is <code>null</code>
     */
    public final void actionPerformed(final ActionEvent ae) {
        if (ae.getSource() == this.loginButton) {
            attemptLogin();
        } else if (ae.getSource() == this.cancelButton) {
            cancel();
        } else if (ae.getSource() == this.optionsButton) {
            openOptions();
        } else if (ae.getSource() == this.retryTimer) {
            showAuthenticationFailed();
        }
    }

    /**
     * Respond to an event from somewhere.
     *
     * @param pe the property event.
     * @exception NullPointerException if <code>pe</code> is <code>null</code>
     */
    public final void eventOccurred(final PropertyEvent pe) {
        if (pe.getSource() == this.loginHandler) {
            handleLoginState();
        }
    }
}
