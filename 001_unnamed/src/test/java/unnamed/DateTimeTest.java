package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Date and time (ConfEditTime): clock, manual time, NTP servers and Synchronize Now through the stand-in. */
public class DateTimeTest {
    private TimeModel clock;
    private TimeZoneModel settings;
    private ConfigPanel status;
    private ObjectList servers;
    private IpAddressTablePanel ntp;

    @Before
    public void start() throws Exception {
        TerminalModels.start();
        clock = new TimeModel(TerminalModels.HOST, TerminalModels.PLACE, TerminalModels.context("clock"));
        clock.setRefreshInterval(500);
        TerminalModels.load(clock);
        settings = new TimeZoneModel(clock, TerminalModels.context("time"));
        settings.setModel(new DateTimeCommand("time", TerminalModels.HOST, TerminalModels.PLACE, settings));
        TerminalModels.load(settings);
        status = new ConfigPanel(TerminalModels.context("ntpStatus"), TerminalModels.HOST, TerminalModels.PLACE);
        status.setRefreshInterval(300);
        TerminalModels.load(status);
        readServers();
    }

    /**
     * Builds a new list and table panel each time, so nothing from before a send is carried over.
     */
    private void readServers() throws InterruptedException {
        servers = new ObjectList(TerminalModels.context("servers"), status);
        servers.setModel(new NtpServerCommand("servers", TerminalModels.HOST, TerminalModels.PLACE, servers));
        ntp = new IpAddressTablePanel(TerminalModels.context("ntp"), servers);
        TerminalModels.load(servers);
        TerminalModels.load(ntp);
    }

    @After
    public void stop() throws Exception {
        clock.onStop();
        status.onStop();
        TerminalModels.stop();
    }

    @Test
    public void sendsAnEnteredDateTimeAndZone() throws Exception {
        assertEquals(0, settings.getLevel());
        assertTrue(Math.abs(clock.getDetails().date.getTime() - System.currentTimeMillis()) < 5000);
        TimeZone zone = TimeZone.getTimeZone("Pacific/Auckland");
        Calendar entered = new GregorianCalendar(zone);
        // Clearing first also sets the milliseconds to zero, so the entered instant is exactly
        // 08:30:00 in Auckland.
        entered.clear();
        entered.set(2030, Calendar.JANUARY, 15, 8, 30, 0);
        settings.setLevel(3);
        settings.setSettings(new ZonedDate(entered.getTime(), zone));
        TerminalModels.send(settings);
        long shown = clock.getDetails().date.getTime();
        // The clock must show a time from the entered instant up to 10 s after it.
        assertTrue("clock moved to the entered time, " + clock.getDetails().date,
            shown >= entered.getTimeInMillis() && shown < entered.getTimeInMillis() + 10000);
    }

    @Test
    public void leavingTheTimeSendsNothing() throws Exception {
        settings.setLevel(0);
        TerminalModels.send(settings);
        assertTrue(Math.abs(clock.getDetails().date.getTime() - System.currentTimeMillis()) < 5000);
        try {
            // Level 4 is out of range and refused.
            settings.setLevel(4);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void editsAndSendsTheNtpServers() throws Exception {
        assertEquals("[10.11.0.20, 10.11.0.21]", Arrays.asList(servers.getItems()).toString());
        assertFalse(ntp.isPopulated());
        ntp.appendDefaultRow();
        ntp.getTableModel().setValueAt(new IpAddress2("10.11.0.22"), 2, 1);
        ntp.setEditable(true);
        ntp.getSelectionModel().setSelectionInterval(0, 0);
        ntp.removeSelected();
        TerminalModels.send(servers);
        readServers();
        assertEquals("[10.11.0.21, 10.11.0.22]", Arrays.asList(servers.getItems()).toString());
        assertTrue(ntp.isPopulated());
        ntp.appendDefaultRow();
        ntp.appendDefaultRow();
        ntp.appendDefaultRow();
        // The two stored servers plus three new rows make five, the most allowed.
        assertFalse("five servers at most", ntp.canAddRow());
    }

    @Test
    public void synchronizeNowRunsAnUpdateOnTheTerminal() throws Exception {
        assertEquals(NtpStatus.IDLE, status.getModel());
        settings.setLevel(1);
        settings.setSettings(new ZonedDate(new java.util.Date(0), TimeZone.getTimeZone("GMT")));
        settings.setLevel(3);
        TerminalModels.send(settings);
        // Sending the epoch sets the clock to within 10 s of 0.
        assertTrue(clock.getDetails().date.getTime() < 10000);
        ntp.getState();
        // Waits up to 40 × 100 ms for the status at index 2, after which the clock should be back
        // near the current time.
        for (int i = 0; i < 40 && status.getModel() != NtpStatus.fromIndex(2); i++) Thread.sleep(100);
        assertEquals("Time updated from time server", status.getModel().description);
        assertTrue("clock set from the time server", Math.abs(clock.getDetails().date.getTime() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void aSendWithNothingToWriteDoesNotRepeatAnEarlierError() {
        final boolean[] success = new boolean[1];
        TerminalModule module = new TerminalModule("idle", TerminalModels.HOST, TerminalModels.PLACE) {
            public boolean isReady() { return false; }
            public boolean isSynchronousReady() { return false; }
            public void onFinished(boolean complete, boolean ok) { success[0] = ok; }
        };
        module.addError("refused");
        // The module is never ready, so there is nothing to write. The finish still reports
        // success despite the earlier error.
        module.setLevel(2);
        assertTrue(success[0]);
    }
}
