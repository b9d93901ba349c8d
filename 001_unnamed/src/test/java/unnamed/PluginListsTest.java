package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Lists of the plug-in and system control screens filled from the stand-in, through the models the
 * terminal's manager builds for a module as a screen asks for them: the DAC's tributary table, the
 * RAC's Tx bands and the AUX ports' status. A change is sent and read again by a new manager, as
 * after a restart of the program.
 */
public class PluginListsTest {
    @BeforeClass
    public static void start() throws Exception {
        DiagnosticsFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        DiagnosticsFixture.stop();
    }

    /** The models of a module (slot1...) by key; the listener hears the first one from before it loads. */
    private static Describable2[] load(String slot, ConfigKeys[] keys, EventChangeListener listener) throws Exception {
        final ComponentModelManager manager = DiagnosticsFixture.manager(DiagnosticsFixture.ip);
        ModelIdentifier[] ids = new ModelIdentifier[keys.length];
        for (int i = 0; i < keys.length; i++) ids[i] = new ModelIdentifier(keys[i], ProtectionLevel.PRIMARY);
        final ModelSet models = manager.buildModelSet(ids, ComponentModelManager.getLogicalModel(manager).findByKey(slot));
        if (listener != null) models.toArray()[0].itemAdded(listener);
        java.awt.EventQueue.invokeAndWait(() -> manager.putModelData(new Object(), models, new DataListener[0]));
        DiagnosticsFixture.eventually("models of " + slot, models::isAllValid);
        return models.toArray();
    }

    @Test
    public void tributaryTableIsBoundOnceLoadedAndAnEditIsSent() throws Exception {
        final boolean[] told = new boolean[1];
        // the tributary panel binds the table when told of a rebuilt one while the model is ready
        Describable2[] models = load("slot2", new ConfigKeys[] {ConfigKeys.COMPARATOR_VIEW, ConfigKeys.PROCESSOR_VIEW},
            e -> told[0] |= e.get("ViewTableAltered") != null && ((Describable2) e.getSource()).isSelectable());
        ComparatorView view = (ComparatorView) models[0];
        assertTrue("the panel is told of the table", told[0]);
        assertEquals(8, view.getTableModel().getRowCount());
        assertEquals("Trib 2", view.getTableModel().getValueAt(1, 2));
        assertEquals(Boolean.FALSE, view.getTableModel().getValueAt(2, 1));

        view.getTableModel().setValueAt("Backhaul", 2, 2);
        view.getTableModel().setValueAt(Boolean.TRUE, 2, 1);
        try {
            view.getTableModel().setValueAt("A name of more than thirty-two characters", 3, 2);
            fail("names end at 32 characters");
        } catch (IllegalArgumentException expected) {
        }
        DiagnosticsFixture.send((ProcessorView) models[1]);
        ComparatorView read = (ComparatorView) load("slot2", new ConfigKeys[] {ConfigKeys.COMPARATOR_VIEW}, null)[0];
        assertEquals("Backhaul", read.getTableModel().getValueAt(2, 2));
        assertEquals(Boolean.TRUE, read.getTableModel().getValueAt(2, 1));
        assertEquals("Trib 4", read.getTableModel().getValueAt(3, 2));
    }

    @Test
    public void lineControlsStayHiddenWhileTheTributaryPanelIsDisabled() throws Exception {
        Describable2[] models = load("slot2", new ConfigKeys[] {ConfigKeys.SINGLE_COMPONENT_PANEL, ConfigKeys.COMPOSITE_VIEW, ConfigKeys.COMPARATOR_VIEW}, null);
        CompositeView view = (CompositeView) models[1];
        ((SingleComponentPanel) models[0]).getItems().setEnabled(false);
        ((ComparatorView) models[2]).getTableModel().setValueAt("Backhaul", 2, 2);
        assertTrue("a line is selected", view.hasControls());
        assertFalse(view.getTopControls().getParent().isVisible());
    }

    @Test
    public void bothTxBandsAreOfferedAndThePickedOneIsSent() throws Exception {
        Describable2[] models = load("slot1", new ConfigKeys[] {ConfigKeys.ODU_TUNING, ConfigKeys.RATE}, null);
        BO radio = (BO) models[0];
        assertArrayEquals(new yW[] {yW.HIGH, yW.LOW}, radio.getLimits());
        assertSame(yW.HIGH, radio.getLimit());

        // as the band drop-down sets it
        radio.getEvaluator().setValue(yW.LOW);
        radio.setLowerBound(new BigDecimal("8000"));
        assertFalse("a Tx frequency out of the band's range", radio.isTxValid());
        assertTrue("the picked band is a change to send", ((Condition) models[1]).isEnabled());
        DiagnosticsFixture.send((Condition) models[1]);
        assertSame(yW.LOW, ((BO) load("slot1", new ConfigKeys[] {ConfigKeys.ODU_TUNING}, null)[0]).getLimit());
    }

    @Test
    public void auxPortStatusShowsALoopback() throws Exception {
        final PortPanel ports = (PortPanel) load("slot4", new ConfigKeys[] {ConfigKeys.AUX_CONTROLS}, null)[0];
        DiagnosticsFixture.eventually("port 2 status", () -> ((IconType[]) ports.getTableModel().getValueAt(1, 2)).length > 0);
        assertArrayEquals(new IconType[] {TributaryStatus.RADIO_LOOPBACK}, (IconType[]) ports.getTableModel().getValueAt(1, 2));
        assertEquals(0, ((IconType[]) ports.getTableModel().getValueAt(0, 2)).length);
    }
}
