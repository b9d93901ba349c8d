/*
 * Exercises the history reset held in the terminal's key-value store. The history panel reads the
 * reset date from a store, and send writes that store back to the terminal. After each send the
 * tests load the store again to see what the terminal kept. The fixture is started before each
 * test and stopped after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** DiagHistoryReset: clearing and recovering the event log and history, kept in the terminal. */
public class HistoryClearPanelTest {
    @Before
    public void start() throws Exception {
        AlarmScreensFixture.start();
    }

    @After
    public void stop() throws Exception {
        AlarmScreensFixture.stop();
    }

    @Test
    public void clearAndRecoverReachTheTerminal() throws Exception {
        KeyValueStore store = AlarmScreensFixture.loadStore();
        HistoryPanel history = AlarmScreensFixture.history(store);
        // A freshly loaded store holds no reset, and the panel describes that as not cleared.
        assertFalse(history.hasHistory());
        assertEquals("History not cleared", history.describeReset(true));

        // Here getState performs the clear; it reaches the terminal only through send, and a store
        // loaded afterwards shows it.
        history.getState();
        AlarmScreensFixture.send(store);
        store = AlarmScreensFixture.loadStore();
        history = AlarmScreensFixture.history(store);
        assertTrue(history.hasHistory());
        // The reset date is formatted as two digits, a three-letter month and two more digits.
        assertTrue(history.describeReset(false).matches("\\d\\d-\\w\\w\\w-\\d\\d"));

        // clearHistory removes the reset, so after sending, a reloaded store has none.
        history.clearHistory();
        AlarmScreensFixture.send(store);
        assertFalse(AlarmScreensFixture.history(AlarmScreensFixture.loadStore()).hasHistory());
    }

    @Test
    public void showAllHidesTheResetForTheSession() throws Exception {
        KeyValueStore store = AlarmScreensFixture.loadStore();
        HistoryPanel history = AlarmScreensFixture.history(store);
        // The reset lies between the two dates: isAfterReset is true for the earlier one and false
        // for the later one.
        store.put(HistoryResetKey.RESET_DATE, CodecUtil.encodeDateAndTime(new ZonedDate(new Date(100000000000L), TimeZone.getTimeZone("UTC"))));
        ZonedDate before = new ZonedDate(new Date(99000000000L), TimeZone.getTimeZone("UTC"));
        ZonedDate after = new ZonedDate(new Date(101000000000L), TimeZone.getTimeZone("UTC"));
        assertTrue(history.isAfterReset(before));
        assertFalse(history.isAfterReset(after));

        // Once disabled for the session, the panel reports no history and isAfterReset turns false
        // even for the earlier date.
        history.setDisabled(true);
        assertFalse(history.hasHistory());
        assertFalse(history.isAfterReset(before));
    }

    @Test
    public void panelOffersRecoverOnlyAfterAClear() throws Exception {
        KeyValueStore store = AlarmScreensFixture.loadStore();
        HistoryPanel history = AlarmScreensFixture.history(store);
        HistoryClearPanel panel = new HistoryClearPanel();
        ModelSet set = new ModelSet();
        set.addEntry(new ModelIdentifier(ConfigKeys.HISTORY, ProtectionLevel.TERMINAL), null, history);
        // The panel receives the history through a model set keyed by the history key at terminal
        // level, and handleEvent refreshes its buttons from the model.
        panel.onResponse(set);
        panel.handleEvent(history, null);
        javax.swing.JButton recover = (javax.swing.JButton) find(panel, "Recover");
        assertFalse(recover.isEnabled());

        history.getState();
        panel.handleEvent(history, null);
        assertTrue(recover.isEnabled());
    }

    /**
     * Searches depth first for the first button whose text matches exactly, returning null if none
     * is found.
     */
    private static java.awt.Component find(java.awt.Container c, String text) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            java.awt.Component child = c.getComponent(i);
            if (child instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) child).getText())) return child;
            if (child instanceof java.awt.Container) {
                java.awt.Component found = find((java.awt.Container) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
