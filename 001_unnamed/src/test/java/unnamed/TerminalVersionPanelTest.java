package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;
import javax.xml.transform.stream.StreamSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** About (HelpAboutWMT) shows the terminal's software version; Customer Support (HelpCustomerSupport) its areas. */
public class TerminalVersionPanelTest {
    @BeforeClass
    public static void start() throws Exception {
        MaintenanceFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        MaintenanceFixture.stop();
    }

    /**
     * Searches the component tree depth first. A JLabel must match exactly, while a text component
     * need only contain the text. Every container, labels included, is searched in turn, and an
     * empty tree gives false.
     */
    private static boolean showsText(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && text.equals(((JLabel) child).getText())) return true;
            if (child instanceof JTextComponent && ((JTextComponent) child).getText().contains(text)) return true;
            if (child instanceof Container && showsText((Container) child, text)) return true;
        }
        return false;
    }

    @Test
    public void aboutShowsTheTerminalsVersion() throws Exception {
        ComponentDataModel versions = new ComponentDataModel(MaintenanceFixture.context("versions"), MaintenanceFixture.HOST,
            MaintenanceFixture.PLACE, MaintenanceFixture.modules);
        versions.setRefreshInterval(200);
        final TerminalVersionPanel panel = new TerminalVersionPanel();
        // Before any model is attached, the panel shows its fallback message.
        assertTrue(showsText(panel, "Unable to read terminal version."));
        ModelSet models = new ModelSet();
        // The panel's first computed item is paired with the version model and handed to the panel
        // before onStart, and before the model starts reading.
        models.addEntry(panel.computeItems()[0], null, versions);
        panel.onResponse(models);
        panel.onStart();
        versions.start();
        MaintenanceFixture.eventually("version shown", () -> showsText(panel, "Version 4.2.0"));
        versions.onStop();
        panel.onStop();
    }

    @Test
    public void customerSupportShowsEachAreaInATab() throws Exception {
        SupportPanel panel = new SupportPanel();
        // The tabbed pane must be the panel's first child; any other component fails the cast.
        JTabbedPane tabs = (JTabbedPane) panel.getComponent(0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Technical Support", tabs.getTitleAt(0));
        assertEquals("Repairs and Returns", tabs.getTitleAt(1));
        assertTrue(showsText((Container) tabs.getComponentAt(0), "helpdesk@example.com"));
        assertNotNull(new XmlTransformer().transform(new StreamSource(new java.io.StringReader("<SupportArea name='x'/>")),
            BrandingSettings.getCustomerSupportXsl()));
        // fail runs only when no exception is thrown. Its AssertionError is not an IOException, so
        // the catch below does not swallow it.
        try {
            new XmlTransformer().transform(new StreamSource(new java.io.StringReader("<a/>")), "support/missing.xsl");
            fail("no such stylesheet");
        } catch (IOException expected) {
        }
    }
}
