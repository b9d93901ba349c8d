/*
 * Tests reading, editing and sending the terminal's information models, SiteInfo and SiteSettings,
 * and the panel that edits them. The fixture is started once for the whole class. The helpers
 * build each model with its editor, start it and wait until it is selectable. send pushes models
 * through a ModelUpdater and waits for its final progress event. LicensingPanelTest reuses PLACE,
 * waitFor, send and find from here.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Terminal information (ConfEditInformation): names, contact and notes through the stand-in terminal. */
public class InformationConfigPanelTest {
    /**
     * An address whose locator is the disabled terminal context; every model in these tests uses
     * it as its place.
     */
    static final Address PLACE = new Address() {
        public Labeled getLocator() {
            return PortContext.TERMINAL_DISABLED;
        }
    };

    static void waitFor(Describable2 model) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, then fails with the model's name if
        // it is still not selectable.
        for (int i = 0; i < 100 && !model.isSelectable(); i++) Thread.sleep(50);
        assertTrue(model.getName() + " loaded", model.isSelectable());
    }

    /** Writes the models as Send does; the messages of a refusal, or null. */
    static String[] send(TribEventSink... models) throws InterruptedException {
        final ProgressEvent[] last = new ProgressEvent[1];
        ModelUpdater updater = new ModelUpdater(null);
        // Each model is added as its own single-entry list. The parent change then points a new
        // component at TerminalFixture.ip before the update runs.
        for (TribEventSink m : models) updater.addEntries(java.util.Collections.singletonList(m));
        ParentedComponent parent = new ParentedComponent(TerminalFixture.context("parent"));
        parent.setParent(TerminalFixture.ip);
        updater.addParentChange(parent, parent);
        updater.setListener(new DataListener() {
            public void onData(ProgressEvent e) {
                // The listener may run on another thread, so the last event is stored under the
                // array's lock and read under the same lock below.
                synchronized (last) {
                    last[0] = e;
                }
            }
        });
        updater.execute();
        for (int i = 0; i < 100; i++) {
            synchronized (last) {
                // Any type other than 0 ends the wait: type 5 returns the event's messages and any
                // other type returns null. After 100 polls of 50 ms with no result, the test
                // fails.
                if (last[0] != null && last[0].type != 0) return last[0].type == 5 ? last[0].messages : null;
            }
            Thread.sleep(50);
        }
        fail("send did not finish");
        return null;
    }

    @BeforeClass
    public static void start() throws Exception {
        TerminalFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        TerminalFixture.stop();
    }

    private static SiteInfo site() throws InterruptedException {
        SiteInfo site = new SiteInfo(TerminalFixture.context("site"));
        site.setModel(new RecordEditor("site", TerminalFixture.HOST, PLACE, site));
        site.start();
        waitFor(site);
        return site;
    }

    private static SiteSettings settings() throws InterruptedException {
        SiteSettings settings = new SiteSettings(TerminalFixture.context("settings"));
        settings.setModel(new PortInfoRecord("settings", TerminalFixture.HOST, PLACE, settings));
        settings.start();
        waitFor(settings);
        return settings;
    }

    @Test
    public void readsAndSendsNamesAndNotes() throws Exception {
        SiteInfo site = site();
        SiteSettings settings = settings();
        assertEquals("Stand-in", site.getName2());
        assertEquals("Test bench", site.getSite());
        assertEquals("Site office 0900 555-0199", settings.getLabel());
        assertTrue(settings.isEnabledAt(1));
        assertEquals("Access", settings.getValueAt(1));
        assertEquals("Key at the front desk", settings.formatAt(1));
        assertFalse(settings.isEnabledAt(2));

        // Only the name and note 1 change. Building both models again afterwards shows what the
        // terminal stored.
        site.setName2("North hill");
        settings.setValueAt(1, "Ring the bell");
        assertEquals(null, send(site, settings));

        assertEquals("North hill", site().getName2());
        assertEquals("Ring the bell", settings().formatAt(1));
    }

    @Test
    public void refusesOverLongValuesAndUnusedNotes() throws Exception {
        SiteInfo site = new SiteInfo(TerminalFixture.context("site"));
        try {
            // Thirty-three characters, one over the 32 that the panel's message names, is refused,
            // and the model keeps its default "Name".
            site.setName2("123456789012345678901234567890123");
            fail();
        } catch (InvalidSettingException expected) {
        }
        assertEquals("Name", site.getName2());
        SiteSettings settings = new SiteSettings(TerminalFixture.context("settings"));
        try {
            // A description of forty-one characters is refused with the same exception.
            settings.setDescription("12345678901234567890123456789012345678901");
            fail();
        } catch (InvalidSettingException expected) {
        }
        try {
            // Note 0 has no caption, and writing it throws IllegalStateException instead of a
            // setting error.
            settings.setValueAt(0, "a note with no caption");
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void panelRefusesAnOverLongNameAndKeepsTheModelValue() throws Exception {
        SiteInfo site = site();
        SiteSettings settings = settings();
        InformationConfigPanel panel = new InformationConfigPanel();
        ModelSet models = new ModelSet();
        models.addEntry(InformationConfigPanel.SITE_KEY, null, site);
        models.addEntry(InformationConfigPanel.SETTINGS_KEY, null, settings);
        // onResponse gives the panel its two models and onStart fills the fields from them; onStop
        // at the end releases the panel.
        panel.onResponse(models);
        panel.onStart();
        javax.swing.JTextField name = (javax.swing.JTextField) find(panel, "terminalNameField");
        javax.swing.JLabel message = (javax.swing.JLabel) find(panel, "messageLabel");
        assertEquals(site.getName2(), name.getText());
        String before = site.getName2();
        name.setText("a terminal name that is far too long");
        // postActionEvent commits the field as Enter would. The over-long text is refused, the
        // field falls back to the model's value, and the message label states the limit.
        name.postActionEvent();
        assertEquals(before, site.getName2());
        assertEquals(before, name.getText());
        assertEquals("Terminal name must be 32 characters or less.", message.getText());
        panel.onStop();
    }

    /**
     * Searches depth first by component name, returning the first match or null.
     */
    static java.awt.Component find(java.awt.Container c, String name) {
        for (java.awt.Component child : c.getComponents()) {
            if (name.equals(child.getName())) return child;
            if (child instanceof java.awt.Container) {
                java.awt.Component found = find((java.awt.Container) child, name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
