/*
 * Tests the start-up model's rules and the login panel against the terminal that TerminalFixture
 * starts for the class. A host chosen in one StartupModel must be offered first by the next, and a
 * malformed address must be refused. The login test types credentials on the event thread. It
 * watches the form lock for more than 2.5 s after a refusal, then checks that the right password
 * reaches the listener as an accepted role.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start-up dialog's rules and the login against the stand-in terminal. */
public class StartAndLoginTest {

    @BeforeClass
    public static void start() throws Exception {
        TerminalFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        TerminalFixture.stop();
    }

    @Test
    public void connectedTerminalIsOfferedByTheNextStart() {
        // syncFromModel stores the chosen host, so the next model lists it at index 0.
        StartupModel first = new StartupModel();
        first.hostModel.setSelectedItem("127.0.0.9");
        first.syncFromModel();
        assertEquals("127.0.0.9", new StartupModel().hostModel.getElementAt(0));
    }

    @Test
    public void malformedAddressIsRefused() {
        try {
            // 300 is outside the 0 to 255 range of an address part, so the constructor throws
            // IllegalArgumentException.
            new IpAddress2("10.0.0.300");
            fail("accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void wrongPasswordLocksTheFormThenTheRightOneLogsIn() throws Exception {
        LoginSession session = new LoginSession(handler(), TerminalFixture.context("login"));
        AuthKeyState security = new AuthKeyState(handler(), TerminalFixture.context("security"));
        final AtomicReference<UserRole> accepted = new AtomicReference<UserRole>();
        final LoginPanel[] panel = new LoginPanel[1];
        // The panel is built on the event thread. The listener only records the accepted role, and
        // reset and cancel are not exercised here.
        EventQueue.invokeAndWait(() -> panel[0] = new LoginPanel(null, session, security, new UpdateListener2() {
            public void handle(UserRole role) {
                accepted.set(role);
            }

            public void reset() {
            }

            public void cancel() {
            }
        }));
        type(panel[0], "admin", "wrong");
        JButton login = (JButton) InformationConfigPanelTest.find(panel[0], "loginButton");
        JTextField user = (JTextField) InformationConfigPanelTest.find(panel[0], "usernameField");
        JLabel message = (JLabel) InformationConfigPanelTest.find(panel[0], "loginMessageLabel");
        // After the refusal the input locks. The second poll measures how long it stays locked,
        // which must be more than 2.5 s.
        for (int i = 0; i < 100 && user.isEnabled(); i++) Thread.sleep(50);
        assertFalse("input locked after the refusal", user.isEnabled());
        long locked = System.currentTimeMillis();
        for (int i = 0; i < 100 && !user.isEnabled(); i++) Thread.sleep(50);
        assertTrue(System.currentTimeMillis() - locked > 2500);
        assertEquals("Authentication failed. Please try again.", message.getText());
        assertTrue(user.isEnabled());
        assertNull(accepted.get());
        // The right password must pass ADMIN to the listener and leave the login button enabled.
        type(panel[0], "admin", "admin");
        for (int i = 0; i < 100 && accepted.get() == null; i++) Thread.sleep(50);
        assertEquals(UserRole.ADMIN, accepted.get());
        assertTrue(login.isEnabled());
    }

    /**
     * Each call makes a new handler to the shared test place.
     */
    private static RadioDataHandler handler() {
        return new RadioDataHandler(TerminalFixture.HOST, InformationConfigPanelTest.PLACE);
    }

    private static void type(LoginPanel panel, String user, String password) throws Exception {
        // Text is set and the click made on the event thread, and invokeAndWait returns only after
        // the click has been handled there.
        EventQueue.invokeAndWait(() -> {
            ((JTextField) InformationConfigPanelTest.find(panel, "usernameField")).setText(user);
            ((JPasswordField) InformationConfigPanelTest.find(panel, "passwordField")).setText(password);
            ((JButton) InformationConfigPanelTest.find(panel, "loginButton")).doClick();
        });
    }
}
