/*
 * Drives the unit protection panel against the terminal that TerminalFixture starts once for the
 * class. unit builds the panel with a protection table, a started partner reader and a capability
 * source; load adds a mode reader, starts it and polls until the mode is read. Tests read the
 * role, the protection type and the partner, write a new role and read it back through fresh
 * panels, and check that refused roles and types leave the unit unchanged. Reads and writes
 * complete asynchronously, so results are polled with sleeps up to a fixed limit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Unit protection (ConfEditUnitProtection): the unit's role and partner through the stand-in terminal. */
public class RedundancyPanelTest {
    /**
     * Both the mode reader and the partner reader use this terminal address.
     */
    private static final Address PLACE = TerminalFixture.place("terminal");

    @BeforeClass
    public static void start() throws Exception {
        TerminalFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        TerminalFixture.stop();
    }

    /**
     * The availability flag decides whether a role can be set at all.
     */
    private static ModeSource capabilities(boolean available) {
        ModeSource caps = new ModeSource(TerminalFixture.context("caps"));
        caps.setAvailable(available);
        return caps;
    }

    private static RedundancyPanel unit(ModeSource caps) {
        // The table and the panel share caps, so one availability flag governs both.
        ProtectionTable table = new ProtectionTable(TerminalFixture.context("pairs"), new TerminalModels.NoComponents(), caps);
        PairedValuePanel partners = new PairedValuePanel(TerminalFixture.context("partners"));
        partners.setModel(new PairedValuePanel.Reader("partners", TerminalFixture.HOST, PLACE, partners));
        // The partner reader starts before the panel is built, so the partner address can arrive
        // while the unit mode is still being read.
        partners.start();
        return new RedundancyPanel(TerminalFixture.context("unit"), TerminalFixture.HOST, table, partners, caps);
    }

    private static RedundancyPanel load(ModeSource caps) throws InterruptedException {
        RedundancyPanel unit = unit(caps);
        unit.setModel(new ProtectionModeItem("unit", TerminalFixture.HOST, PLACE, unit));
        unit.start();
        // Polls up to 100 times at 50 ms, about five seconds; isSelectable turns true once the
        // mode has been read.
        for (int i = 0; i < 100 && !unit.isSelectable(); i++) Thread.sleep(50);
        assertTrue("unit protection mode read", unit.isSelectable());
        return unit;
    }

    @Test
    public void readsRoleAndPartnerAndWritesTheNewRole() throws Exception {
        ModeSource caps = capabilities(true);
        RedundancyPanel unit = load(caps);
        assertEquals(UnitRole.primaryUnit, unit.getUnitRole());
        assertEquals(ProtectionType.TRIBUTARY_PROTECTION_ALT, unit.getHistory());
        // The partner arrives through its own reader, so it is awaited separately from the mode.
        for (int i = 0; i < 100 && unit.getActiveConfig() == null; i++) Thread.sleep(50);
        assertEquals("127.0.0.2", unit.getActiveConfig().getText());

        // setPrimary(false) selects the secondary role, followed by an open and close of the
        // panel. The loop below then reads the role back from the terminal.
        unit.setPrimary(false);
        unit.onOpen();
        unit.onClose();
        UnitRole read = null;
        // Each try loads a fresh panel, up to 20 tries 100 ms apart, until the terminal reports
        // the secondary role.
        for (int i = 0; i < 20 && read != UnitRole.secondaryUnit; i++) {
            Thread.sleep(100);
            read = load(caps).getUnitRole();
        }
        assertEquals(UnitRole.secondaryUnit, read);
        // The partner shown by the first panel must change along with the role.
        assertEquals("127.0.0.3", unit.getActiveConfig().getText());
    }

    /** The unit protection as the program's start reads it (with the pairs): nothing to send. */
    @Test
    public void readingTheUnitProtectionLeavesNothingToSend() throws Exception {
        // Builds the REDUNDANCY model through the model manager, as at program start, and waits
        // until every model is valid. Reading alone must leave the manager unmodified.
        ComponentModelManager terminal = TerminalFixture.manager(TerminalFixture.ip);
        ModelIdentifier unit = new ModelIdentifier(ConfigKeys.REDUNDANCY, ProtectionLevel.TERMINAL);
        ModelSet models = terminal.buildModelSet(new ModelIdentifier[] {unit}, null);
        terminal.putModelData(this, models, new DataListener[0]);
        TerminalFixture.eventually("unit protection read", models::isAllValid);
        assertEquals(ProtectionType.TRIBUTARY_PROTECTION_ALT, ((RedundancyPanel) models.findModel(unit)).getHistory());
        assertFalse(terminal.isModified());
    }

    @Test
    public void refusesARoleWhileProtectionIsUnavailable() {
        // With protection unavailable, setPrimary throws IllegalStateException, and the unit stays
        // stand-alone with no partner.
        RedundancyPanel unit = unit(capabilities(false));
        try {
            unit.setPrimary(true);
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(UnitRole.standAlone, unit.getUnitRole());
        assertFalse(unit.hasPartner());
    }

    @Test
    public void refusesAProtectionTypeOtherThanTheTwoUnitTypes() {
        RedundancyPanel unit = unit(capabilities(true));
        unit.setPrimary(true);
        try {
            // HOT_STANDBY is not one of the two unit types and is refused, while
            // TRIBUTARY_ALWAYS_ON_ALT is accepted. unprotect then returns the unit to standAlone
            // with NON_PROTECTED.
            unit.setProtectionType(ProtectionType.HOT_STANDBY);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        unit.setProtectionType(ProtectionType.TRIBUTARY_ALWAYS_ON_ALT);
        assertEquals(ProtectionType.TRIBUTARY_ALWAYS_ON_ALT, unit.getHistory());
        unit.unprotect();
        assertEquals(UnitRole.standAlone, unit.getUnitRole());
        assertEquals(ProtectionType.NON_PROTECTED, unit.getHistory());
    }

    @Test
    public void unknownModeFromTheTerminalFallsBackToStandAlone() {
        RedundancyPanel unit = unit(capabilities(true));
        ProtectionModeItem item = new ProtectionModeItem("unit", TerminalFixture.HOST, PLACE, unit);
        // The mode item is fed directly, without the terminal. 7 is no known mode, so the role
        // must fall back to standAlone.
        IntegerDataItem mode = new IntegerDataItem(item.openReader(), AlarmKind.unitProtectionMode, 0);
        mode.value = 7;
        item.handleOutput(new Object[] {mode});
        assertEquals(UnitRole.standAlone, unit.getUnitRole());
    }
}
