/*
 * Tests the parts table for module locations and the HTML page built from it. parts() creates the
 * table for one location, starts it and waits for it to load, and the page reads whatever table it
 * was given. The diagnostics fixture is started once for the whole class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Parts (DiagParts): the part labels of a module's locations, read from the stand-in, as a page. */
public class LabellingInfoPageTest {
    @BeforeClass
    public static void start() throws Exception {
        DiagnosticsFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        DiagnosticsFixture.stop();
    }

    private static ChannelStatusManager parts(Address2 location) throws InterruptedException {
        ChannelStatusManager table = new ChannelStatusManager(DiagnosticsFixture.context("parts"),
            DiagnosticsFixture.HOST, DiagnosticsFixture.place(location.label), DiagnosticsFixture.module(location), null);
        table.start();
        // Polls 100 times at 50 ms each; if loading has not finished by then, the assertion fails
        // with "parts read".
        for (int i = 0; i < 100 && !table.isLoaded(); i++) Thread.sleep(50);
        assertTrue("parts read", table.isLoaded());
        return table;
    }

    @Test
    public void showsThePartLabelOfTheModule() throws Exception {
        ChannelStatusManager table = parts(Address2.INU_ADDRESS_2);
        String page = new LabellingInfoPage(DiagnosticsFixture.context("page"), table).buildHtml();
        // The table is stopped once the page is built; sortedParts is still readable after
        // stopAll, as the next test relies on.
        table.stopAll();
        assertTrue(page, page.contains("Slot 1"));
        assertTrue(page, page.contains("PN-1001-01"));
        assertTrue(page, page.contains("S1234567"));
        assertTrue("yellow label", page.contains("bgcolor=\"#ffff00\""));
        assertTrue("legend", page.contains("Labelling Information"));
    }

    @Test
    public void aLocationWithoutPartDataShowsPlaceholders() throws Exception {
        ChannelStatusManager table = parts(Address2.INU_ADDRESS_4);
        table.stopAll();
        PartDescription[] parts = table.sortedParts();
        // A location with no part data still yields a single entry, with "Unknown" and four dashes
        // as placeholders.
        assertEquals(1, parts.length);
        assertEquals("Unknown", parts[0].label);
        assertEquals("----", parts[0].serialNumber);
    }

    @Test
    public void aTableNotYetReadHasNoPartInformation() {
        ChannelStatusManager table = new ChannelStatusManager(DiagnosticsFixture.context("parts"), DiagnosticsFixture.HOST,
            DiagnosticsFixture.place("slot1"), DiagnosticsFixture.module(Address2.INU_ADDRESS_2), null);
        // A table that was never started is not loaded, and the page says so instead of listing
        // parts.
        assertTrue(new LabellingInfoPage(DiagnosticsFixture.context("page"), table).buildHtml().contains("No part information"));
    }
}
