/*
 * Checks the plug-in configuration models' rules with no terminal connection. Each test builds a
 * model on its own named context and feeds it values, either by direct calls or through data
 * items. It then asserts the resulting state, or the exception that a refused input must raise.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Rules the plug-in configuration models check, without a terminal. */
public class PluginRulesTest {
    /**
     * Each model gets a context under its own name, so no two tests share one.
     */
    private static ModuleContext ctx(String name) {
        return new NamedAddress(name, new EmptyListener());
    }

    @Test
    public void aggregationGroupsAreFoundByTheirMembers() {
        // All seven port entries start at NONE, then indexes 0, 4 and 5 get levels. That mix must
        // resolve to DUAL_RIGHT, and an empty array must resolve to ALL_DEFAULT.
        Level[] levels = new Level[7];
        for (int i = 0; i < 7; i++) levels[i] = Level.NONE;
        levels[0] = Level.EIGHT;
        levels[4] = Level.SIX;
        levels[5] = Level.FIVE;
        assertSame(EthernetLinkAggDataGroup.DUAL_RIGHT, EthernetLinkAggDataGroup.forPorts(levels));
        assertSame(EthernetLinkAggDataGroup.ALL_DEFAULT, EthernetLinkAggDataGroup.forPorts(new Level[0]));
        // Giving index 1 a level as well puts P1 and P2 together, and forPorts must then throw
        // IllegalArgumentException instead of picking a group.
        levels[1] = Level.EIGHT;
        try {
            EthernetLinkAggDataGroup.forPorts(levels);
            fail("P1 and P2 together are no group");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void priorityMapsPackTwoBitsPerLevel() {
        // i % 4 cycles through 0, 1, 2 and 3 across all 64 entries, so every two-bit value occurs.
        // toBytes followed by unpack must give the same array back.
        int[] levels = new int[64];
        for (int i = 0; i < 64; i++) levels[i] = i % 4;
        KX kx = new KX("map", DiagnosticsFixture.HOST, DiagnosticsFixture.place("slot3"), new SlotArray(ctx("map")));
        assertArrayEquals(levels, KX.unpack(kx.toBytes(levels)));
        try {
            // A 3-byte array must raise ArgumentException, since the test expects 16 bytes.
            KX.unpack(new byte[3]);
            fail("a DiffServ map is 16 bytes");
        } catch (ArgumentException expected) {
        }
    }

    @Test
    public void unknownTransportModeFallsBackToNoFailureDetection() {
        // The module reads two items as input and two as output. capable is set to 1 while
        // notCapable keeps its initial 0.
        TribModeState options = new TribModeState(ctx("options"));
        LinkAggregationOptions module = new LinkAggregationOptions("options", DiagnosticsFixture.HOST,
            DiagnosticsFixture.place("slot3"), options);
        IntegerDataItem capable = new IntegerDataItem(module.openReader(), AlarmKind.LINK_AGGREGATION_AVAILABLE, 0);
        capable.value = 1;
        IntegerDataItem notCapable = new IntegerDataItem(module.openReader(), AlarmKind.LINK_STATUS_PROPAGATION_CAPABLE, 0);
        module.handleInput(new Object[] {capable, notCapable});
        IntegerDataItem learning = new IntegerDataItem(module.openReader(), AlarmKind.ADDRESS_LEARNING, 0);
        learning.value = 1;
        IntegerDataItem mode = new IntegerDataItem(module.openReader(), AlarmKind.RAPID_TC_FAILURE_DETECTION, 0);
        // 7 is not a known failure-detection mode, so the options must fall back to
        // NO_FAILURE_DETECTION. The learning value of 1 must still set isEnabled11, and the zero
        // propagation value must leave isFlagC off.
        mode.value = 7;
        module.handleOutput(new Object[] {learning, mode});
        assertSame(FailureDetection.NO_FAILURE_DETECTION, options.getItems());
        assertTrue(options.isEnabled11());
        assertFalse(options.isFlagC());
    }

    @Test
    public void vlanModeSetsThePortSets() {
        VlanPortModel ports = new VlanPortModel(ctx("ports"));
        // TWO_SETS must give MIXED mode, and an empty port-set array must be refused with
        // IllegalArgumentException.
        ports.setVlanPorts(EthernetVlanPortSet.TWO_SETS);
        assertSame(OperationMode2.MIXED, ports.getVlanMode());
        try {
            ports.setVlanPorts(new EthernetVlanPortSet[0]);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
