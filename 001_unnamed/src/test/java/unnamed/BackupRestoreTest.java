package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Backup and restore (FileBackup, FileRestore): a backup of the terminal restores its configuration. */
public class BackupRestoreTest {
    private static ComponentDataModel versions;
    private static File file;

    @BeforeClass
    public static void start() throws Exception {
        MaintenanceFixture.start();
        versions = new ComponentDataModel(MaintenanceFixture.context("versions"), MaintenanceFixture.HOST, MaintenanceFixture.PLACE,
            MaintenanceFixture.modules);
        // Refreshed every 200 so the versions arrive soon after start.
        versions.setRefreshInterval(200);
        versions.start();
        MaintenanceFixture.waitFor(versions);
        // One temporary file for the class, deleted after all tests.
        file = File.createTempFile("backup", ".zip");
    }

    @AfterClass
    public static void stop() throws Exception {
        versions.onStop();
        MaintenanceFixture.stop();
        file.delete();
    }

    private static IpAddressConfig interfaces() {
        IpAddressConfig config = new IpAddressConfig();
        // The terminal's own Ethernet address, so a backup of it shows no address change.
        config.add(new IpEndpointConfig(InterfaceId.ETHERNET, new IpAddress2("10.0.0.5"), new IpAddress2("255.255.255.0")));
        return config;
    }

    /** Sets the site name as another program would. */
    private static void setSiteName(final String name) throws InterruptedException {
        // An array, so the anonymous sink can set the flag.
        final boolean[] done = new boolean[1];
        RadioDataHandler sender = new RadioDataHandler(MaintenanceFixture.HOST, MaintenanceFixture.PLACE);
        sender.setSink(new Sink() {
            public void fillRequest(Transaction request) {
                DisplayString site = new DisplayString(PortContext.parse("terminal", true), AlarmKind.SITE_NAME, 0);
                site.text = name;
                request.addEntry(site);
            }

            public void onFinished() {
                done[0] = true;
            }

            // The reply is ignored; only completion is awaited.
            public void onReply(Transaction reply) {
            }
        });
        sender.start();
        MaintenanceFixture.eventually("site name set", () -> done[0]);
    }

    @Test
    public void aBackupRestoresTheConfiguration() throws Exception {
        // The backup waits for a real NCC version; otherwise it would record EMPTY instead of
        // 4.2.0.
        MaintenanceFixture.eventually("versions read", () -> !VersionNumber.EMPTY.equals(RestorePanel.nccVersion(versions.toDataSet())));
        BackupPanel.backup(MaintenanceFixture.ip, versions.toDataSet(), interfaces(), file);
        final RestoreFile backup = new RestoreFile(file);
        assertEquals("4.2.0", RestorePanel.nccVersion(backup.config.components).toString());
        // describeChanges gives null when nothing differs.
        assertNull("same addresses: no warning", interfaces().describeChanges(backup.config.interfaces));
        assertTrue(backup.getLineCount() > 10);

        // Changed after the backup, so the restore has something to undo.
        setSiteName("Moved");
        assertTrue(MaintenanceFixture.terminalValues().contains("terminal,SITE_NAME,0,\"Moved\""));

        final int[] percent = { 0 };
        final StringBuffer messages = new StringBuffer();
        RestoreSocket socket = new RestoreSocket();
        socket.open(MaintenanceFixture.ip);
        socket.addListener(new ProgressListener() {
            public void onPercent(int p) {
                percent[0] = p;
            }

            public void onMessage(String m) {
                messages.append(m);
            }
        });
        socket.restore(backup);
        // 100 percent means every line has been answered.
        MaintenanceFixture.eventually("all lines answered", () -> percent[0] == 100);
        socket.close();
        backup.close();
        // No messages: no line was refused.
        assertEquals("", messages.toString());
        assertTrue(MaintenanceFixture.terminalValues().contains("terminal,SITE_NAME,0,\"Test bench\""));
    }

    @Test
    public void onlyBackupsRestore() throws Exception {
        File text = File.createTempFile("notes", ".zip");
        Files.write(text.toPath(), "set SITE_NAME 0 Elsewhere\n".getBytes("US-ASCII"));
        try {
            // The name ends in .zip but the content is text; the content is checked, not the name.
            new RestoreFile(text);
            fail("not a zip");
        } catch (IOException expected) {
        } finally {
            text.delete();
        }
        try {
            // No terminal answers at this address, so the backup fails with some exception.
            BackupPanel.backup(new IpAddress2("127.0.0.254"), versions.toDataSet(), interfaces(), text);
            fail("no terminal to back up");
        } catch (Exception expected) {
        }
        IpAddressConfig other = new IpAddressConfig();
        other.add(new IpEndpointConfig(InterfaceId.ETHERNET, new IpAddress2("10.9.9.9"), new IpAddress2("255.255.255.0")));
        assertTrue(interfaces().describeChanges(other).contains("Ethernet address changed to 10.9.9.9 / 255.255.255.0"));
    }
}
