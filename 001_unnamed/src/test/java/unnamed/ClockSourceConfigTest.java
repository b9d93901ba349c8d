package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Container;

import javax.swing.JList;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * System controls (DiagSystemControls): the NPC clock source lock read from and written to the
 * stand-in, and the Ethernet module's port states.
 */
public class ClockSourceConfigTest {
    @BeforeClass
    public static void start() throws Exception {
        DiagnosticsFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        DiagnosticsFixture.stop();
    }

    /**
     * DiagnosticsFixture.load starts the model and polls isSelectable up to 100 times, 50 ms
     * apart, then fails.
     */
    private static ConfigModel clockSource() throws InterruptedException {
        ConfigModel model = new ConfigModel(DiagnosticsFixture.context("clock"));
        model.setModel(new ClockSourceConfig("clock", DiagnosticsFixture.HOST, DiagnosticsFixture.place("slot3"), model));
        DiagnosticsFixture.load(model);
        return model;
    }

    @Test
    public void locksTheClockSourceToTheNpcAndBackToAuto() throws Exception {
        ConfigModel model = clockSource();
        assertTrue("protection available", model.isEnabled9());
        assertEquals(0, model.getIndex());
        assertEquals(NodeCardType.NONE, model.getType2());

        // After the send, a freshly read model shows index 1 and NPC for this lock.
        model.setIndex(-1);
        model.setType(NodeCardType.NPC);
        DiagnosticsFixture.send(model);
        ConfigModel read = clockSource();
        assertEquals(1, read.getIndex());
        assertEquals(NodeCardType.NPC, read.getType2());

        read.setIndex(0);
        read.setType(NodeCardType.NONE);
        DiagnosticsFixture.send(read);
        assertEquals(0, clockSource().getIndex());
    }

    @Test
    public void theEthernetModuleShowsItsPortAndChannelStates() throws Exception {
        ViewHandler screen = MonitorFixture.screen("DiagSystemControls");
        MonitorFixture.pick(screen, ComponentType.DAC_ES);
        // The port table is found by its component name.
        JTable table = (JTable) InformationConfigPanelTest.find((Container) screen.getComponent(), "PortStatusTable");
        // Six rows hold the module's ports and channels; row 5 is channel 2.
        MonitorFixture.await("states read", () -> table.getRowCount() == 6);
        // the stand-in's slot3 FIRST / SECOND of port 1 (3, 4) and channel 2, row 7 (3, 5)
        assertEquals("Port 1", table.getValueAt(0, 0));
        assertEquals("Forwarding", table.getValueAt(0, 1));
        assertEquals(4L, table.getValueAt(0, 3));
        assertEquals("Channel 2", table.getValueAt(5, 0));
        assertEquals(5L, table.getValueAt(5, 3));
    }

    @Test
    public void theDetailedDashboardChartsTheChosenPortAgainstItsSpeedOrChannelCapacity() throws Exception {
        ViewHandler screen = MonitorFixture.screen("DiagSystemControls");
        MonitorFixture.pick(screen, ComponentType.DAC_ES);
        JList ports = (JList) InformationConfigPanelTest.find((Container) screen.getComponent(), "TrafficPorts");
        TrafficPanel panel = (TrafficPanel) ports.getParent();
        // The chart maxima are only checked once the traffic models have connected.
        MonitorFixture.await("traffic models started", () -> panel.connected);
        assertEquals(6, ports.getModel().getSize());
        // The selection is changed on the event thread, as the screen would do it.
        java.awt.EventQueue.invokeAndWait(() -> ports.setSelectedIndex(4));
        assertEquals(Port.CHANNEL_1, ((ListEntry) ports.getSelectedValue()).key);
        // the stand-in's slot3 SPEED 1 (2: 100 Mbps) and channel 1 of 4 E1 slots (INTEGER 1)
        assertEquals(100.0, new MbpsSeries(panel, TrafficMetric.rxThroughput, Port.PORT_1, 0).getMaximum(), 0.0);
        // Four E1 slots at 2.048 Mbps each give a maximum of 8.192 Mbps for the channel.
        assertEquals(8.192, new MbpsSeries(panel, TrafficMetric.rxThroughput, Port.CHANNEL_1, 0).getMaximum(), 1e-9);
    }

    @Test
    public void showsTheCurrentSourceAndSwitchCountBesideTheLock() throws Exception {
        ConfigModel lock = clockSource();
        LinkControl current = new LinkControl("clock", DiagnosticsFixture.HOST, DiagnosticsFixture.place("slot3"), DiagnosticsFixture.context("current"));
        // Polls once a second. The loop below waits up to 100 × 50 ms for the current source to
        // move off NONE, then stops polling before the checks.
        current.setRefreshInterval(1000);
        InterfacePairState status = new InterfacePairState(lock, current, DiagnosticsFixture.context("status"));
        current.start();
        status.start();
        for (int i = 0; i < 100 && status.getSecondaryMode() == NodeCardType.NONE; i++) Thread.sleep(50);
        current.onStop();
        assertEquals(NodeCardType.NCC, status.getSecondaryMode());
        assertEquals(3, status.getSecondaryLevel());
        assertTrue(status.isPrimaryEnabled());
        assertEquals(ProtectionState.NORMAL, status.getRange());
        try {
            // An active lock with no card is refused.
            status.setRange(new ProtectionState(NodeCardType.NONE, true));
            fail("a lock needs a card");
        } catch (IllegalArgumentException expected) {
        }
        // Setting ALARMED through the status model writes the NCC card it read as current onto the
        // lock model.
        status.setRange(ProtectionState.ALARMED);
        assertEquals(NodeCardType.NCC, lock.getType2());
        assertTrue(status.getRange().active);
    }

    @Test
    public void unknownValuesFromTheTerminalCountAsUnavailableAndNoCard() {
        ConfigModel model = new ConfigModel(DiagnosticsFixture.context("clock"));
        model.setEnabled(true);
        // No terminal is involved: the three items are handed straight to handleOutput.
        ClockSourceConfig config = new ClockSourceConfig("clock", DiagnosticsFixture.HOST, DiagnosticsFixture.place("slot3"), model);
        IntegerDataItem available = new IntegerDataItem(config.openReader(), AlarmKind.CLOCK_PROTECTION, 0);
        available.value = 0;
        IntegerDataItem lock = new IntegerDataItem(config.openReader(), AlarmKind.CLOCK_LOCK, 0);
        lock.value = 1;
        IntegerDataItem card = new IntegerDataItem(config.openReader(), AlarmKind.CLOCK_LOCK_SOURCE, 0);
        // 7 is not a known card value, so the model has to fall back to no card.
        card.value = 7;
        config.handleOutput(new Object[] {available, lock, card});
        assertFalse(model.isEnabled9());
        assertEquals(NodeCardType.NONE, model.getType2());
    }

    @Test
    public void onlyAutoAndTheTwoCardLocksAreEffective() {
        // Of the states checked, only auto and the active card locks are effective; a card that is
        // not active, or an active lock with no card, is not.
        assertTrue(ProtectionState.NORMAL.isEffective());
        assertTrue(ProtectionState.LOCKED.isEffective());
        assertFalse(new ProtectionState(NodeCardType.NPC, false).isEffective());
        assertFalse(new ProtectionState(NodeCardType.NONE, true).isEffective());
    }
}
