/*
 * Checks that a report tab set fetches a terminal's as-built report and saves it as a CSV file.
 * Every test builds its own tab set through reports(), which gives an AsBuiltReport a fetcher
 * source, names the terminal's manager in a property event, wraps the report as the only tab and
 * starts the set. done() listens for change notices and reports the end of a run, so a test waits
 * for that before it reads the file. A maintenance fixture and one temporary file are shared by
 * all tests and are released after the class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** As-built report (AsBuiltReport): the terminal's report fetched over HTTP and saved to a file. */
public class ReportTabSetTest {
    /**
     * All tests write to this file or to siblings named by adding a suffix to its path.
     */
    private static File file;

    @BeforeClass
    public static void start() throws Exception {
        MaintenanceFixture.start();
        // The ".csv" suffix lets the test check that the CSV filter accepts the file.
        file = File.createTempFile("asbuilt", ".csv");
    }

    @AfterClass
    public static void stop() throws Exception {
        MaintenanceFixture.stop();
        file.delete();
    }

    private static ReportTabSet reports(IpAddress2 terminalAddress) throws Exception {
        ComponentModelManager terminal = MaintenanceFixture.manager(terminalAddress);
        AsBuiltReport report = new AsBuiltReport(new ScreenSource() {
            public ReportFetcher getScreen() {
                return new ReportFetcher();
            }
        }, terminal, MaintenanceFixture.context("as-built"));
        // The report learns its terminal from this event, whose source is the terminal's manager.
        report.onEvent(new PropertyEvent(terminal, "terminal"));
        ReportTabSet reports = new ReportTabSet(MaintenanceFixture.context("reports"), new SettingsPanel[] { report });
        reports.start();
        return reports;
    }

    /** Set by the change notice that follows the run's end, which comes after the file is written. */
    private static AtomicBoolean done(final ReportTabSet reports) {
        // done only becomes true on a notice that is not in progress after one that was; a notice
        // before the run starts finds started false and leaves done false.
        final AtomicBoolean started = new AtomicBoolean(), done = new AtomicBoolean();
        reports.itemAdded(e -> {
            if (reports.isInProgress()) started.set(true);
            else done.set(started.get());
        });
        return done;
    }

    @Test
    public void savesTheTerminalsReport() throws Exception {
        final ReportTabSet reports = reports(MaintenanceFixture.ip);
        assertEquals(1, reports.getComponents().length);
        assertEquals(DataFileFilter.CSV, reports.getFileFilter());
        assertTrue(DataFileFilter.CSV.accept(file));
        AtomicBoolean done = done(reports);
        // The run is still going when the second call comes, so that call throws
        // IllegalStateException even after tab 0 is selected again.
        reports.createReport(file.getPath());
        try {
            reports.setSelectedIndex(0);
            reports.createReport(file.getPath());
            fail("one report at a time");
        } catch (IllegalStateException expected) {
        }
        MaintenanceFixture.eventually("report done", done::get);
        assertFalse(reports.getMessage(), reports.hasError());
        // The report is read as US-ASCII text and must start with the header row.
        String csv = new String(Files.readAllBytes(file.toPath()), "US-ASCII");
        assertTrue(csv.startsWith("Context,Object,Instance,Value"));
        assertTrue(csv.contains("terminal,TERMINAL_NAME,0,\"Stand-in\""));
        assertTrue(csv.contains("slot1,STATUS,1,\"4.2.0\""));
    }

    @Test
    public void aRejectedSecondReportLeavesTheRunningOneItsFile() throws Exception {
        final ReportTabSet reports = reports(MaintenanceFixture.ip);
        File first = new File(file.getPath() + ".first"), second = new File(file.getPath() + ".second");
        AtomicBoolean done = done(reports);
        reports.createReport(first.getPath());
        try {
            reports.createReport(second.getPath());
            fail("one report at a time");
        } catch (IllegalStateException expected) {
        }
        MaintenanceFixture.eventually("report done", done::get);
        assertTrue(first.delete());
        // File.delete returns false when no file exists, so this shows that the rejected path was
        // never created.
        assertFalse("the rejected file is not written", second.delete());
    }

    @Test
    public void aTerminalWithoutReportIsAnError() throws Exception {
        final ReportTabSet reports = reports(new IpAddress2("127.0.0.254"));
        try {
            // The set has only tab 0, so index 1 is refused.
            reports.setSelectedIndex(1);
            fail("no second report");
        } catch (IllegalArgumentException expected) {
        }
        File none = new File(file.getPath() + ".none");
        AtomicBoolean done = done(reports);
        // The run still ends with a change notice when fetching fails, which sets done, and it
        // then carries an error and a message.
        reports.createReport(none.getPath());
        MaintenanceFixture.eventually("report done", done::get);
        assertTrue(reports.hasError());
        assertEquals("Unable to retrieve report file from the node.", reports.getMessage());
        assertFalse("nothing written", none.exists());
    }
}
