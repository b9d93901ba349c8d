package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Licensing (InstLicensing): the licence table, the choice of a licence file and its refusal by the stand-in terminal. */
public class LicensingPanelTest {
    /**
     * Shared by all tests; holds the three licence files written once in start and removed in
     * stop.
     */
    private static File dir;

    @BeforeClass
    public static void start() throws Exception {
        TerminalFixture.start();
        dir = Files.createTempDirectory("licences").toFile();
        // Two 170-byte files for different licences and a 100-byte file for the active one, so
        // only good.lic passes the filter for LIC-0000012.
        licence("good.lic", "LIC-0000012", 170);
        licence("other.lic", "LIC-0000099", 170);
        licence("short.lic", "LIC-0000012", 100);
    }

    @AfterClass
    public static void stop() throws Exception {
        TerminalFixture.stop();
        for (File f : dir.listFiles()) f.delete();
        dir.delete();
    }

    /** A licence file: the licence name in bytes 7-17, the creation date in bytes 20-26. */
    private static File licence(String name, String licence, int size) throws Exception {
        byte[] b = new byte[size];
        // Copies exactly 11 bytes, the length of "LIC-0000012", into offsets 7 to 17; a shorter
        // name would make arraycopy throw.
        System.arraycopy(licence.getBytes("US-ASCII"), 0, b, 7, 11);
        byte[] date = { 0x07, (byte) 0xe8, 3, 14, 9, 30, 0 };
        // Seven bytes at offset 20 fill bytes 20 to 26.
        System.arraycopy(date, 0, b, 20, 7);
        File f = new File(dir, name);
        Files.write(f.toPath(), b);
        return f;
    }

    /** The terminal's place list, which needs no reading here. */
    private static final class Places extends TerminalModule {
        Places() {
            super("places", TerminalFixture.HOST, InformationConfigPanelTest.PLACE);
        }

        public boolean isReady() {
            return false;
        }
    }

    private static RangeSelectionModel license;
    private static ReportTablePanel table;
    private static LicenceFileBrowser files;

    /** The licensing models, built as the terminal's factory builds them, started in the order of their dependencies. */
    private static void load() throws InterruptedException {
        for (Service model : build()) {
            model.start();
            InformationConfigPanelTest.waitFor((Describable2) model);
        }
    }

    /** The licensing models as the terminal's factory builds them, not started, in the order of their dependencies. */
    private static Service[] build() {
        MonitorHost host = TerminalFixture.HOST;
        Address place = InformationConfigPanelTest.PLACE;
        PlugInComponents components = new PlugInComponents(TerminalFixture.context("places"), Category.IDU5);
        components.setModel(new Places());
        AlarmSource status = new AlarmSource(TerminalFixture.context("status"), host, place);
        status.setRefreshInterval(300);
        TypedEntryList capacities = new TypedEntryList(TerminalFixture.context("capacities"), host, place);
        capacities.setRefreshInterval(300);
        ChannelRecordSet channels = new ChannelRecordSet(host, place, components, TerminalFixture.context("channels"));
        channels.setRefreshInterval(300);
        license = new RangeSelectionModel(TerminalFixture.context("license"), status, capacities, channels);
        license.setModel(new PlugInOidSender("license", host, place, license));
        table = new ReportTablePanel(TerminalFixture.context("table"), license, channels);
        files = new LicenceFileBrowser(TerminalFixture.context("files"), license);
        // Each model follows the models passed to its constructor: components before channels,
        // status, capacities and channels before license, license before table and files.
        return new Service[] { components, status, capacities, channels, license, table, files };
    }

    /**
     * The screen's loading: the panel's two models are registered together (ModelDataHolder, as
     * the model manager does for a screen) and start once their common input is ready; the panel
     * shows the licence and unlocks its button only if it hears of the models once they are ready.
     */
    @Test
    public void panelShowsTheLicenceOnceItsModelsAreLoaded() throws Exception {
        // Built but not started, because the holder starts them once their input is ready.
        build();
        LicensingPanel panel = new LicensingPanel(null);
        ModelSet models = new ModelSet();
        models.addEntry(LicensingPanel.TABLE_KEY, null, table);
        models.addEntry(LicensingPanel.FILES_KEY, null, files);
        panel.onResponse(models);
        ModelDataHolder holder = new ModelDataHolder(panel);
        holder.update(models.toArray(), new DataListener[0]);
        panel.onStart();
        // Locking first means an enabled button can only come from the panel hearing of the loaded
        // models.
        panel.setLocked(true);
        JLabel name = (JLabel) InformationConfigPanelTest.find(panel, "licenceNameLabel");
        // Up to about five seconds, 500 polls at 10 ms.
        for (int i = 0; i < 500 && !(table.isSelectable() && files.isSelectable()); i++) Thread.sleep(10);
        // An empty task run with invokeAndWait returns only after the panel's updates queued
        // earlier on the Swing thread have run.
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals("LIC-0000012", name.getText());
        assertTrue(InformationConfigPanelTest.find(panel, "addLicenceButton").isEnabled());
        holder.clear();
    }

    @Test
    public void showsTheLicenceAndSendsTheChosenFileWhichTheTerminalRefuses() throws Exception {
        load();
        assertEquals("LIC-0000012", table.getActiveName());
        assertEquals("Active", table.getStatusText());
        TableModel rows = table.getTableModel();
        // Rows can arrive after the licence is selectable, so the test waits for both.
        for (int i = 0; i < 100 && rows.getRowCount() < 2; i++) Thread.sleep(50);
        assertEquals(2, rows.getRowCount());
        assertEquals("Slot 1", ((Address2[]) rows.getValueAt(0, 0))[0].toString());
        assertEquals("Yes", rows.getValueAt(0, 1));
        assertEquals("16xE1", rows.getValueAt(0, 2));
        // The second row has no locations.
        assertEquals(0, ((Address2[]) rows.getValueAt(1, 0)).length);
        assertEquals("1xE3", rows.getValueAt(1, 2));

        files.selectFile(new File(dir, "good.lic"));
        // other.lic carries another licence name and short.lic the wrong size, so only good.lic is
        // listed.
        assertEquals("only the file of this licence, of the right size", 1, files.getTableModel().getRowCount());
        assertTrue(files.hasSelection());
        assertEquals("LIC-0000012", files.getSelectedFilename());
        files.getState();
        assertTrue(files.hasLicence());
        assertEquals("good.lic", files.getLicenceName());
        assertTrue("a change to send", license.isEnabled());

        // A refusal is reported as non-null messages, event type 5 in send.
        String[] refusal = InformationConfigPanelTest.send(license);
        assertNotNull("the terminal refused the licence", refusal);
        // The status changes after send returns, so it is polled.
        for (int i = 0; i < 100 && !"Failed".equals(table.getStatusText()); i++) Thread.sleep(50);
        assertEquals("Failed", table.getStatusText());

        // The screen is left and opened again: the licence model starts anew with nothing to read,
        // so the refusal of the last Send is not reported once more as a failure to read.
        license.onStop();
        license.onRestart();
        license.start();
        assertTrue(license.isSelectable());
    }

    @Test
    public void licenceFilesOfAnotherLicenceOrSizeAreNotOffered() throws Exception {
        LicenceFileFilter filter = new LicenceFileFilter("LIC-0000012");
        assertTrue(filter.accept(new File(dir, "good.lic")));
        assertFalse(filter.accept(new File(dir, "other.lic")));
        assertFalse(filter.accept(new File(dir, "short.lic")));
        // "No licence!" as the current name accepts any file of the right size, whatever licence
        // it names.
        assertTrue("no licence yet: any file of the size", new LicenceFileFilter("No licence!").accept(new File(dir, "other.lic")));
        ResourceFile parsed = new ResourceFile(new File(dir, "good.lic"));
        assertEquals("LIC-0000012", parsed.name);
        assertEquals("good.lic", parsed.getName());
        // The whole file is kept, all 170 bytes.
        assertEquals(170, parsed.data.length);
    }

    @Test
    public void unknownStatusCodeReadsAsFailed() {
        AlarmSource status = new AlarmSource(TerminalFixture.context("status"), TerminalFixture.HOST,
            InformationConfigPanelTest.PLACE);
        DisplayString name = new DisplayString(PortContext.parse("terminal", true), AlarmKind.DISPLAY_NAME, 0);
        IntegerDataItem code = new IntegerDataItem(PortContext.parse("terminal", true), AlarmKind.STATUS_CODE, 0);
        // 9 is an unknown status code, which is read as FAILED.
        code.value = 9;
        status.handleArgs(new Object[] { name, code });
        assertEquals("Unknown", status.getDisplayName());
        assertEquals(LicenseStatus.FAILED, status.getStatus());
    }
}
