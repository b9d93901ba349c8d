/*
 * Writes a software pack jar to a temp file, then starts polled version and load-state models for
 * the modules and a loader built on the terminal's manager and a load session. The tests drive
 * loads, activations and refusals, and wait through eventually until the polled models show the
 * outcome. All of this state is static and shared by the class. The first test leaves slot1 and
 * slot2 with the new version in their inactive bank.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Software management (ConfSoftwareManagement): modules fetch a software pack from the program's FTP server. */
public class FtpSoftwareLoaderTest {
    private static File pack;
    private static ComponentDataModel versions;
    private static ComponentStatusModel status;
    private static LoadSession session;
    private static FtpSoftwareLoader loader;

    @BeforeClass
    public static void start() throws Exception {
        MaintenanceFixture.start();
        pack = File.createTempFile("pack", ".jar");
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(pack));
        // The .BDF entry lists image.bin and boot.bin, one per line; both are written as entries
        // after it.
        String[][] entries = { { "PACK-04_03_00.BDF", "image.bin\nboot.bin\n" }, { "image.bin", "x" }, { "boot.bin", "y" } };
        for (String[] e : entries) {
            jar.putNextEntry(new JarEntry(e[0]));
            // image.bin gets 200000 zero bytes in place of its text; the other entries are written
            // as their US-ASCII text.
            byte[] b = e[1].equals("x") ? new byte[200000] : e[1].getBytes("US-ASCII");
            jar.write(b);
        }
        jar.close();
        versions = new ComponentDataModel(MaintenanceFixture.context("versions"), MaintenanceFixture.HOST, MaintenanceFixture.PLACE,
            MaintenanceFixture.modules);
        // Both models poll every 200 ms, which is the pace at which the waits below can see
        // changes.
        versions.setRefreshInterval(200);
        versions.start();
        status = new ComponentStatusModel(MaintenanceFixture.context("status"), MaintenanceFixture.HOST, MaintenanceFixture.PLACE,
            MaintenanceFixture.modules);
        status.setRefreshInterval(200);
        status.start();
        session = new LoadSession(MaintenanceFixture.HOST, MaintenanceFixture.PLACE, MaintenanceFixture.context("session"));
        // The loader sends its commands through the session and takes the status model of the same
        // modules.
        loader = new FtpSoftwareLoader(MaintenanceFixture.manager(MaintenanceFixture.ip), session, status, MaintenanceFixture.context("loader"));
        loader.start();
        // Each test starts only after both models have had a first read.
        MaintenanceFixture.waitFor(versions);
        MaintenanceFixture.waitFor(status);
    }

    @AfterClass
    public static void stop() throws Exception {
        versions.onStop();
        status.onStop();
        MaintenanceFixture.stop();
        pack.delete();
    }

    /**
     * getReadings gives the active bank and getWritings the inactive bank; each helper returns the
     * primary version as text.
     */
    private static String active(final String place) {
        return versions.getReadings(MaintenanceFixture.module(place)).primary.toString();
    }

    private static String inactive(final String place) {
        return versions.getWritings(MaintenanceFixture.module(place)).primary.toString();
    }

    private static int state(String place) {
        return status.getStatus(MaintenanceFixture.module(place)).state;
    }

    @Test
    public void modulesLoadThePackFromTheProgramAndActivateIt() throws Exception {
        // Precondition: slot1 runs 4.2.0 with 4.1.0 inactive before the load.
        MaintenanceFixture.eventually("versions read", () -> "4.1.0".equals(inactive("slot1")));
        assertEquals("4.2.0", active("slot1"));
        PhysicalComponent[] items = { MaintenanceFixture.module("slot1"), MaintenanceFixture.module("slot2") };
        loader.setListener(new SoftwareBundle(pack));
        // The loader takes the pack as its listener, then is asked whether both modules can load
        // it.
        assertTrue(loader.canLoad(items, ConfigAction.LOAD));
        loader.load(items, ConfigAction.LOAD);
        MaintenanceFixture.eventually("loaded", () -> state("slot1") == ComponentStatusModel.Status.LOADED
            && state("slot2") == ComponentStatusModel.Status.LOADED);
        // The loaded version appears as 04.03.00, the numbers in the descriptor's name, while the
        // active bank keeps 4.2.0.
        MaintenanceFixture.eventually("new version inactive", () -> "04.03.00".equals(inactive("slot2")));
        assertEquals("4.2.0", active("slot2"));
        assertFalse(loader.isLoading());
        assertEquals(0, loader.getMessages().length);

        loader.load(new PhysicalComponent[] { MaintenanceFixture.module("slot2") }, ConfigAction.ACTIVATE);
        // Activation swaps the banks, leaving 04.03.00 active and 4.2.0 inactive.
        MaintenanceFixture.eventually("activated", () -> "04.03.00".equals(active("slot2")) && "4.2.0".equals(inactive("slot2")));
        // the load states are polled apart from the versions, so they may follow a little later
        MaintenanceFixture.eventually("idle again", () -> state("slot2") == ComponentStatusModel.Status.IDLE);
        // slot1 was loaded but never activated, so its new version stays inactive.
        assertEquals("still waiting in the inactive bank", "04.03.00", inactive("slot1"));
    }

    @Test
    public void refusesWhatTheModulesCannotDo() throws Exception {
        PhysicalComponent fan = MaintenanceFixture.module("slot5");
        PhysicalComponent idle = MaintenanceFixture.module("slot3");
        assertEquals("the fan has no software", "No software", status.getStatus(fan).toString());
        assertFalse(loader.canLoad(new PhysicalComponent[] { fan }, ConfigAction.LOAD));
        // canLoad refuses both activation and cancel for a module with nothing loaded or loading.
        assertFalse("nothing loaded to activate", loader.canLoad(new PhysicalComponent[] { idle }, ConfigAction.ACTIVATE));
        assertFalse("nothing loading to cancel", loader.canLoad(new PhysicalComponent[] { idle }, ConfigAction.CANCEL));

        // load sends the activation anyway. The first message is the refusal, and the abort that
        // follows adds a failure to stop.
        loader.load(new PhysicalComponent[] { idle }, ConfigAction.ACTIVATE);
        MaintenanceFixture.eventually("refusal reported, then the abort's", () -> !loader.isLoading()
            && java.util.Arrays.asList(loader.getMessages()).contains("Software loading failed to stop."));
        assertEquals("Software loading failed to activate.", loader.getMessages()[0]);
        assertEquals("4.2.0", active("slot3"));

        try {
            // A missing file is refused in the constructor.
            new SoftwareBundle(new File(pack.getPath() + ".missing"));
            fail("a missing pack");
        } catch (IllegalArgumentException expected) {
        }
        File notAPack = File.createTempFile("notapack", ".jar");
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(notAPack));
        jar.putNextEntry(new JarEntry("readme.txt"));
        jar.close();
        try {
            // A jar without a .BDF entry is refused as well.
            new SoftwareBundle(notAPack);
            fail("a pack without a BDF descriptor");
        } catch (IllegalArgumentException expected) {
        } finally {
            notAPack.delete();
        }
    }

    @Test
    public void choosingAPackLeavesItClosed() throws Exception {
        File copy = File.createTempFile("chosen", ".jar");
        java.nio.file.Files.copy(pack.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        try {
            assertEquals("PACK-04_03_00.BDF", new SoftwareBundle(copy).bdfFileName);
            // Each link under /proc/self/fd is one of this process's open files; none may resolve
            // to the copy once the constructor returns. This check relies on a Linux /proc file
            // system.
            for (File fd : new File("/proc/self/fd").listFiles()) {
                assertFalse("the pack is still open", copy.getCanonicalPath().equals(fd.getCanonicalPath()));
            }
        } finally {
            copy.delete();
        }
    }

    @Test
    public void aLoadFromAServerThatIsGoneFails() throws Exception {
        // The server is started only to get a port, then stopped, so the load targets a loopback
        // port where the server no longer runs.
        FtpServerLauncher server = new FtpServerLauncher("bdf", new SoftwareBundle(pack));
        server.start(null);
        final InetSocketAddress gone = new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), server.getPort());
        server.stop();
        LoadSession lost = new LoadSession(MaintenanceFixture.HOST, MaintenanceFixture.PLACE, MaintenanceFixture.context("lost"));
        // An anonymous FTP loader for slot4 aimed at that port; the session sends the load itself.
        lost.setLoader(new SoftwareLoader() {
            public String getProtocol() { return "ftp"; }
            public String getUserName() { return "anonymous"; }
            public String getFileName() { return "bdf"; }
            public String getDirectory() { return "PACK-04_03_00.BDF"; }
            public InetSocketAddress getRemoteAddress() { return gone; }
            public PhysicalComponent[] getSelectedItems() { return new PhysicalComponent[] { MaintenanceFixture.module("slot4") }; }
        });
        lost.sendCommand(ConfigAction.LOAD);
        MaintenanceFixture.eventually("load failed", () -> state("slot4") == ComponentStatusModel.Status.FAILED);
        assertTrue(status.getStatus(MaintenanceFixture.module("slot4")).toString().startsWith("Failed: "));
        // The failure shows only in the polled status of slot4, which begins "Failed: "; the
        // session's own hasFailed stays false, and the active version is unchanged.
        assertFalse(lost.hasFailed());
        assertEquals("4.2.0", active("slot4"));
    }
}
