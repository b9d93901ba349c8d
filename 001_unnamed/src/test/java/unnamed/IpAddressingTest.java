/*
 * Tests the terminal's IP addressing models and the InterfaceId codes. AddressingModel works over
 * the interface table and an xp4 flag, and the dhcp model works over the same table. Each test
 * starts the terminal models fresh. addressing() builds and loads the table, the flag and the
 * model and stores the first two in fields, so dhcp() only works after addressing() has run.
 * Changes are written with TerminalModels.send and then checked by building the models again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** IP addressing (ConfEditNetworking): single address, interface table, XP4 and DHCP through the stand-in. */
public class IpAddressingTest {
    /**
     * Replaced by each addressing() call; the later send calls and dhcp() use whichever instance
     * was built last.
     */
    private EnabledFlag xp4;
    private InterfaceTable table;

    @Before
    public void start() throws Exception {
        TerminalModels.start();
    }

    @After
    public void stop() throws Exception {
        TerminalModels.stop();
    }

    private AddressingModel addressing() throws InterruptedException {
        table = TerminalModels.interfaces();
        // The flag is loaded before the addressing model, which is built over it and the table.
        xp4 = new EnabledFlag(TerminalModels.context("xp4"));
        xp4.setModel(new MtuCommand("xp4", TerminalModels.HOST, TerminalModels.PLACE, xp4));
        TerminalModels.load(xp4);
        AddressingModel model = new AddressingModel(TerminalModels.context("addressing"), table, xp4);
        TerminalModels.load(model);
        return model;
    }

    private Pk dhcp() throws InterruptedException {
        Pk dhcp = new Pk(TerminalModels.context("dhcp"), table);
        // This editor receives dhcp.group instead of the owning object, unlike the other models in
        // this file.
        dhcp.setModel(new Pt("dhcp", TerminalModels.HOST, TerminalModels.PLACE, dhcp.group));
        TerminalModels.load(dhcp);
        return dhcp;
    }

    @Test
    public void readsEditsAndSendsTheSingleAddress() throws Exception {
        AddressingModel model = addressing();
        assertFalse("the maintenance port (the stand-in's own address) is numbered", model.isSingleIp());
        model.setSingleIp(true);
        assertEquals("10.11.0.1", model.getIpAddress().getText());
        assertEquals("255.255.255.0", model.getMaskLength().getText());
        assertFalse(model.isOspfEnabled());
        assertEquals(RipMode.DISABLED, model.getRipMode());
        model.setSingleIpAddress(new IpAddress2("10.11.0.2"));
        model.setOspfEnabled(true);
        model.setRipMode(RipMode.RIP_V2);
        model.setXp4Enabled(true);
        // The table and the flag are sent separately, and read back only through a new
        // addressing().
        TerminalModels.send(table);
        TerminalModels.send(xp4);

        AddressingModel read = addressing();
        assertTrue(read.isSingleIp());
        assertEquals("10.11.0.2", read.getIpAddress().getText());
        assertTrue(read.isOspfEnabled());
        assertEquals(RipMode.RIP_V2, read.getRipMode());
        assertTrue(read.isXp4Enabled());
        // The internal interface keeps OSPF off even though OSPF was switched on for the single
        // address.
        assertFalse("the maintenance port keeps OSPF off", table.isEnabled(table.getInterfaceByType(InterfaceId.INTERNAL)));
    }

    @Test
    public void refusesAnAddressThatIsNoHostAndAMaskWithGaps() throws Exception {
        AddressingModel model = addressing();
        model.setSingleIpAddress(new IpAddress2("10.11.0.255"));
        model.setSingleIpAddress(new IpAddress2("10.11.0.0"));
        model.setSingleMask(new IpAddress2("255.0.255.0"));
        assertEquals("10.11.0.1", model.getIpAddress().getText());
        assertEquals("255.255.255.0", model.getMaskLength().getText());
    }

    @Test
    public void interfaceAddressingNumbersTheMaintenancePort() throws Exception {
        AddressingModel model = addressing();
        model.setSingleIp(false);
        // There are two rows, with the maintenance port in row 1, whose column 3 stays read-only.
        assertEquals(2, model.getInterfaceModel().getRowCount());
        assertEquals("Maint V.24 Port", model.getInterfaceModel().getValueAt(1, 0));
        assertFalse("OSPF stays off on the maintenance port", model.getInterfaceModel().isCellEditable(1, 3));
        model.getInterfaceModel().setValueAt(new IpAddress2("0.0.0.0"), 0, 1);
        assertEquals("Ethernet cannot be unnumbered", "10.11.0.1", model.getInterfaceModel().getValueAt(0, 1).toString());
        model.getInterfaceModel().setValueAt(new IpAddress2("255.255.255.252"), 1, 2);
        model.getInterfaceModel().setValueAt(new IpAddress2("10.12.0.1"), 1, 1);
        TerminalModels.send(table);

        AddressingModel read = addressing();
        assertFalse(read.isSingleIp());
        assertEquals("10.12.0.1", read.getInterfaceModel().getValueAt(1, 1).toString());
        assertEquals("255.255.255.252", read.getInterfaceModel().getValueAt(1, 2).toString());
    }

    @Test
    public void dhcpRangeMustHoldFreeHostsOfTheLanSubnet() throws Exception {
        addressing();
        Pk dhcp = dhcp();
        assertTrue(dhcp.isDhcpEnabled());
        // Each invalid setting below leaves a message that getError returns, and a valid pair
        // clears it back to null.
        assertEquals("10.11.0.100", dhcp.getFirstIp().getText());
        dhcp.setFirstIp(new IpAddress2("10.12.0.5"));
        assertEquals("First IP Address must be in the 10.11.0.0 subnet", dhcp.getError());
        dhcp.setFirstIp(new IpAddress2("10.11.0.200"));
        assertEquals("First IP Address must be less than the last IP address", dhcp.getError());
        dhcp.setFirstIp(new IpAddress2("10.11.0.1"));
        dhcp.setLastIp(new IpAddress2("10.11.0.1"));
        assertEquals("IP Address range does not contain enough free addresses", dhcp.getError());
        dhcp.setFirstIp(new IpAddress2("10.11.0.110"));
        dhcp.setLastIp(new IpAddress2("10.11.0.160"));
        assertNull(dhcp.getError());
        TerminalModels.send(dhcp);
        Pk read = dhcp();
        assertEquals("10.11.0.110", read.getFirstIp().getText());
        assertEquals("10.11.0.160", read.getLastIp().getText());
    }

    @Test
    public void interfaceCodesRowsAndLegacyCodes() {
        // fromCode and fromLegacyCode use separate numbering, 1 against 1002. Rows run up to 18,
        // so row 19 gives null, code 0 throws IllegalArgumentException, and all() leaves INTERNAL
        // out.
        assertEquals(InterfaceId.ETHERNET, InterfaceId.fromCode(1));
        assertEquals(InterfaceId.INTERNAL, InterfaceId.fromLegacyCode(1002));
        assertEquals(InterfaceId.NCC_PORT_2, InterfaceId.forNccPort(2));
        assertEquals(18, InterfaceId.forRow(18).rowNumber);
        assertNull(InterfaceId.forRow(19));
        assertFalse(java.util.Arrays.asList(InterfaceId.all()).contains(InterfaceId.INTERNAL));
        assertTrue(InterfaceId.ETHERNET.requiresNextHop());
        try {
            InterfaceId.fromCode(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
