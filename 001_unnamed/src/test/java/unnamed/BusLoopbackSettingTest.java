/*
 * Tests the bus loopback setting, where a text item carries the looped-back circuit's label and
 * its model's changed flag marks the loopback as on. loopback() loads a fresh item from the
 * terminal, so each send is confirmed by reading it back. The other tests check LoopbackDuration's
 * accepted values and label, and how handleOutput treats a state code it does not know.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Circuit loopbacks (DiagCircuitLoopbacks): the bus loopback read from and written to the stand-in. */
public class BusLoopbackSettingTest {
    @BeforeClass
    public static void start() throws Exception {
        DiagnosticsFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        DiagnosticsFixture.stop();
    }

    /**
     * Each call builds a new item and setting and loads them, so the result shows what the
     * terminal holds now.
     */
    private static TextValueItem loopback() throws InterruptedException {
        TextValueItem item = new TextValueItem(DiagnosticsFixture.context("loopback"));
        item.setModel(new BusLoopbackSetting("loopback", DiagnosticsFixture.HOST, DiagnosticsFixture.place("terminal"), item));
        DiagnosticsFixture.load(item);
        return item;
    }

    @Test
    public void appliesALoopbackAndTurnsItOff() throws Exception {
        TextValueItem item = loopback();
        assertFalse(item.getModel().isChanged());
        // The terminal starts with no loopback: not changed, with an empty label.
        assertEquals("", item.getText());

        item.setText("Trib one");
        // The changed flag, set apart from the text, is what turns the loopback on.
        item.getModel().setChanged(true);
        assertTrue("an applied loopback is a change to send", item.isEnabled());
        DiagnosticsFixture.send(item);
        TextValueItem read = loopback();
        // Read back, the terminal reports the loopback on with the label that was sent.
        assertTrue(read.getModel().isChanged());
        assertEquals("Trib one", read.getText());

        // Turning the loopback off clears both the label and the flag.
        read.setText("");
        read.getModel().setChanged(false);
        DiagnosticsFixture.send(read);
        read = loopback();
        assertFalse(read.getModel().isChanged());
        assertEquals("", read.getText());
    }

    @Test
    public void onlyOffAndOnAreLoopbackStates() {
        // Code 1 is accepted and kept, while 5 is refused with IllegalArgumentException.
        assertEquals(1, LoopbackDuration.fromValue(1).code);
        try {
            LoopbackDuration.fromValue(5);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // A new duration is off and needs no text; once changed (on) it requires a text and is
        // labelled "On".
        LoopbackDuration off = new LoopbackDuration();
        assertFalse(off.requiresText());
        off.setChanged(true);
        assertTrue(off.requiresText());
        assertEquals("On", off.getLabel());
    }

    @Test
    public void unknownStateFromTheTerminalTurnsTheLoopbackOff() {
        TextValueItem item = new TextValueItem(DiagnosticsFixture.context("loopback"));
        BusLoopbackSetting setting = new BusLoopbackSetting("loopback", DiagnosticsFixture.HOST, DiagnosticsFixture.place("terminal"), item);
        // Builds the label and state entries by hand and feeds them straight to handleOutput, with
        // no read from the terminal.
        DisplayString label = new DisplayString(setting.openReader(), AlarmKind.BUS_LOOPBACK_LABEL, 0);
        label.setText("Trib one");
        IntegerDataItem state = new IntegerDataItem(setting.openReader(), AlarmKind.BUS_LOOPBACK_DURATION, 0);
        state.value = 9;
        setting.handleOutput(new Object[] {label, state});
        // The unknown state code leaves the loopback off, while the label is still taken over.
        assertFalse(item.getModel().isChanged());
        assertEquals("Trib one", item.getText());
    }
}
