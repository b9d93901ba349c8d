/*
 * Builds the alarm model chain for the module at slot5 and checks it. An event catalog and an
 * in-use record feed an object set, a polled state component adds live states, and a tree combines
 * both. start() gives each service its sources through its constructor, then hands all five to
 * AlarmScreensFixture.up together. stop() shuts down the tree, then the state component, then the
 * fixture. The tests cover the panel that steps through active alarms, filtering by use, catalog
 * lookups by OID, a duplicate use record, and the end of polling once no view is left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import wmt.common.framework.EventOID;

/** DiagProblemsActiveAlarms: the alarm tree of a module with the states polled from the terminal. */
public class ActiveAlarmsPanelTest {
    /**
     * The one module place in this class: the usage handler and the state component both poll this
     * address.
     */
    private static final Address FAN = AlarmScreensFixture.place("slot5");
    private AlarmUsageState usage;
    private EventObjectSet objects;
    private AlarmStateComponent state;
    private HelpTopicTree tree;

    @Before
    public void start() throws Exception {
        AlarmScreensFixture.start();
        ov events = new ov(null, AlarmScreensFixture.context("events"));
        events.setCatalog(new FanEventList("events", events));
        usage = new AlarmUsageState(null, AlarmScreensFixture.context("usage"));
        usage.setModel(new AlarmUsedHandler("usage", AlarmScreensFixture.HOST, FAN, usage));
        objects = new EventObjectSet(events, usage, AlarmScreensFixture.context("objects"));
        state = new AlarmStateComponent(AlarmScreensFixture.HOST, FAN, null, AlarmScreensFixture.context("state"));
        // The 200 ms interval is set before the component is started with the others, so the first
        // poll follows soon after up.
        state.setRefreshInterval(200);
        tree = new HelpTopicTree(AlarmScreensFixture.context("tree"), objects, state);
        AlarmScreensFixture.up(new Service[] { events, usage, objects, state, tree });
    }

    @After
    public void stop() throws Exception {
        tree.onStop();
        state.onStop();
        AlarmScreensFixture.stop();
    }

    /**
     * Depth-first search for the first component of the given type whose button or label text
     * equals text. A null text matches any component of that type; other component kinds can match
     * only when text is null.
     */
    private static Component find(Container c, Class type, String text) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            String t = child instanceof AbstractButton ? ((AbstractButton) child).getText()
                : child instanceof JLabel ? ((JLabel) child).getText() : null;
            if (type.isInstance(child) && (text == null || text.equals(t))) return child;
            if (child instanceof Container) {
                Component found = find((Container) child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void raisedAlarmShowsOnItsModule() throws Exception {
        // Waits until a poll has delivered the states and the tree has selected exactly one node,
        // the single raised alarm.
        AlarmScreensFixture.await(() -> tree.getSelectionPaths().length == 1);
        AlarmNode active = (AlarmNode) tree.getSelectionPaths()[0].getLastPathComponent();
        assertEquals("Fan failure (Critical)", active.getLabel());

        ActiveAlarmsPanel panel = new ActiveAlarmsPanel();
        ModelSet set = new ModelSet();
        set.addEntry(ActiveAlarmsPanel.MODEL_KEY, null, tree);
        // The panel gets the tree through the model set entry under MODEL_KEY, then it is locked
        // and given the tree as the event source before its label is read.
        panel.onResponse(set);
        panel.setLocked(true);
        panel.handleEvent(tree, null);
        assertNotNull(find(panel, JLabel.class, "1 alarm is active."));
        ((AbstractButton) find(panel, AbstractButton.class, "Next")).doClick();
        assertEquals(active, ((JTree) find(panel, JTree.class, null)).getSelectionPath().getLastPathComponent());
        // After Next has reached the only active alarm there is none further, so Next is disabled.
        assertFalse(((AbstractButton) find(panel, AbstractButton.class, "Next")).isEnabled());
    }

    @Test
    public void onlyAlarmsInUseAreListed() {
        // The object set holds only catalog events the usage record marks as used: one OID is
        // found, the other is not, and three objects remain.
        assertNotNull(objects.findByOid(new EventOID("7.3.1.9.1.1")));
        assertNull(objects.findByOid(new EventOID("7.3.2.9.1")));
        assertEquals(3, objects.getAll().length);
        assertTrue(usage.isAlarmUsed(new EventOID("7.3.1.9.1")));
    }

    @Test
    public void extendedAuxAlarmsAreFoundByTheirIds() {
        ov aux = new ov(null, AlarmScreensFixture.context("aux events"));
        aux.setCatalog(new AlarmEventCatalog2("aux events", aux));
        assertEquals("Auxiliary channel clock fail", aux.findByOid(new EventOID("7.4.1.5.1.2")).name);
        assertEquals("Aux 1 radio facing loopback", aux.findByOid(new EventOID("7.4.1.5.3.1.1.1")).name);
    }

    @Test(expected = IllegalArgumentException.class)
    public void anAlarmIsRecordedInUseOnce() {
        // This OID is already recorded as used, so recording it again throws
        // IllegalArgumentException.
        usage.setAlarmUsed(true, new EventOID("7.3.1.9"));
    }

    @Test
    public void pollingStopsWhenNoViewIsActive() throws Exception {
        assertTrue(state.isActive());
        // The tree is the only view over the state component here, so stopping it leaves the
        // component inactive.
        tree.onStop();
        assertFalse(state.isActive());
    }
}
