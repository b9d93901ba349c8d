/*
 * Checks the help subsystem's fallback and the help set bundled under stubs/help/en. The first
 * test runs only when the system preferences hold no InstallDirectory entry for the help key, and
 * then expects the disabled subsystem. The second opens the help set and its OID-to-help-ID
 * mapping and requires every listed ID to be valid in the combined map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.prefs.Preferences;

import javax.help.HelpSet;

import org.junit.Assume;
import org.junit.Test;

import wmt.common.app.ContextSenstiveHelpID;

/** Help: the disabled fallback and the stand-in help set in stubs/help. */
public class HelpLoaderTest {
    private static final File HELP = new File("stubs/help/en");

    @Test
    public void withoutTheInstallPathsHelpIsDisabled() {
        // Assume skips the test instead of failing it when an installation path is present.
        Assume.assumeTrue(Preferences.systemRoot().node(BrandingSettings.getHelpSetKey())
            .get("InstallDirectory", null) == null);
        assertTrue(HelpLoader.getHelpSubsystem() instanceof DisabledHelpSubsystem);
        assertFalse(HelpLoader.getHelpSubsystem().doesHelpSetExist());
    }

    @Test
    public void standInHelpSetHasEveryTopicTheProgramAsksFor() throws Exception {
        HelpSet help = new HelpSet(null, new File(HELP, "StratexMaster.hs").toURI().toURL());
        ContextSenstiveHelpID events =
            ContextSenstiveHelpID.instance(new File(HELP, "Alarms/Alarms/OIDToHelpMapping.xml"));
        String[] ids = { "EUPC01PortalIntroduction", "EclipseMasterWelcome", "EclipseAlarms",
            events.getHelpID(".1.3.6.1.4.1.2509.7.4.1.2.1.1.1"),
            events.getHelpID(".1.3.6.1.4.1.2509.7.4.1.2.1.1.7"),
            // the stand-in terminal's (type 1) NCC alarms 3 and 9 and its event log codes 1.9.1 and 2.0.2
            events.getHelpID(".1.3.6.1.4.1.2509.7.3.1.2.1.1.1"), events.getHelpID(".1.3.6.1.4.1.2509.7.3.1.2.1.1.7"),
            events.getHelpID(".1.3.6.1.4.1.2509.7.3.1.9.1"), events.getHelpID(".1.3.6.1.4.1.2509.7.3.2.0.2") };
        // Each ID is also the assertion message, so a failure names the topic that is missing.
        for (int i = 0; i < ids.length; i++) {
            assertTrue(ids[i], help.getCombinedMap().isValidID(ids[i], help));
        }
        // An OID with no mapping yields an empty string rather than null.
        assertEquals("", events.getHelpID(".1.3.6.1.4.1.2509.7.3.1.2.1.1.2"));
    }
}
