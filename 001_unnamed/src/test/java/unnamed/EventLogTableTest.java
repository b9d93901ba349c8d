/*
 * Checks how event-log entries read from the terminal reach the alarm list and its filtered and
 * sorted views. Before each test the fixture starts and a place registry is built, along with an
 * editor whose model is an EventLogTable and an AlarmLog fed by that editor. The key-value store
 * and the history panel are then loaded over them, and stop() shuts the fixture down after the
 * test. Each call to list() starts a fresh SortedFilterList over the same alarms and history, so
 * every assertion gets its own view. titles() flattens entries into strings whose order the
 * expectations compare.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import wmt.common.framework.EventOID;
import wmt.radiodist.app.RadioWmtBuilder;

/** DiagProblemsEventBrowser: the terminal's event log in the event lists, filtered, sorted and exported. */
public class EventLogTableTest {
    private AlarmLog alarms;
    private HistoryPanel history;
    private KeyValueStore store;
    private MonitorFixture.Places places;

    /** The modules of the terminal, as the terminal's device registry gives them: only slot5 and the terminal. */
    @Before
    public void start() throws Exception {
        AlarmScreensFixture.start();
        places = new MonitorFixture.Places();
        EventOidEditor log = log();
        // The same places object fills two constructor arguments, and the alarm log takes the
        // editor built just above, so the editor has to exist first.
        alarms = new AlarmLog(AlarmScreensFixture.context("alarms"), places, log, places);
        // The services are listed in the order they were built, with alarms last because it was
        // constructed from the other two.
        AlarmScreensFixture.up(new Service[] { places, log, alarms });
        // The store is loaded once the services are up, and the history panel reads it;
        // eventsBeforeTheHistoryResetAreHidden writes its reset date into this same store.
        store = AlarmScreensFixture.loadStore();
        history = AlarmScreensFixture.history(store);
    }

    /**
     * Returns an editor that is not yet started. The table model receives the editor as its last
     * argument, so model and editor refer to each other, and aSecondReadingAddsNoDuplicates calls
     * this again to get a second reader of the same log.
     */
    private static EventOidEditor log() {
        EventOidEditor log = new EventOidEditor(AlarmScreensFixture.context("log"));
        log.setModel(new EventLogTable("log", AlarmScreensFixture.HOST, AlarmScreensFixture.place("terminal"), log));
        return log;
    }

    @After
    public void stop() throws Exception {
        AlarmScreensFixture.stop();
    }

    /**
     * Builds and starts a new list over the shared alarms and history on each call, and a null
     * filter leaves it unfiltered. The comparator and any filter are set before up() starts the
     * service.
     */
    private SortedFilterList list(ReportFilter filter) throws Exception {
        SortedFilterList list = new SortedFilterList(AlarmScreensFixture.context("list"), alarms, history);
        rv sorter = new rv("sorter");
        sorter.setSortOrder(4, true);
        list.setComparator(sorter);
        if (filter != null) list.addFilter(filter);
        AlarmScreensFixture.up(new Service[] { list });
        return list;
    }

    /**
     * Writes each entry as index, title and status followed by a semicolon, so an empty list gives
     * an empty string.
     */
    private static String titles(List entries) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < entries.size(); i++) {
            ReportEntry e = (ReportEntry) entries.get(i);
            s.append(e.index).append(' ').append(e.title).append(' ').append(e.status).append(';');
        }
        return s.toString();
    }

    @Test
    public void eventsOfTheLogAreListedWithTheirStates() throws Exception {
        // Unfiltered, all four log entries appear in index order, and only entry 4 carries the
        // active marker.
        assertEquals("1 Fan failure Raised;2 User logged on Event;3 Fan failure Cleared;4 Fan failure Raised (active);",
            titles(list(null).getState()));
        ModeOption activeOnly = new ModeOption("state");
        // Mode 1 of the state option keeps only entry 4, the one still raised.
        activeOnly.setMode(1);
        assertEquals("4 Fan failure Raised (active);", titles(list(activeOnly).getState()));
        OidFilter sameEvent = new OidFilter("oid");
        // Filtering on event OID 2.0.2 keeps entry 2 alone, dropping the three entries with
        // another OID.
        sameEvent.setFilterOid(new EventOID("2.0.2"));
        assertEquals("2 User logged on Event;", titles(list(sameEvent).getState()));
        // Position 2 of the unfiltered list is entry 3, whose Cleared status gives
        // Severity.CLEARED.
        assertEquals(Severity.CLEARED, ((ReportEntry) list(null).getState().get(2)).getKind());
    }

    @Test
    public void aSecondReadingAddsNoDuplicates() throws Exception {
        // A second editor over the same log is pointed at the existing alarm log and started, and
        // the count staying at 4 shows that entries read again are not added twice.
        EventOidEditor again = log();
        again.setEventSink(alarms);
        AlarmScreensFixture.up(new Service[] { again });
        assertEquals(4, alarms.getAlarms().size());
    }

    /** The browser gets the log's report through both of its lists: the main window shows it once. */
    @Test
    public void theIgnoredEntryIsSaidOnceOverTheMainWindow() throws Exception {
        final JFrame main = new JFrame();
        String[] report = TextBuffer.buildInconsistencyReport("terminal", Arrays.asList(new String[] { "Event log entry 5 ignored." }));
        // Passing the report twice stands for both lists delivering the same warning. The instance
        // initializer sets the builder's window so onWarnings places its dialog over that frame.
        List twice = new ArrayList(Arrays.asList(report));
        twice.addAll(Arrays.asList(report));
        new RadioWmtBuilder() { { window = main; } }.onWarnings((String[]) twice.toArray(new String[0]));
        final JDialog[] shown = new JDialog[1];
        // Polls until a showing JDialog exists, keeping the last one found among all windows.
        AlarmScreensFixture.await(() -> {
            Window[] all = Window.getWindows();
            for (int i = 0; i < all.length; i++) if (all[i].isShowing() && all[i] instanceof JDialog) shown[0] = (JDialog) all[i];
            return shown[0] != null;
        });
        assertSame(main, shown[0].getOwner());
        String said = (String) ((JOptionPane) shown[0].getContentPane().getComponent(0)).getMessage();
        // The dialog is disposed on the event thread before the count is checked, so a failing
        // assertion does not leave it open.
        EventQueue.invokeAndWait(() -> shown[0].dispose());
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts
        // occurrences: a single occurrence gives two pieces.
        assertEquals(1, said.split("Event log entry 5 ignored.", -1).length - 1);
    }

    @Test
    public void eventsBeforeTheHistoryResetAreHidden() throws Exception {
        SortedFilterList list = list(null);
        // The reset instant, given in epoch milliseconds in UTC, lies after entries 1 and 2 and
        // before entries 3 and 4. onEvent(null) makes the list read its state again after the
        // store change.
        store.put(HistoryResetKey.RESET_DATE, CodecUtil.encodeDateAndTime(new ZonedDate(new Date(1709284200000L), TimeZone.getTimeZone("UTC"))));
        list.onEvent(null);
        assertEquals("3 Fan failure Cleared;4 Fan failure Raised (active);", titles(list.getState()));
    }

    @Test
    public void exportWritesTheSeparatorOfThePreferences() throws Exception {
        // The current separator is saved so the finally block can restore it, or remove the key if
        // none was set.
        String saved = EngOduPrefs.getString(PreferenceKey.CSV_SEPARATOR);
        EngOduPrefs.putString(PreferenceKey.CSV_SEPARATOR, ";");
        try {
            Kf csv = new Kf();
            csv.addRow(new Object[] { "INDEX", "NAME" });
            List events = list(null).getState();
            csv.addRow(new Object[] { "1", ((ReportEntry) events.get(0)).getName() });
            File file = File.createTempFile("events", ".csv");
            csv.export(file);
            // Each cell is quoted and cells are joined by the preference's separator, with a
            // newline between rows and none after the last.
            assertEquals("\"INDEX\";\"NAME\"\n\"1\";\"Fan failure\"", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            file.delete();
        } finally {
            if (saved == null) {
                // With no saved value, the key is removed through the private getPrefs accessor so
                // the preference is left unset as it was before.
                java.lang.reflect.Method prefs = EngOduPrefs.class.getDeclaredMethod("getPrefs");
                prefs.setAccessible(true);
                ((java.util.prefs.Preferences) prefs.invoke(null)).remove(PreferenceKey.CSV_SEPARATOR.value);
            }
            else EngOduPrefs.putString(PreferenceKey.CSV_SEPARATOR, saved);
        }
    }
}
