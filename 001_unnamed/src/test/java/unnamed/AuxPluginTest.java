/*
 * Tests the alarm I/O configuration of the auxiliary module in slot 4. alarmIo() builds the
 * configuration model on a preset list and a port list, both read from the terminal, and loads it.
 * The first test checks the rows and presets read, applies and edits a preset, sends it, and reads
 * it back through a fresh model. The second checks the choices the table offers for each row type
 * and that a null type is refused. The fixture is started once for the class, so a change sent in
 * one test stays in the terminal for later reads.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Alarm I/O of the auxiliary module (ConfEditPlugins, "Alarm I/O" tab): the ports and presets read
 * from the stand-in's AUX in slot 4, a preset applied and sent.
 */
public class AuxPluginTest {
    @BeforeClass
    public static void start() throws Exception {
        DiagnosticsFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        DiagnosticsFixture.stop();
    }

    /**
     * Every model in these tests addresses this same slot.
     */
    private static final Address SLOT = DiagnosticsFixture.place("slot4");

    /**
     * Presets are loaded and the input list polled before the configuration model is built,
     * because AlarmIoConfigModel takes both in its constructor.
     */
    private static AlarmIoConfigModel alarmIo() throws InterruptedException {
        ItemList2 presets = new ItemList2(DiagnosticsFixture.context("presets"));
        presets.setModel(new RawDataCommand("presets", DiagnosticsFixture.HOST, SLOT, presets));
        DiagnosticsFixture.load(presets);
        SlotListPanel inputs = new SlotListPanel(DiagnosticsFixture.context("inputs"), DiagnosticsFixture.HOST, SLOT);
        inputs.setRefreshInterval(5000);
        inputs.start();
        // Polls up to 100 × 50 ms until four inputs are listed; on timeout the loop ends quietly
        // and the row-count assertion in the test then fails.
        for (int i = 0; i < 100 && inputs.getCount() < 4; i++) Thread.sleep(50);
        AlarmIoConfigModel config = new AlarmIoConfigModel(presets, inputs, DiagnosticsFixture.context("alarm io"));
        config.setModel(new AlarmSequence("alarm io", DiagnosticsFixture.HOST, SLOT, config));
        DiagnosticsFixture.load(config);
        // The input list is stopped once the configuration has loaded, so its refreshing does not
        // go on after the helper returns.
        inputs.stop();
        return config;
    }

    @Test
    public void portsAndPresetsAreShownAndAPresetIsSent() throws Exception {
        AlarmIoConfigModel config = alarmIo();
        assertEquals(4, config.getRowCount());
        assertSame(AlarmIoType.DIGITAL_INPUT, config.getTypeAt(0));
        assertSame(AlarmIoType.RELAY_OUTPUT, config.getTypeAt(2));
        assertSame(AlarmLevel.low, config.getValueAt(1));
        assertEquals("Siren", config.getNameAt(2));
        PortMap[] presets = config.getPresets();
        assertEquals(2, presets.length);
        assertEquals("Inputs & relays", presets[1].description);
        // assertSame requires findMatchingPreset to return the very preset instance from
        // getPresets, not an equal copy.
        assertSame("the ports are inputs & relays", presets[1], config.findMatchingPreset());

        config.applyPreset(presets[0]);
        config.setValueAt(0, AlarmLevel.low);
        // Setting row 0's level to low after applying preset 0 does not stop preset 0 from
        // matching.
        assertSame(presets[0], config.findMatchingPreset());
        DiagnosticsFixture.send(config);
        // A fresh model read from the terminal confirms the send: row 3 is now a digital input, as
        // the preset set it, and row 0 keeps the level set.
        AlarmIoConfigModel read = alarmIo();
        assertSame(AlarmIoType.DIGITAL_INPUT, read.getTypeAt(3));
        assertSame(AlarmLevel.low, read.getValueAt(0));
    }

    @Test
    public void relayRowsOfferRelayStatesAndNullsAreRefused() throws Exception {
        AlarmIoConfigModel config = alarmIo();
        // Preset 1 makes row 0 a digital input and row 2 a relay output, as the first test reads
        // them, and these types decide the choices checked below.
        config.applyPreset(config.getPresets()[1]);
        ConditionTablePanel table = new ConditionTablePanel(config,
            new SlotListPanel(DiagnosticsFixture.context("inputs"), DiagnosticsFixture.HOST, SLOT), DiagnosticsFixture.context("table"));
        assertTrue(table.hasRows());
        assertArrayEquals(new String[] {"Energized", "De-Energized"}, table.getChoices(2));
        assertArrayEquals(new String[] {"High", "Low"}, table.getChoices(0));
        // A null type is refused with NullPointerException rather than stored.
        try {
            config.setTypeAt(0, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
