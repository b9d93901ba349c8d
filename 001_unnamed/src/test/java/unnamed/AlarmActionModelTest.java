/*
 * Tests the alarm action model against the alarm screens fixture: each test loads the model from
 * the fixture terminal, changes it through its own methods or the Swing components of its editors,
 * and checks the destinations and events it holds. Tests that send read the model again with a
 * fresh load, so their last checks see what the terminal kept rather than the edited copy. The
 * model's private actions slot is reached by reflection.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ConfAlarmActions: alarm action destinations read from the terminal, edited and sent back. */
public class AlarmActionModelTest {
    /**
     * Runs before every test, and stop after it, so each test runs between its own start and stop
     * of the fixture.
     */
    @Before
    public void start() throws Exception {
        AlarmScreensFixture.start();
    }

    @After
    public void stop() throws Exception {
        AlarmScreensFixture.stop();
    }

    /** The terminal's alarm action model as the screen gets it from the terminal's models, loaded from the terminal. */
    private static AlarmActionModel load() throws Exception {
        // Builds a model set holding only the alarm action key and registers this test class as
        // its owner with no listeners.
        ComponentModelManager terminal = AlarmScreensFixture.manager(AlarmScreensFixture.ip);
        ModelSet models = terminal.buildModelSet(new ModelIdentifier[] { AlarmActionPanel.MODEL_KEY }, null);
        terminal.putModelData(AlarmActionModelTest.class, models, new DataListener[0]);
        // Waits until every model of the set is valid, so the returned model holds what the
        // terminal sent.
        AlarmScreensFixture.eventually("alarm actions read", models::isAllValid);
        return (AlarmActionModel) models.findModel(AlarmActionPanel.MODEL_KEY);
    }

    private static Slot actions(AlarmActionModel model) {
        return (Slot) field(model, "actions");
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so the field must be
            // declared there and not in a superclass.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails instead of
            // erroring.
            throw new AssertionError(e);
        }
    }

    private static List names(EventDescriptor[] events) {
        List names = new ArrayList();
        for (int i = 0; i < events.length; i++) names.add(events[i].name);
        // Sorted, so comparisons with a list string do not depend on the order the events arrive
        // in.
        java.util.Collections.sort(names);
        return names;
    }

    @Test
    public void destinationsAreReadEditedAndSent() throws Exception {
        AlarmActionModel model = load();
        // The fixture starts with two destinations: the first carries events and no severity, the
        // second carries severity MAJOR.
        assertEquals(2, model.getDestinationCount());
        Item first = new Item(new IpAddress2("10.0.0.5"), new ContextId2(3), 2);
        Item second = new Item(new IpAddress2("10.0.0.6"), new ContextId2(1), 1);
        assertEquals("[Clock generator failure, RAM failure]", names(actions(model).getEvents(first)).toString());
        assertNull(actions(model).getSeverity(first));
        assertEquals(Severity.MAJOR, actions(model).getSeverity(second));

        // Index 1 is the second destination, which starts in severity mode; switching it off drops
        // its severity.
        model.setSelectedIndex(1);
        assertTrue(model.isSeverityMode());
        model.setSeverityMode(false);
        model.addDestination();
        assertEquals(3, model.getDestinationCount());
        ((JComboBox) editorField(model, 2)).setSelectedIndex(3);
        // The third destination's output box was set to index 3 just before this send.
        AlarmScreensFixture.send(actions(model));

        AlarmActionModel reread = load();
        assertEquals(3, reread.getDestinationCount());
        assertNull(actions(reread).getSeverity(second));
        // The added destination, expected at the fixture's address with slot 1 and output 4,
        // carries no events.
        assertEquals(0, actions(reread).getEvents(new Item(AlarmScreensFixture.ip, new ContextId2(1), 4)).length);
        assertEquals(2, actions(reread).getEvents(first).length);

    }

    /** The combo boxes of the destination editor: 1 slot, 2 output. */
    private static JComponent editorField(AlarmActionModel model, int n) {
        JComponent editor = model.getDestinationEditor();
        int boxes = 0;
        for (int i = 0; i < editor.getComponentCount(); i++) {
            // The count rises only for combo boxes, because && skips ++boxes for other components;
            // n counts from 1.
            if (editor.getComponent(i) instanceof JComboBox && ++boxes == n) return (JComponent) editor.getComponent(i);
        }
        throw new AssertionError("no field " + n);
    }

    @Test
    public void aWrongAddressOrAnExistingDestinationIsRefused() throws Exception {
        AlarmActionModel model = load();
        model.setSelectedIndex(1);
        EnterKeyComponent address = (EnterKeyComponent) model.getDestinationEditor().getComponent(1);
        // An address with a part above 255 is refused, so the field keeps the second destination's
        // address.
        enter(address, "300.1.1.1");
        assertEquals(new IpAddress2("10.0.0.6"), address.value);
        enter(address, "10.0.0.5");
        ((JComboBox) editorField(model, 1)).setSelectedItem(new ContextId2(3));
        // Choosing output index 1 with this address and slot 3 would repeat the first destination,
        // so the keys must stay as they are.
        Object[] before = actions(model).getKeys().toArray();
        ((JComboBox) editorField(model, 2)).setSelectedIndex(1);
        assertArrayEquals(before, actions(model).getKeys().toArray());
        // The refused choice puts the output box back at index 0.
        assertEquals(0, ((JComboBox) editorField(model, 2)).getSelectedIndex());
        assertEquals(2, model.getDestinationCount());
    }

    /** Types the text into the field and presses Enter. */
    private static void enter(EnterKeyComponent field, String text) {
        // The field gets focus first, as it would from a user, and execute stands for the Enter
        // key.
        field.onFocusGained();
        field.setText(text);
        field.execute();
    }

    @Test
    public void alarmsTickedInTheTreeAreSentForTheDestination() throws Exception {
        AlarmActionModel model = load();
        model.setSelectedIndex(1);
        model.setSeverityMode(false);
        javax.swing.JTree tree = (javax.swing.JTree) model.getAlarmSelector();
        assertEquals("NCC", ((AlarmNode) tree.getModel().getRoot()).alarm.getName());
        int ticked = 0;
        for (int row = 0; row < tree.getRowCount(); row++) {
            AlarmNode node = (AlarmNode) tree.getPathForRow(row).getLastPathComponent();
            // Only the first two leaves in row order are ticked; ticked++ is 0 and then 1 for
            // them.
            if (node.isLeaf() && ticked++ < 2) node.setSelected(true);
        }
        Item second = new Item(new IpAddress2("10.0.0.6"), new ContextId2(1), 1);
        assertEquals("[FPGA software load failure, RAM failure]", names(actions(model).getEvents(second)).toString());
        AlarmScreensFixture.send(actions(model));
        assertEquals("[FPGA software load failure, RAM failure]", names(actions(load()).getEvents(second)).toString());
    }

    @Test
    public void noMoreDestinationsThanTableRows() throws Exception {
        AlarmActionModel model = load();
        // on the event thread, as the screen's buttons do: the terminal's replies are handled there too
        java.awt.EventQueue.invokeAndWait(() -> {
            while (model.canAddDestination()) model.addDestination();
            // Adding stops at 30 destinations, the number of rows in the table.
            assertEquals(30, model.getDestinationCount());
            AlarmActionPanel panel = new AlarmActionPanel();
            ModelSet set = new ModelSet();
            set.addEntry(AlarmActionPanel.MODEL_KEY, null, model);
            panel.onResponse(set);
            panel.handleEvent(model, null);
            // Removing one destination makes room, so adding is allowed again.
            model.removeDestination();
            assertTrue(model.canAddDestination());
        });
    }
}
