/*
 * Tests the serial port settings and loopbacks of the auxiliary module in slot 4. ports() builds
 * the port model on a capacity table and on a mode property tied to the terminal's NCC port
 * configuration, so switching a port to NMS access adds an NCC port entry for the slot. The first
 * test makes port 0 an NMS port, renames it, and sends the ports and the circuit table, then
 * checks the values the terminal holds and reads the mode back from a rebuilt model. The loopback
 * test checks that switching on one loopback of a port switches off the other.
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
 * The serial ports of the auxiliary module (ConfEditPlugins "Auxiliary" tab, DiagSystemControls):
 * the ports of the stand-in's AUX in slot 4 read, one made an NMS port (a circuit to an NCC port in
 * the terminal's circuit table) and renamed, and both sent.
 */
public class AuxPortsTest {
    @BeforeClass
    public static void start() throws Exception {
        CircuitsFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        CircuitsFixture.stop();
    }

    private static final Address SLOT = CircuitsFixture.place("slot4");

    /**
     * Waits until the model reports itself selectable, that is loaded; the model's own string
     * names it in the timeout message.
     */
    private static void load(ModelController model) throws InterruptedException {
        model.start();
        CircuitsFixture.eventually(model + " loaded", model::isSelectable);
    }

    /** The port settings of slot 4 over the terminal's NCC ports, as BranchControlFactory builds them. */
    private AuxPortModel ports(PortConfigModel ncc) throws InterruptedException {
        // Each dependency is loaded before the model built on it is created.
        CapacityTable capacities = new CapacityTable(CircuitsFixture.context("capacities"));
        capacities.setModel(new AsyncParityBinding("capacities", CircuitsFixture.HOST, SLOT, capacities));
        load(capacities);
        // The mode property is keyed by "slot4" over the NCC port model, which links this slot's
        // port modes to NCC port entries.
        EnumProperty modes = new EnumProperty("slot4", ncc, CircuitsFixture.context("modes"));
        AuxPortModel ports = new AuxPortModel(capacities, modes, CircuitsFixture.context("aux ports"));
        ports.setModel(new AuxiliaryPortSettings("aux ports", CircuitsFixture.HOST, SLOT, ports));
        load(ports);
        return ports;
    }

    @Test
    public void portsAreReadAndAnNmsPortIsSent() throws Exception {
        // Loads the terminal's NCC port and circuit table models as one set; both are fetched from
        // it by identifier below.
        ModelSet models = CircuitsFixture.load(this, new ConfigKeys[] {ConfigKeys.NCC_PORTS, ConfigKeys.CIRCUIT_TABLE});
        PortConfigModel ncc = (PortConfigModel) models.findModel(new ModelIdentifier(ConfigKeys.NCC_PORTS, ProtectionLevel.TERMINAL));
        CounterSource table = (CounterSource) models.findModel(new ModelIdentifier(ConfigKeys.CIRCUIT_TABLE, ProtectionLevel.TERMINAL));
        AuxPortModel ports = ports(ncc);

        assertEquals(2, ports.getPortCount());
        assertEquals("Modem", ports.getPortName(0));
        assertSame(ChannelMode.ASYNC, ports.getPortType(0));
        assertEquals("9600 bps", ports.formatRate(0));
        assertEquals("64000 bps", ports.formatRate(1));
        assertArrayEquals(new int[] {1200, 2400, 4800, 9600, 19200}, ports.getAllowedRates(0));
        assertEquals(2, ports.getSupportedSettings().length);
        assertSame(AccessType.DATA, ports.getAuxMode(0));
        // Slot 4 has no NCC port before the change.
        assertEquals(0, ncc.getPortIndices("slot4").length);

        // An NMS port carries management traffic over an NCC port, and only synchronously.
        ports.setAuxMode(0, AccessType.NMS);
        // Setting NMS switched port 0 to synchronous and added NCC port index 1 for slot4, with
        // type CODE_1.
        assertSame(ChannelMode.SYNC, ports.getPortType(0));
        assertArrayEquals(new int[] {1}, ncc.getPortIndices("slot4"));
        assertSame(PortType.CODE_1, ncc.getPortType("slot4", 1));
        // While the port is an NMS port, switching it back to asynchronous is refused with
        // IllegalStateException.
        try {
            ports.setPortType(0, ChannelMode.ASYNC);
            fail();
        } catch (IllegalStateException expected) {
        }
        ports.setPortName(0, "NMS modem");
        // The port name and type go with the port model; the new circuit goes with the circuit
        // table, so both must be sent.
        CircuitsFixture.send(ports);
        CircuitsFixture.send(table);

        // terminalValues holds lines of context,key,index,"value", matched here as substrings;
        // port 0 of the model appears at index 1, as in "slot4,NAME,1,\"NMS modem\"".
        String values = CircuitsFixture.terminalValues();
        assertTrue(values, values.contains("slot4,NAME,1,\"NMS modem\""));
        assertTrue(values, values.contains("slot4,PORT_TYPE,1,\"1\""));
        // The new circuit is entry 3 of the table, from slot4 on the A side to the terminal's NCC
        // port 1 on the B side.
        assertTrue(values, values.contains("terminal,CIRCUIT_A_CONTEXT,3,\"slot4\""));
        assertTrue(values, values.contains("terminal,CIRCUIT_B_CONTEXT,3,\"terminal\""));
        assertTrue(values, values.contains("terminal,CIRCUIT_B_PORT,3,\"1\""));
        // Restarting the table reads the circuits back, and a freshly built port model then
        // derives NMS mode from the circuit.
        table.start();
        CircuitsFixture.eventually("circuits read again", () -> ncc.getPortIndices("slot4").length == 1);
        assertSame(AccessType.NMS, ports(ncc).getAuxMode(0));
    }

    @Test
    public void loopbacksAreReadAndOneIsSwitchedOn() throws Exception {
        PairSettingList loopbacks = new PairSettingList(CircuitsFixture.context("loopbacks"));
        loopbacks.setModel(new AuxLoopbackSetting("loopbacks", CircuitsFixture.HOST, SLOT, loopbacks));
        load(loopbacks);
        // As read, port 1 has its first loopback on and port 0 its second off.
        assertSame(DiagnosticControlState.ON, loopbacks.getFirst(1));
        assertSame(DiagnosticControlState.OFF, loopbacks.getSecond(0));

        // The two loopbacks of a port exclude each other.
        loopbacks.setSecond(1, DiagnosticControlState.ON);
        // Switching on the second loopback of port 1 switched off its first.
        assertSame(DiagnosticControlState.OFF, loopbacks.getFirst(1));
        CircuitsFixture.send(loopbacks);
        String values = CircuitsFixture.terminalValues();
        // Port 1 of the model is written at index 2, and both loopback keys are written for it.
        assertTrue(values, values.contains("slot4,AUX_LINE_LOOPBACK,2,\"-1\""));
        assertTrue(values, values.contains("slot4,AUX_RADIO_LOOPBACK,2,\"0\""));
    }
}
