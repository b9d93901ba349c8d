package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Software reset (DiagSoftwareReset): the helpdesk data file is saved, then the module is reset. */
public class ModuleResetPanelTest {
    private static KT task;

    @BeforeClass
    public static void start() throws Exception {
        MaintenanceFixture.start();
        ComponentModelManager terminal = MaintenanceFixture.manager(MaintenanceFixture.ip);
        AsBuiltReport report = new AsBuiltReport(new ScreenSource() {
            public ReportFetcher getScreen() {
                return new ReportFetcher();
            }
        }, terminal, MaintenanceFixture.context("report"));
        // The report is told about the terminal before the task starts, and the test later expects
        // the saved file to contain terminal values such as SITE_NAME.
        report.onEvent(new PropertyEvent(terminal, "terminal"));
        ModuleContext checks = MaintenanceFixture.context("checks");
        StateConditionChecker allowed = new StateConditionChecker(new LoginSession(new RadioDataHandler(MaintenanceFixture.HOST,
            MaintenanceFixture.PLACE), checks), new AuthKeyState(new RadioDataHandler(MaintenanceFixture.HOST, MaintenanceFixture.PLACE), checks), checks);
        PortVlanState reset = new PortVlanState(new RadioDataHandler(MaintenanceFixture.HOST, MaintenanceFixture.PLACE), allowed,
            MaintenanceFixture.context("reset"));
        task = new KT(MaintenanceFixture.modules, report, reset, MaintenanceFixture.context("reset task"));
        task.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        MaintenanceFixture.stop();
    }

    /**
     * Deletes the saved file and then its folder; File.delete removes a folder only once it is
     * empty, and for a file that is already gone it just returns false.
     */
    @After
    public void dropTheFile() {
        if (task.resetLogFile != null) {
            task.resetLogFile.delete();
            task.resetLogFile.getParentFile().delete();
        }
    }

    private static void resetAndWait(String place) throws InterruptedException {
        task.setTarget(MaintenanceFixture.module(place));
        // setTarget starts the reset, and isBusy turning false is the signal the test waits for.
        MaintenanceFixture.eventually("reset answered", () -> !task.isBusy());
    }

    @Test
    public void savesTheHelpdeskDataFileThenResetsTheModule() throws Exception {
        assertTrue(task.canReset());
        assertTrue(task.getDevices().contains(MaintenanceFixture.module("slot1")));
        resetAndWait("slot1");
        assertEquals("Reset successful. The module may take a few minutes to restart.", task.statusText);
        assertTrue(task.getResultMessage().startsWith("Helpdesk Data File saved as:\n" + task.resetLogFile));
        String saved = new String(Files.readAllBytes(task.resetLogFile.toPath()), "US-ASCII");
        assertTrue(saved.startsWith("Context,Object,Instance,Value"));
        assertTrue("the terminal's values", saved.contains("terminal,SITE_NAME,0,\"Test bench\""));
        assertTrue("the stand-in took the reset", MaintenanceFixture.terminalValues().contains("slot1,PORT_VLAN_TAGGING,1,\"0\""));
    }

    @Test
    public void aModuleWithoutResetSaysSo() throws Exception {
        resetAndWait("slot5");
        // Slot5 has no software reset, so no save is under way.
        assertEquals("The module does not support software reset.", task.statusText);
        assertFalse(task.isSaving());
    }
}
