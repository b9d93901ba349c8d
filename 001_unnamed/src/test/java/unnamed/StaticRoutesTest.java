/*
 * Checks the static route table and the default gateway of a terminal, read from the fixture,
 * edited, sent and read back. The fixture is started before each test and stopped after it, rather
 * than once for the class. read() builds the interface table, the addressing model, a RouteMonitor
 * and the table and gateway models on top of that monitor, then loads the monitor first. Edits go
 * through the table controller or the gateway model, a single send of the monitor carries them,
 * and a later read() builds every model again to check what the terminal kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Static routes and default gateway (ConfEditStaticRouting) through the stand-in. */
public class StaticRoutesTest {
    /**
     * These fields are replaced by each read(), so checks made after a send look at freshly loaded
     * models.
     */
    private RouteMonitor routes;
    private RouteTableController table;
    private DefaultGatewayModel gateway;

    @Before
    public void start() throws Exception {
        TerminalModels.start();
    }

    @After
    public void stop() throws Exception {
        TerminalModels.stop();
    }

    private void read() throws InterruptedException {
        InterfaceTable interfaces = TerminalModels.interfaces();
        EnabledFlag xp4 = new EnabledFlag(TerminalModels.context("xp4"));
        AddressingModel addressing = new AddressingModel(TerminalModels.context("addressing"), interfaces, xp4);
        routes = new RouteMonitor(TerminalModels.context("routes"), interfaces, TerminalModels.HOST, TerminalModels.PLACE);
        table = new RouteTableController(TerminalModels.context("static"), routes, addressing);
        gateway = new DefaultGatewayModel(TerminalModels.context("gateway"), routes, interfaces);
        // The monitor is loaded before the table and gateway models that were built on it.
        TerminalModels.load(routes);
        TerminalModels.load(table);
        TerminalModels.load(gateway);
    }

    @Test
    public void readsEditsAndSendsTheRoutesAndTheGateway() throws Exception {
        read();
        assertEquals(1, table.getTableModel().getRowCount());
        assertEquals("10.20.0.0", table.getCellValue(0, 0).toString());
        // Column 4 holds the route's validity, as the invalid-route test shows.
        assertEquals(Boolean.TRUE, table.getCellValue(0, 4));
        assertTrue(gateway.isEnabled());
        assertEquals("10.11.0.253", gateway.getDefaultRoute().gateway.getText());

        // The new route is row 1; its cells are set in column 0 for destination, 1 for mask and 3
        // for next hop.
        table.addRoute();
        table.setCellValue("10.30.0.0", 1, 0);
        table.setCellValue("255.255.0.0", 1, 1);
        table.setCellValue("10.11.0.250", 1, 3);
        table.getSelectionModel().setSelectionInterval(0, 0);
        // Removing row 0 leaves only the new route, so after the send it reads back as route 0 and
        // the count is 1.
        table.removeRoute();
        gateway.setDefaultGateway(gateway.getInterfaces()[0], "10.11.0.9");
        // One send of the monitor carries both the route edits and the gateway change, as the read
        // that follows shows.
        TerminalModels.send(routes);

        read();
        assertEquals(1, routes.getRouteCount());
        assertEquals("10.30.0.0", routes.getDestination(0).getText());
        assertEquals("10.11.0.250", routes.getNextHop(0).getText());
        assertEquals("10.11.0.9", gateway.getDefaultRoute().gateway.getText());
    }

    @Test
    public void anInvalidRouteIsShownButNotSent() throws Exception {
        read();
        table.addRoute();
        table.setCellValue("10.40.0.0", 1, 0);
        table.setCellValue("255.255.0.0", 1, 1);
        table.setCellValue("10.99.0.1", 1, 3);
        assertEquals("next hop outside the Ethernet subnet", Boolean.FALSE, table.getCellValue(1, 4));
        table.setCellValue("10.40.0.1", 1, 0);
        assertFalse("destination with host bits", table.isCellEditable(1, 1));
        TerminalModels.send(routes);
        read();
        // The count stays 1, because the invalid row was not sent.
        assertEquals(1, routes.getRouteCount());
    }

    @Test
    public void cutAndPasteMoveARouteAndTheGatewayCanBeRemoved() throws Exception {
        read();
        table.getSelectionModel().setSelectionInterval(0, 0);
        // Cut takes the selected route out of the monitor and keeps it in the controller's
        // clipboard, and paste puts it back as route 0.
        table.cutRoute();
        assertEquals(0, routes.getRouteCount());
        assertTrue(table.hasClipboard());
        table.pasteRoute();
        assertEquals("10.20.0.0", routes.getDestination(0).getText());
        assertFalse(gateway.isValidGateway(gateway.getInterfaces()[0], "10.99.0.1"));
        assertFalse(gateway.isValidGateway(gateway.getInterfaces()[0], "0.0.0.0"));
        // Once the gateway is disabled and sent, the read shows no default route while the one
        // static route remains.
        gateway.setEnabled(false);
        TerminalModels.send(routes);
        read();
        assertFalse(gateway.isEnabled());
        assertNull(routes.getDefaultRoute());
        assertEquals(1, routes.getRouteCount());
    }

    /** A model that fails (as a screen's models that are fetched again and fail) is shown failed to its listeners. */
    @Test
    public void listenersSeeAFailedModelFailed() throws Exception {
        read();
        // The flag starts true, so reading false shows that a notice came after the failure and
        // the model was not selectable then.
        final boolean[] shown = {true};
        gateway.itemAdded(e -> shown[0] = gateway.isSelectable());
        gateway.reportFailure(new String[] {"Unable to get required models", ""});
        assertFalse(shown[0]);
    }
}
