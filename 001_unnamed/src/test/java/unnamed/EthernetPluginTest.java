/*
 * Exercises the Ethernet plug-in models of the module at slot3. Each is a view object given a
 * polling or command model and loaded through DiagnosticsFixture before use. The helpers
 * allocator() and ports() build fresh chains that re-read the terminal, so a test can send an edit
 * and compare it with a second read. The fixture is shared by the whole class, so written values
 * persist between tests; two tests write their original values back at the end. Coverage spans
 * channel capacity limits, port names and VLAN tagging, change tracking by the terminal's manager,
 * mode and priority reads, RWPR clash clearing and port priority modes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import javax.swing.SpinnerModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Ethernet module of the plug-in configuration (ConfEditPlugins): its models read from and written
 * to the stand-in's DAC ES in slot 3 through the program's device modules.
 */
public class EthernetPluginTest {
    /**
     * Started once per class, so every test reads and writes the same terminal.
     */
    @BeforeClass
    public static void start() throws Exception {
        DiagnosticsFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        DiagnosticsFixture.stop();
    }

    private static final Address SLOT = DiagnosticsFixture.place("slot3");
    private static final MonitorHost HOST = DiagnosticsFixture.HOST;

    private static ModuleContext ctx(String name) {
        return DiagnosticsFixture.context(name);
    }

    /**
     * Builds the capacity chain in dependency order: the type list, the selected type that reads
     * from it, the limits, then the allocator, which takes both the type and the limits. Each
     * model is loaded before anything that depends on it is constructed.
     */
    private static ChannelAllocator allocator() throws InterruptedException {
        ComponentList types = new ComponentList(ctx("types"));
        types.setModel(new ByteStreamProcessor("types", HOST, SLOT, types));
        DiagnosticsFixture.load(types);
        SelectableChoice type = new SelectableChoice(types, ctx("type"));
        type.setModel(new EthernetCapacityProperty("type", HOST, SLOT, type));
        DiagnosticsFixture.load(type);
        CapacityLimits limits = new CapacityLimits(ctx("limits"));
        limits.setModel(new CapacityLimitsCommand("limits", HOST, SLOT, limits));
        DiagnosticsFixture.load(limits);
        ChannelAllocator allocator = new ChannelAllocator(ctx("channels"), type, limits);
        allocator.setModel(new CapacityChannel("channels", HOST, SLOT, allocator));
        DiagnosticsFixture.load(allocator);
        return allocator;
    }

    /**
     * The port grid takes the link aggregation options, so the options are loaded first.
     */
    private static ConfigurableGrid ports() throws InterruptedException {
        TribModeState options = new TribModeState(ctx("options"));
        options.setModel(new LinkAggregationOptions("options", HOST, SLOT, options));
        DiagnosticsFixture.load(options);
        ConfigurableGrid ports = new ConfigurableGrid(ctx("ports"), options);
        ports.setModel(new EthernetPortSettings("ports", HOST, SLOT, ports));
        DiagnosticsFixture.load(ports);
        return ports;
    }

    @Test
    public void channelCapacityIsShownAndAnEditReachesTheTerminal() throws Exception {
        ChannelAllocator allocator = allocator();
        assertSame(CapacitySetting.e1, allocator.getMainSlot());
        assertEquals(3, allocator.getSlots().length);
        ChannelCapacityModel capacity = new ChannelCapacityModel(allocator, ctx("capacity"));
        // The capacity model copies the allocator's slots when told that its channels property
        // changed; the values below are only checked after this event.
        capacity.onEvent(new PropertyEvent(allocator, "channels"));
        assertEquals(4, ((BigDecimal) capacity.getChannel1Model().getValue()).intValue());
        assertEquals(2, ((BigDecimal) capacity.getChannel2Model().getValue()).intValue());
        // Channel 1 holds 4 units, and 8.192 Mbps equals 4 × 2.048 Mbps.
        assertEquals("8.192 Mbps", capacity.getChannel1Capacity());

        ((SpinnerModel) capacity.getChannel1Model()).setValue(new BigDecimal(6));
        assertEquals(6, allocator.getSlotType(0));
        DiagnosticsFixture.send(allocator);
        // A fresh allocator re-reads the terminal and finds the sent value 6.
        assertEquals(6, allocator().getSlotType(0));

        // a channel above the per-channel limit of 8 is refused; the sum is kept within 12 by
        // taking from the other channel
        try {
            allocator.setSlot(0, 9);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Slot 0 holds 6 and the total may not exceed 12. Setting slot 1 to 8 therefore cuts slot
        // 0 to 12 − 8 = 4.
        allocator.setSlot(1, 8);
        assertEquals(4, allocator.getSlotType(0));
        assertEquals(8, allocator.getSlotType(1));
    }

    @Test
    public void portsAndVlanTaggingAreShownAndEdited() throws Exception {
        ConfigurableGrid ports = ports();
        assertEquals(4, ports.getRowCount());
        assertEquals("Office LAN", ports.getName(0));
        assertTrue(ports.isMarked(1));
        assertTrue(!ports.isMarked(2));
        assertTrue(ports.isReadOnly());
        assertSame(FailureDetection.RAPID_FAILURE_DETECTION, ports.getTheme());

        // The editor shows the grid's rows as a table. As used here, column 2 holds the tagging
        // policy and column 3 the VLAN ID.
        VlanPortEditor vlan = new VlanPortEditor(ports, ctx("vlan"));
        vlan.start();
        assertEquals(5, vlan.getTableModel().getColumnCount());
        assertEquals(new Integer(100), vlan.getTableModel().getValueAt(0, 3));
        assertSame(VlanPolicy.TAG_REMOVE, vlan.getTableModel().getValueAt(1, 2));
        assertEquals("Do Nothing", vlan.getRowModeLabel());

        vlan.getTableModel().setValueAt(VlanPolicy.ADD_TAG, 0, 2);
        vlan.getTableModel().setValueAt(new Integer(4000), 0, 3);
        ports.setName(2, "Uplink");
        try {
            // 4000 was accepted just before; 4096 is refused and leaves the row unchanged.
            vlan.getTableModel().setValueAt(new Integer(4096), 0, 3);
            fail("VLAN IDs end at 4095");
        } catch (IllegalArgumentException expected) {
        }
        // After sending, a fresh grid reads back row 0's border, fill and indent as they result
        // from the ADD_TAG policy and ID 4000 set through the editor, and row 2's new name.
        DiagnosticsFixture.send(ports);
        ConfigurableGrid read = ports();
        assertSame(KO.TAG_ALL, read.getBorder(0));
        assertSame(VlanAction.TRANSPARENT, read.getFill(0));
        assertEquals(4000, read.getIndent(0));
        assertEquals("Uplink", read.getName(2));
    }

    /** Writes the terminal's pending changes as Send does, and waits for the end of the commit. */
    private static void send(ComponentModelManager manager) throws Exception {
        // A one-element array lets the lambda set the flag. applyChanges runs on the event
        // dispatch thread, and its listener sets done once an event of type 2 or higher arrives;
        // |= keeps the flag true after that. eventually then polls the flag until it is set.
        final boolean[] done = new boolean[1];
        java.awt.EventQueue.invokeAndWait(() -> manager.applyChanges(event -> done[0] |= event.type >= 2));
        DiagnosticsFixture.eventually("sent", () -> done[0]);
    }

    /**
     * The Ethernet module's mode of operation as the Plug-ins screen has the terminal's manager build
     * it: nothing counts as changed once it is read, a link aggregation mode set does until it is sent.
     */
    @Test
    public void onlyASetAggregationModeCountsAsChangedUntilItIsSent() throws Exception {
        // The manager for the fixture's terminal builds the model set for the operation mode key
        // against slot3's node in its logical model.
        final ComponentModelManager manager = DiagnosticsFixture.manager(DiagnosticsFixture.ip);
        ModelIdentifier key = new ModelIdentifier(ConfigKeys.OPERATION_MODE, ProtectionLevel.PRIMARY);
        final ModelSet models = manager.buildModelSet(new ModelIdentifier[] {key}, ComponentModelManager.getLogicalModel(manager).findByKey("slot3"));
        // The models are filled on the event thread with no listeners; the test then waits until
        // every model in the set is valid.
        java.awt.EventQueue.invokeAndWait(() -> manager.putModelData(new Object(), models, new DataListener[0]));
        DiagnosticsFixture.eventually("models of slot3", models::isAllValid);
        assertFalse("nothing edited", manager.isModified());
        send(manager);
        // A send with no edits must not write slot3's LINK_AGG_MEMBER entry.
        assertFalse("nothing edited is written", DiagnosticsFixture.terminalValues().contains("slot3,LINK_AGG_MEMBER,2,"));

        CompositeSetting mode = (CompositeSetting) models.findModel(key);
        mode.setOperationMode(OperationMode.C1_C2);
        // Setting C1_C2 is the edit that marks the manager as modified; a successful send clears
        // it.
        assertTrue("aggregation mode set", manager.isModified());
        send(manager);
        assertFalse("sent", manager.isModified());
        String values = DiagnosticsFixture.terminalValues();
        assertTrue(values, values.contains("slot3,LINK_AGG_MEMBER,5,\"1\"") && values.contains("slot3,LINK_AGG_WEIGHT,6,\"8\""));

        // no aggregation again, as the other tests read it
        mode.setOperationMode(OperationMode.DISABLED);
        send(manager);
    }

    @Test
    public void modeOfOperationAndPriorityModeAreRead() throws Exception {
        VlanPortModel ports = new VlanPortModel(ctx("vlan ports"));
        ports.setModel(new ModeOfOperationTask("vlan ports", HOST, SLOT, ports));
        DiagnosticsFixture.load(ports);
        LagGroupControl group = new LagGroupControl(ctx("group"));
        group.setModel(new LinkAggGroupConfig("group", HOST, SLOT, group));
        DiagnosticsFixture.load(group);
        CompositeSetting mode = new CompositeSetting(ports, group, ctx("mode"));
        // The kind and the aggregation mode are read from the loaded port and group models.
        assertSame(OperationMode2.TRANSPARENT, mode.getKind());
        assertTrue("aggregation is available", mode.isAvailable());
        assertSame(OperationMode.DISABLED, mode.getOperationMode());

        mode.setOperationMode(OperationMode.C1_C2);
        // Setting C1_C2 gives the group's link 4 the port that the DUAL_LEFT layout assigns to 4.
        assertSame(EthernetLinkAggDataGroup.DUAL_LEFT.getPort(4), group.getLink(4));
        mode.setKind(OperationMode2.VLAN);
        assertSame("only transparent mode aggregates", OperationMode.DISABLED, mode.getOperationMode());
        try {
            // Once the kind is VLAN, an aggregating mode is refused with ArgumentException.
            mode.setOperationMode(OperationMode.C1_C2_P1);
            fail();
        } catch (ArgumentException expected) {
        }

        ItemSelection selection = new ItemSelection(ctx("priority"));
        selection.setModel(new EthernetPriorityModeCommand("priority", HOST, SLOT, selection));
        DiagnosticsFixture.load(selection);
        // Six priority modes are offered, and the terminal's current one is IEEE 802.1p.
        assertEquals(6, selection.items.length);
        assertSame(D.IEEE_802_1P, selection.getSelected());
    }

    /** A mode change that makes two ports' RWPR clash clears the clashing port's RWPR only. */
    @Test
    public void aModeChangeClearsOnlyTheClashingRwprEnable() throws Exception {
        VlanPortModel vlanPorts = new VlanPortModel(ctx("vlan ports"));
        vlanPorts.setModel(new ModeOfOperationTask("vlan ports", HOST, SLOT, vlanPorts));
        DiagnosticsFixture.load(vlanPorts);
        LagGroupControl group = new LagGroupControl(ctx("group"));
        group.setModel(new LinkAggGroupConfig("group", HOST, SLOT, group));
        DiagnosticsFixture.load(group);
        CompositeSetting mode = new CompositeSetting(vlanPorts, group, ctx("mode"));
        FlagHolder rwpr = new FlagHolder(ctx("rwpr"));
        // The shared flag is enabled before the port table and the channel device that take it are
        // built.
        rwpr.setEnabled(true);
        ChannelAllocator capacity = allocator();
        RwprPortTable rwprPorts = new RwprPortTable(ctx("rwpr ports"), rwpr, mode);
        EthernetDevice rwprChannels = new EthernetDevice(ctx("rwpr channels"), rwpr, mode, capacity);
        // Two channels, both starting with RWPR disabled; channel 0 is enabled below.
        rwprChannels.setChannels(new RwprPortState[] {new RwprPortState("C1", false), new RwprPortState("C2", false)});
        // The controller is built from all of these models, but in this test only the onEvent call
        // below drives it.
        RwprTableController table = new RwprTableController(ctx("rwpr table"), rwprPorts, rwprChannels,
            new PortSetting(ctx("bridge priority"), rwpr), rwpr, ports(), new EthernetPortStatus(ctx("status")), mode, capacity,
            new SettingsPanel2(ctx("bridge id"), HOST, SLOT, rwpr));
        rwprPorts.setEnabled(0, true);
        rwprPorts.setEnabled(1, true);
        rwprChannels.setEnabled(0, true);

        // VLAN mode parts port 1 (with channel 1) from port 2
        mode.setKind(OperationMode2.VLAN);
        // The kind change reaches the table only through this explicit property event.
        table.onEvent(new PropertyEvent(mode, "mode"));
        assertTrue("port 1 keeps its RWPR", rwprPorts.isEnabled(0));
        assertFalse("port 2 clashes with port 1", rwprPorts.isEnabled(1));
        assertTrue("channel 1 keeps its RWPR", rwprChannels.isEnabled(0));
    }

    @Test
    public void aPriorityModeSetOnThePortsReachesTheTerminal() throws Exception {
        ConfigurableGrid ports = ports();
        // Port 0 starts with IEEE 802.1p; the mode is set on every port, sent, checked on port 3
        // of a fresh read, then restored and sent again.
        assertSame(D.IEEE_802_1P, ports.getRenderer(0));
        ports.setAllRenderers(D.DIFF_SERV);
        DiagnosticsFixture.send(ports);
        assertSame(D.DIFF_SERV, ports().getRenderer(3));
        ports.setAllRenderers(D.IEEE_802_1P);
        DiagnosticsFixture.send(ports);
    }
}
