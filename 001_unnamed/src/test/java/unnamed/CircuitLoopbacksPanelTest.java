/*
 * Tests the circuit loopbacks panel with models from CircuitsFixture. The panel lists circuits in
 * a table; Apply Loopback copies the selected circuit's label into the bus loopback item and marks
 * it changed, and Turn Off clears it, and a change reaches the terminal only when it is sent. Two
 * more tests check that a loopback held by the terminal is shown through a freshly built manager,
 * and that an unsent loopback survives the screen's models being released and loaded again. Each
 * test ends with the loopback off and sent, so later tests start from a terminal without one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Circuit loopbacks (DiagCircuitLoopbacks): the circuits of the stand-in terminal in the panel; the
 * circuit selected becomes the loopback that Send writes, and Turn Off ends it.
 */
public class CircuitLoopbacksPanelTest {
    @BeforeClass
    public static void start() throws Exception {
        CircuitsFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        CircuitsFixture.stop();
    }

    @Test
    public void loopsBackANamedCircuitAndSendsIt() throws Exception {
        ModelSet models = CircuitsFixture.load(this, new ConfigKeys[] {ConfigKeys.CIRCUIT_LOOPBACKS, ConfigKeys.CIRCUIT_UNITS, ConfigKeys.BUS_LOOPBACK});
        // The bus loopback item belongs to the model set the panel receives, so the test sees the
        // changes the panel's buttons make.
        TextValueItem loopback = (TextValueItem) models.findModel(new ModelIdentifier(ConfigKeys.BUS_LOOPBACK, ProtectionLevel.TERMINAL));
        CircuitLoopbacksPanel panel = new CircuitLoopbacksPanel();
        // The models are handed to the panel before it is started.
        panel.onResponse(models);
        panel.onStart();
        panel.updateCursor(true);
        // With a null text, find returns the first table; a text is passed only for buttons, since
        // find then casts to AbstractButton.
        JTable table = (JTable) find(panel, JTable.class, null);
        AbstractButton apply = (AbstractButton) find(panel, AbstractButton.class, "Apply Loopback");
        // Rows appear asynchronously, so the test waits for both circuits.
        CircuitsFixture.eventually("circuits shown", () -> table.getRowCount() == 2);
        assertEquals("Aux one", table.getValueAt(0, 0));
        // Column 1 shows a circuit's endpoint as slot and port, here with two spaces before
        // "port".
        assertEquals("Link [Slot 1]  port 1", table.getValueAt(1, 1));

        // nothing selected: nothing to loop back
        table.clearSelection();
        // With no row selected, Apply is disabled, and clicking it leaves the loopback unchanged.
        assertFalse(apply.isEnabled());
        apply.doClick();
        assertFalse(loopback.getModel().isChanged());

        // Selecting row 1 enables Apply, and the click copies that circuit's label "Trib one" into
        // the item and onto the panel's labels.
        table.setRowSelectionInterval(1, 1);
        assertTrue(apply.isEnabled());
        apply.doClick();
        assertTrue(loopback.getModel().isChanged());
        assertEquals("Trib one", loopback.getText());
        assertTrue(texts(panel).contains("Trib one"));
        CircuitsFixture.send(loopback);
        String values = CircuitsFixture.terminalValues();
        assertTrue(values, values.contains("terminal,BUS_LOOPBACK_LABEL,0,\"Trib one\""));
        // Duration "1" is the code written for an applied loopback.
        assertTrue(values, values.contains("terminal,BUS_LOOPBACK_DURATION,0,\"1\""));

        ((AbstractButton) find(panel, AbstractButton.class, "Turn Off")).doClick();
        assertFalse(loopback.getModel().isChanged());
        CircuitsFixture.send(loopback);
        // Turn Off followed by a send writes duration "0".
        assertTrue(CircuitsFixture.terminalValues().contains("terminal,BUS_LOOPBACK_DURATION,0,\"0\""));
    }

    /** A loopback on in the terminal is shown after a restart (a new manager) and left for Send. */
    @Test
    public void showsTheLoopbackReadAfterARestart() throws Exception {
        ConfigKeys[] keys = {ConfigKeys.CIRCUIT_LOOPBACKS, ConfigKeys.CIRCUIT_UNITS, ConfigKeys.BUS_LOOPBACK};
        TextValueItem loopback = (TextValueItem) CircuitsFixture.load(this, keys).findModel(new ModelIdentifier(ConfigKeys.BUS_LOOPBACK, ProtectionLevel.TERMINAL));
        loopback.setText("Trib one");
        loopback.getModel().setChanged(true);
        CircuitsFixture.send(loopback);

        // A second manager for the same terminal address stands for a restarted program; its
        // models are built from the panel's own items.
        ComponentModelManager restarted = CircuitsFixture.manager(CircuitsFixture.ip);
        CircuitLoopbacksPanel panel = new CircuitLoopbacksPanel();
        ModelSet models = restarted.buildModelSet(panel.computeItems(), null);
        restarted.putModelData(this, models, new DataListener[0]);
        // Waits until every model in the set is valid before handing the set to the panel.
        CircuitsFixture.eventually("models loaded", models::isAllValid);
        panel.onResponse(models);
        panel.onStart();
        CircuitsFixture.eventually("loopback shown", () -> texts(panel).contains("Trib one"));
        // Showing the loopback read from the terminal does not mark the restarted manager as
        // modified, so there is nothing pending to send.
        assertFalse(restarted.isModified());

        // Turns the loopback off through the first item, so the terminal has none for later tests.
        loopback.getModel().setChanged(false);
        CircuitsFixture.send(loopback);
    }

    /** An applied loopback is still on when its screen is left (its models released) and opened again. */
    @Test
    public void keepsTheLoopbackWhenTheScreenIsLeft() throws Exception {
        ConfigKeys[] screen = {ConfigKeys.CIRCUIT_LOOPBACKS, ConfigKeys.CIRCUIT_UNITS};
        CircuitsFixture.load(this, screen);
        // The bus loopback item is fetched from the manager on its own, not as part of the
        // screen's set.
        TextValueItem loopback = (TextValueItem) CircuitsFixture.manager.buildModelSet(new ModelIdentifier[] {
            new ModelIdentifier(ConfigKeys.BUS_LOOPBACK, ProtectionLevel.TERMINAL)}, null).toArray()[0];
        loopback.setText("Trib one");
        loopback.getModel().setChanged(true);

        // removeModelData runs on the Swing event thread, and invokeAndWait blocks until it is
        // done before the screen is loaded again.
        java.awt.EventQueue.invokeAndWait(() -> CircuitsFixture.manager.removeModelData(this));
        CircuitsFixture.load(this, screen);
        // The unsent text and flag are still there after the reload.
        assertEquals("Trib one", loopback.getText());
        assertTrue(loopback.getModel().isChanged());

        loopback.getModel().setChanged(false);
        CircuitsFixture.send(loopback);
    }

    /**
     * Depth-first search returning the first component of the given type, and, when text is given,
     * whose button text equals it; null if none matches.
     */
    private static Component find(Container c, Class type, String text) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return child;
            if (child instanceof Container) {
                Component found = find((Container) child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of all labels in the panel, one after the other. */
    private static String texts(Container c) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (child instanceof JLabel) s.append(((JLabel) child).getText()).append('\n');
            if (child instanceof Container) s.append(texts((Container) child));
        }
        return s.toString();
    }
}
