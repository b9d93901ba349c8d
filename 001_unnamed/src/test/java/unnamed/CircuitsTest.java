package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Circuits (ConfEditCircuits, ConfEditAuxCircuits): the circuit table of the stand-in terminal
 * through the terminal's models, as CircuitsPanel uses them.
 */
public class CircuitsTest {
    /**
     * These keys are loaded at start and on each refresh, and model looks them up again at
     * TERMINAL level.
     */
    private static final ConfigKeys[] KEYS = {ConfigKeys.CIRCUIT_UNITS, ConfigKeys.AUX_CIRCUIT_UNITS,
        ConfigKeys.CIRCUIT_TYPE, ConfigKeys.CIRCUIT_TABLE};
    private static ModelSet models;
    /**
     * Fetched only at start and never looked up again. trafficCircuits expects this same object to
     * be read again after a refresh.
     */
    private static CounterSource table;

    @BeforeClass
    public static void start() throws Exception {
        CircuitsFixture.start();
        models = CircuitsFixture.load(CircuitsTest.class, KEYS);
        table = (CounterSource) model(ConfigKeys.CIRCUIT_TABLE);
    }

    @AfterClass
    public static void stop() throws Exception {
        CircuitsFixture.stop();
    }

    /** Refresh: the models are reset and the screen's models loaded again. */
    private static void refresh() throws Exception {
        models = CircuitsFixture.refresh(CircuitsTest.class, KEYS);
    }

    /**
     * Reads from the current models, so after refresh it returns the newly loaded set's model for
     * the key.
     */
    private static Describable2 model(ConfigKeys key) {
        return models.findModel(new ModelIdentifier(key, ProtectionLevel.TERMINAL));
    }

    private static Connectable2 unit(UnitTableModel units, String label) {
        Connectable2[] all = units.getUnits();
        for (int i = 0; i < all.length; i++) if (all[i].getEndLabel().equals(label)) return all[i];
        throw new AssertionError("no unit " + label);
    }

    /**
     * The tree has two levels: each child of the root is a group of circuits, and each group holds
     * the circuit nodes. Only StatusTreeNode children are compared by name.
     */
    private static StatusTreeNode circuit(TreeDataModel tree, String name) {
        for (int g = 0; g < tree.getChildCount(tree.getRoot()); g++) {
            Object group = tree.getChild(tree.getRoot(), g);
            for (int i = 0; i < tree.getChildCount(group); i++) {
                Object node = tree.getChild(group, i);
                if (node instanceof StatusTreeNode && ((StatusTreeNode) node).getName().equals(name)) return (StatusTreeNode) node;
            }
        }
        throw new AssertionError("no circuit " + name);
    }

    /** Shows the traffic circuits of the radio link, connects two more to the data module, renames one and sends. */
    @Test
    public void trafficCircuits() throws Exception {
        UnitTableModel units = (UnitTableModel) model(ConfigKeys.CIRCUIT_UNITS);
        assertEquals(3, units.getUnits().length);
        Connectable2 link = unit(units, "Link [Slot 1]");
        Connectable2 data = unit(units, "Data [Slot 2]");
        // The tree shows the selected unit's circuits, grouped by the unit at the other end; its
        // first group is the one toward the data module.
        units.selectUnit(link);
        TreeDataModel tree = units.getState();
        CircuitGroup toData = (CircuitGroup) tree.getChild(tree.getRoot(), 0);
        assertEquals(data, toData.getConnectable());
        StatusTreeNode trib = circuit(tree, "Trib one");
        // Column 1 shows the selected unit's own port. "Trib one" uses port 1 at both ends.
        assertEquals("Port 1", tree.getValueAt(trib, 1));
        assertEquals("Port 1", tree.getValueAt(trib, 2));
        // The RAC's Ports give 16 standard ports, and the existing circuit takes one, which leaves
        // 15.
        assertEquals(15, units.getFreeCount(link));

        // Each IntPair is a (link port, data port) pair. The two new circuits bring the free count
        // to 15 − 2 = 13.
        units.connectUnits(link, data, new IntPair[] {new IntPair(2, 2), new IntPair(3, 5)});
        tree = units.getState();
        tree.setValueAt("North feed", circuit(tree, "Circuit 1"), 0);
        assertEquals(13, units.getFreeCount(link));
        assertTrue(table.isEnabled());
        CircuitsFixture.send(table);
        String values = CircuitsFixture.terminalValues();
        // The table already held two circuits, so the new ones are the terminal's circuits 3 and
        // 4. The name goes to index 3, and the second pair's data port 5 goes to CIRCUIT_B_PORT
        // index 4.
        assertTrue(values, values.contains("terminal,CIRCUIT_NAME,3,\"North feed\""));
        assertTrue(values.contains("terminal,CIRCUIT_B_PORT,4,\"5\""));

        units.linkUnitsAt(link, 4, data, 6);
        assertEquals(5, table.getCount());
        refresh();
        CircuitsFixture.eventually("read again", () -> table.isSelectable() && table.getCount() == 4);
        assertFalse(table.isEnabled());
        // The unit list is read again asynchronously, so selecting the data unit has to wait until
        // it is back.
        CircuitsFixture.eventually("units read again",
            () -> java.util.Arrays.stream(units.getUnits()).anyMatch(u -> u.getEndLabel().equals("Data [Slot 2]")));
        units.selectUnit(unit(units, "Data [Slot 2]"));
        // Seen from the data side, column 1 is the data end, so the second new circuit shows data
        // port 5.
        assertEquals("Port 5", units.getState().getValueAt(circuit(units.getState(), "Circuit 2"), 1));
    }

    /** Refresh: the circuits read before are not drawn while they and their ends are read again. */
    @Test
    public void refreshDropsTheCircuitsReadBefore() throws Exception {
        CircuitsPanel panel = new CircuitsPanel(ChannelType.TRIBUTARY);
        panel.onResponse(models);
        panel.onStart();
        // Component 5 of the panel is the scroll pane that holds the circuit table.
        JTable circuits = (JTable) ((JScrollPane) panel.getComponent(5)).getViewport().getView();
        boolean[] dropped = {false};
        // Marks whether the table was ever emptied during the refresh. The test passes only if the
        // rows vanished and then came back.
        circuits.getModel().addTableModelListener(e -> dropped[0] |= circuits.getRowCount() == 0);
        assertTrue(circuits.getRowCount() > 0);
        refresh();
        CircuitsFixture.eventually("circuits shown again", () -> circuits.getRowCount() > 0);
        assertTrue("the circuits read before are dropped", dropped[0]);
        panel.onStop();
    }

    /** The auxiliary port of the auxiliary module is joined to an auxiliary channel of the radio link. */
    @Test
    public void auxiliaryCircuits() throws Exception {
        UnitTableModel units = (UnitTableModel) model(ConfigKeys.AUX_CIRCUIT_UNITS);
        Connectable2 aux = unit(units, "Aux [Slot 4]");
        Connectable2 link = unit(units, "Link [Slot 1]");
        // Only the link, with its 2 auxiliary channels, and the auxiliary module appear here.
        assertEquals(2, units.getUnits().length);
        units.selectUnit(aux);
        StatusTreeNode one = circuit(units.getState(), "Aux one");
        assertEquals(link, one.getParentKey());
        // The auxiliary module's Ports give 4 auxiliary ports, and "Aux one" uses one, leaving 3.
        assertEquals(3, units.getFreeCount(aux));
        assertEquals(" x NMS", units.getTableModel().getValueAt(0, 4));
    }

    /** A port is used by one circuit; ends of other circuit types, and taken or long names, are refused. */
    @Test
    public void refusedChanges() throws Exception {
        UnitTableModel units = (UnitTableModel) model(ConfigKeys.CIRCUIT_UNITS);
        Connectable2 link = unit(units, "Link [Slot 1]");
        Connectable2 data = unit(units, "Data [Slot 2]");
        Connectable2 ethernet = unit(units, "Data ES [Slot 3]");
        // Saved so the test can show that none of the refused changes added a circuit.
        int count = table.getCount();
        try {
            // Link port 1 is already taken by "Trib one".
            units.linkUnitsAt(link, 1, data, 7);
            fail("port 1 of the link is used");
        } catch (IllegalArgumentException expected) {
        }
        units.selectUnit(link);
        TreeEntryNode whole = new UnallocatedPort(PortId.allPorts());
        // The Ethernet module's Ports are ds1 while the link is e1, so joining them is refused;
        // the data module is e1 and is accepted.
        assertFalse(units.isValidChange(whole, ethernet, whole));
        assertTrue(units.isValidChange(whole, data, whole));
        try {
            units.connectUnits(link, ethernet, new IntPair[] {new IntPair(9, 1)});
            fail("E1 and DS1 ends");
        } catch (IllegalArgumentException expected) {
        }
        TreeDataModel tree = units.getState();
        StatusTreeNode trib = circuit(tree, "Trib one");
        try {
            tree.setValueAt(table.getNames()[1], trib, 0);
            fail("a name of another circuit");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // This name is 35 characters, over the 32 allowed.
            tree.setValueAt("A name longer than thirty-two chars", trib, 0);
            fail("too long");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(count, table.getCount());
        assertEquals("Trib one", trib.getName());
    }

    /** Under a DS1 bus the E1 ends are incompatible; the bus type is written on Send. */
    @Test
    public void busCircuitType() throws Exception {
        UnitTableModel units = (UnitTableModel) model(ConfigKeys.CIRCUIT_UNITS);
        BusCircuitTypeHolder bus = (BusCircuitTypeHolder) model(ConfigKeys.CIRCUIT_TYPE);
        assertEquals(TransmissionRate.LINE_E1, bus.getSession());
        Connectable2 link = unit(units, "Link [Slot 1]");
        Connectable2 ethernet = unit(units, "Data ES [Slot 3]");
        // lookup is non-empty for an end whose capacity does not match the bus: under E1 that is
        // only the ds1 Ethernet module, and under DS1 it flips.
        assertTrue(bus.lookup(link).isEmpty());
        assertFalse(bus.lookup(ethernet).isEmpty());
        bus.setSession(TransmissionRate.LINE_DS1);
        assertFalse(bus.lookup(link).isEmpty());
        assertTrue(bus.lookup(ethernet).isEmpty());
        CircuitsFixture.send(bus);
        assertTrue(CircuitsFixture.terminalValues().contains("terminal,BUS_CIRCUIT_TYPE,0,\"3\""));
        bus.setSession(TransmissionRate.LINE_E1);
        CircuitsFixture.send(bus);
    }
}
