package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Protection (ConfEditProtection): the protection pairs of the terminal through its models, with
 * the unit protection model that the program's start loads. The stand-in's protection data has a
 * second data module in slot 3 and no unit protection, so two modules can be paired.
 */
public class ProtectionConfigTest {
    private static final ConfigKeys[] KEYS = {ConfigKeys.PROTECTION_CONFIG, ConfigKeys.PROTECTION_TABLE, ConfigKeys.REDUNDANCY};
    private static ModelSet models;

    @BeforeClass
    public static void start() throws Exception {
        CircuitsFixture.start(Paths.get("stubs/terminal/protection.txt"));
        models = CircuitsFixture.load(ProtectionConfigTest.class, KEYS);
    }

    @AfterClass
    public static void stop() throws Exception {
        CircuitsFixture.stop();
    }

    private static ProtectionConfig config() {
        return (ProtectionConfig) models.findModel(new ModelIdentifier(ConfigKeys.PROTECTION_CONFIG, ProtectionLevel.TERMINAL));
    }

    private static ProtectionTable table() {
        return (ProtectionTable) models.findModel(new ModelIdentifier(ConfigKeys.PROTECTION_TABLE, ProtectionLevel.TERMINAL));
    }

    private static ExtendedDescriptor item(String label) {
        ExtendedDescriptor[] all = config().getItems();
        for (int i = 0; i < all.length; i++) if (all[i].getLabel().equals(label)) return all[i];
        throw new AssertionError("no item " + label + " in " + Arrays.asList(all));
    }

    /** Protects the data module of slot 2 with the one of slot 3, swaps them, sends, reads back, breaks. */
    @Test
    public void protectSwapAndBreak() throws Exception {
        ExtendedDescriptor link = item("Link [Slot 1]");
        ExtendedDescriptor first = item("Data [Slot 2]");
        ExtendedDescriptor second = item("Data [Slot 3]");
        assertEquals(0, link.resolveSeries(first).length);
        assertEquals(Arrays.asList(ProtectionType.TRIBUTARY_PROTECTION, ProtectionType.TRIBUTARY_ALWAYS_ON),
            Arrays.asList(first.resolveSeries(second)));

        config().create(first, second, ProtectionType.TRIBUTARY_PROTECTION);
        ExtendedDescriptor pair = item("Data [Slot 2 + Slot 3]");
        assertTrue(pair.isActive());
        assertEquals(ComponentType.DATA_PROT_TRIB, pair.getRange());
        assertEquals(2, ((Device) pair).getState().length);
        config().swapPrimaryAndSecondary(pair);
        assertEquals(2, config().getItems().length);
        CircuitsFixture.send(table());
        String values = CircuitsFixture.terminalValues();
        assertTrue(values, values.contains("terminal,PAIR_TYPE,1,\"7\""));
        assertTrue(values.contains("terminal,PAIR_A_CONTEXT,1,\"slot3\""));
        assertTrue(values.contains("terminal,PAIR_B_CONTEXT,1,\"slot2\""));

        models = CircuitsFixture.refresh(ProtectionConfigTest.class, KEYS);
        CircuitsFixture.eventually("pair read back", () -> table().size() == 1);
        assertEquals(ProtectionType.TRIBUTARY_PROTECTION, table().getPair(0).getPolicy());
        assertEquals("slot3", table().getPair(0).getContextA().getLabel());

        config().breakProtection(item("Data [Slot 3 + Slot 2]"));
        assertFalse(item("Data [Slot 2]").isActive());
        CircuitsFixture.send(table());
        assertTrue(CircuitsFixture.terminalValues().contains("terminal,PAIR_TYPE,1,\"0\""));
    }

    /** Refresh reads the table again though another client keeps it (the partner menu does): the unsent pair goes, a new one is pending for Send. */
    @Test
    public void refreshWhileKept() throws Exception {
        CircuitsFixture.load(new Object(), new ConfigKeys[] {ConfigKeys.PROTECTION_TABLE});
        table().addPair(item("Data [Slot 2]").getSource(), item("Data [Slot 3]").getSource(), ProtectionType.TRIBUTARY_PROTECTION);
        models = CircuitsFixture.refresh(ProtectionConfigTest.class, KEYS);
        CircuitsFixture.eventually("table read again", () -> table().size() == 0);
        table().addPair(item("Data [Slot 2]").getSource(), item("Data [Slot 3]").getSource(), ProtectionType.TRIBUTARY_PROTECTION);
        assertTrue(table().isEnabled());
        table().removePair(table().getPair(0).getPrimaryContext());
    }

    /** Down in the dialog's partner list when no module can be the partner: nothing is selected. */
    @Test
    public void downWithNoPartners() throws Exception {
        ProtectionDialog dialog = new ProtectionDialog(item("Data [Slot 2]"), new ExtendedDescriptor[0], config());
        ListPanel partners = ProtectionDialog.partnerListOf(dialog);
        partners.getKeyListeners()[0].keyPressed(new KeyEvent(partners, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
        assertNull(partners.getSelected());
        dialog.dispose();
    }

    /** A module pairs once; a pair's own contexts are refused; no pair with unit protection set. */
    @Test
    public void refusedPairs() throws Exception {
        ProtectionTable table = table();
        ExtendedDescriptor first = item("Data [Slot 2]");
        try {
            table.addPair(first.getSource(), first.getSource(), ProtectionType.TRIBUTARY_PROTECTION);
            fail("a module with itself");
        } catch (IllegalArgumentException expected) {
        }
        try {
            table.addPair(first.getSource(), item("Data [Slot 3]").getSource(), ProtectionType.NON_PROTECTED);
            fail("no protection type");
        } catch (IllegalArgumentException expected) {
        }
        table.setUnitProtection(ProtectionType.TRIBUTARY_PROTECTION_ALT);
        try {
            table.addPair(first.getSource(), item("Data [Slot 3]").getSource(), ProtectionType.TRIBUTARY_PROTECTION);
            fail("unit protection is set");
        } catch (IllegalArgumentException expected) {
        } finally {
            table.setUnitProtection(ProtectionType.NON_PROTECTED);
        }
        assertEquals(0, table.size());
    }
}
