/*
 * Tests the security switch and account passwords against the terminal that TerminalFixture starts
 * for the class. Each helper builds a fresh handler and model, so a newly read model confirms what
 * the terminal stored. Tests turn security off and read it back, change the operator password and
 * log in with old and new, check the panel's own refusals, and log in as administrator through the
 * security panel. Every test that turns security off turns it on again, so later tests find it
 * active.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Security (ConfEditEnableSecurity) and account passwords (ConfEditSecurity) through the stand-in terminal. */
public class SecurityPanelTest {

    @BeforeClass
    public static void start() throws Exception {
        TerminalFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        TerminalFixture.stop();
    }

    /**
     * Each call makes a new handler to the shared test place, so sessions do not share state.
     */
    private static RadioDataHandler handler() {
        return new RadioDataHandler(TerminalFixture.HOST, InformationConfigPanelTest.PLACE);
    }

    /**
     * Polls while the state is 1, up to five seconds, and returns the state reached. The tests
     * treat 2 as accepted and 3 as refused.
     */
    private static int login(UserRole role, String password) throws InterruptedException {
        LoginSession session = new LoginSession(handler(), TerminalFixture.context("login"));
        session.login(role, password);
        for (int i = 0; i < 100 && session.getState2() == 1; i++) Thread.sleep(50);
        return session.getState2();
    }

    /**
     * Each call reads the terminal anew and waits until the model is read.
     */
    private static AuthKeyState security() throws InterruptedException {
        AuthKeyState state = new AuthKeyState(handler(), TerminalFixture.context("security"));
        state.setModel(new AuthKeyModule("security", TerminalFixture.HOST, InformationConfigPanelTest.PLACE, state));
        state.start();
        InformationConfigPanelTest.waitFor(state);
        return state;
    }

    @Test
    public void deactivatesSecurityAndReadsItBack() throws Exception {
        // The terminal starts with security on and a key set.
        AuthKeyState state = security();
        assertTrue(state.isKeyEnabled());
        assertEquals("AK-0001", state.getKey());
        // Requests security off and polls until the model reports it; isActive false means no
        // write error.
        state.setPendingState(false);
        for (int i = 0; i < 100 && state.isKeyEnabled(); i++) Thread.sleep(50);
        assertFalse(state.isKeyEnabled());
        assertFalse("no write error", state.isActive());
        // A newly read model confirms the terminal stored the change, and security is then turned
        // on again.
        assertFalse(security().isKeyEnabled());
        state.setPendingState(true);
        for (int i = 0; i < 100 && !state.isKeyEnabled(); i++) Thread.sleep(50);
        assertTrue(security().isKeyEnabled());
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        // The panel gets its password handler only through the ModelSet passed to onResponse,
        // under passwordKey.
        FramedDataHandler passwords = new FramedDataHandler(handler(), TerminalFixture.context("passwords"));
        PasswordChangePanel panel = new PasswordChangePanel();
        ModelSet models = new ModelSet();
        models.addEntry(PasswordChangePanel.passwordKey, null, passwords);
        panel.onResponse(models);
        panel.onStart();
        panel.updateCursor(true);
        ((javax.swing.JRadioButton) InformationConfigPanelTest.find(panel, "userOperatorRadio")).doClick();
        // Matching entries for the operator account are sent, and passwords.isActive becomes true
        // once the write runs.
        type(panel, "secret9", "secret9");
        for (int i = 0; i < 100 && !passwords.isActive(); i++) Thread.sleep(50);
        assertTrue(passwords.isActive());
        JLabel message = (JLabel) InformationConfigPanelTest.find(panel, "messageLabel");
        for (int i = 0; i < 100 && !message.getText().contains("success"); i++) Thread.sleep(50);
        assertEquals("'operator' password set successfully.", message.getText());
        // After the change the old password must be refused with 3, and the new one accepted with
        // 2.
        assertEquals("old password refused", 3, login(UserRole.OPERATOR, "operator"));
        assertEquals(2, login(UserRole.OPERATOR, "secret9"));
        panel.onStop();
    }

    @Test
    public void panelRefusesMismatchedAndOverLongPasswords() {
        FramedDataHandler passwords = new FramedDataHandler(handler(), TerminalFixture.context("passwords"));
        PasswordChangePanel panel = new PasswordChangePanel();
        ModelSet models = new ModelSet();
        models.addEntry(PasswordChangePanel.passwordKey, null, passwords);
        panel.onResponse(models);
        JLabel message = (JLabel) InformationConfigPanelTest.find(panel, "messageLabel");
        // Mismatched entries, then a nine-character password, are refused by the panel with a
        // message, so no write starts.
        type(panel, "abc", "abd");
        assertEquals("Passwords do not match!", message.getText());
        type(panel, "123456789", "123456789");
        assertEquals("Password must be 8 characters or less.", message.getText());
        assertFalse(passwords.isActive());
    }

    private static void type(PasswordChangePanel panel, String password, String again) {
        ((JPasswordField) InformationConfigPanelTest.find(panel, "passwordField")).setText(password);
        ((JPasswordField) InformationConfigPanelTest.find(panel, "verifyPasswordField")).setText(again);
        JButton change = (JButton) InformationConfigPanelTest.find(panel, "changePasswordButton");
        // doClick does nothing on a disabled button, so the button is enabled first.
        change.setEnabled(true);
        change.doClick();
    }

    @Test
    public void aTypedLoginAfterARestoredOneSendsTheTypedPassword() throws Exception {
        LoginSession session = new LoginSession(handler(), TerminalFixture.context("login"));
        // A login from stored bytes comes first; the typed login that follows must send the typed
        // password and reach state 2.
        session.loginWithBytes(UserRole.ADMIN, ByteUtils.pathBytes("admin"));
        for (int i = 0; i < 100 && session.getState2() == 1; i++) Thread.sleep(50);
        session.login(UserRole.ENGINEER, "engineer");
        for (int i = 0; i < 100 && session.getState2() == 1; i++) Thread.sleep(50);
        assertEquals("not refused", 2, session.getState2());
    }

    @Test
    public void anAdministratorLoginInTheDialogDeactivatesActiveSecurity() throws Exception {
        AuthKeyState state = security();
        assertTrue(state.isKeyEnabled());
        SecurityPanel panel = new SecurityPanel(null);
        ModelSet models = new ModelSet();
        models.addEntry(SecurityPanel.SECURITY_STATE_KEY, null, state);
        models.addEntry(SecurityPanel.LOGIN_STATUS_KEY, null, new LoginSession(handler(), TerminalFixture.context("login")));
        panel.onResponse(models);
        // the dialog that the button opens for a user who is not logged in as administrator
        java.lang.reflect.Field dialog = SecurityPanel.class.getDeclaredField("loginDialog");
        dialog.setAccessible(true);
        dialog.set(panel, new CloseableDialog(null, "Login", false));
        // handle(ADMIN) acts as an accepted administrator login, which must turn security off; it
        // is turned back on afterwards.
        panel.handle(UserRole.ADMIN);
        for (int i = 0; i < 100 && state.isKeyEnabled(); i++) Thread.sleep(50);
        assertFalse(security().isKeyEnabled());
        state.setPendingState(true);
        for (int i = 0; i < 100 && !state.isKeyEnabled(); i++) Thread.sleep(50);
    }
}
