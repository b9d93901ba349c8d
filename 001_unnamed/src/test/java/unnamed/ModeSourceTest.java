/*
 * Checks a terminal capability source, its remote launch menu and the summary's bundle panel, with
 * one shared diagnostics fixture started before the class's tests and stopped after them. The
 * capability tests feed values into the source through a TerminalModuleSetup that is built around
 * that same source. They compare the read values, and the fallbacks for codes the source does not
 * recognise, against expected mode, module type and availability. The menu test records the screen
 * named in the event that a clicked item sends through the ActionManager singleton. The panel
 * tests check layout and repainting without any terminal data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Terminal summary (DiagTerminalSummary): the terminal's capabilities as the stand-in reports them. */
public class ModeSourceTest {
    @BeforeClass
    public static void start() throws Exception {
        DiagnosticsFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        DiagnosticsFixture.stop();
    }

    @Test
    public void readsTerminalTypeNameAndProtection() throws Exception {
        ModeSource caps = new ModeSource(DiagnosticsFixture.context("caps"));
        // The setup wraps caps itself and is set as its model before load, so loading has a route
        // to deliver values into caps.
        caps.setModel(new TerminalModuleSetup("caps", DiagnosticsFixture.HOST, DiagnosticsFixture.place("terminal"), caps));
        DiagnosticsFixture.load(caps);
        assertEquals(Category.INU, caps.getMode());
        assertEquals("Radio Terminal", caps.getTypeName());
        assertEquals(PlugInType.STANDARD, caps.getModuleType());
        assertTrue(caps.isAvailable());
    }

    @Test
    public void theLaunchMenuOpensTheScreensOfTheClickedModule() {
        // A one-element array lets the anonymous listener hand back a value, since it may only
        // capture effectively final locals.
        final ScreenIdentifier[] opened = new ScreenIdentifier[1];
        ActionManager.getInstance().addListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                opened[0] = ((ShowScreenEvent) e).screen;
            }
        });
        Device module = DiagnosticsFixture.module(Address2.INU_ADDRESS_2);
        java.util.List items = new RemoteLaunchMenu(DiagnosticsFixture.context("menu")).createItems(module);
        assertEquals(6, items.size());
        // Index 4 is the fifth of the six items, the one labelled "Parts".
        javax.swing.JMenuItem parts = (javax.swing.JMenuItem) items.get(4);
        assertEquals("Parts", parts.getText());
        // The assertion right after relies on the ShowScreenEvent reaching the listener before
        // doClick returns.
        parts.doClick();
        assertEquals(new ScreenIdentifier("DiagParts", module), opened[0]);
    }

    @Test
    public void unknownModuleTypeAndAvailabilityFallBack() {
        ModeSource caps = new ModeSource(DiagnosticsFixture.context("caps"));
        // Availability is set true first, so the false read at the end shows that the unknown
        // availability value reset it.
        caps.setAvailable(true);
        TerminalModuleSetup setup = new TerminalModuleSetup("caps", DiagnosticsFixture.HOST, DiagnosticsFixture.place("terminal"), caps);
        IntegerDataItem type = new IntegerDataItem(setup.openReader(), AlarmKind.TERMINAL_TYPE, 0);
        type.value = 2;
        IntegerDataItem availability = new IntegerDataItem(setup.openReader(), AlarmKind.PROTECTION_AVAILABILITY, 0);
        availability.value = 99;
        IntegerDataItem module = new IntegerDataItem(setup.openReader(), AlarmKind.MODULE_TYPE, 0);
        module.value = 99;
        DisplayString name = new DisplayString(setup.openReader(), AlarmKind.PRODUCT_NAME, 1);
        name.setText("IDU 300");
        // The product name is given as input before the type, availability and module items are
        // given as output.
        setup.handleInput(new Object[] {name});
        setup.handleOutput(new Object[] {type, availability, module});
        assertEquals(PlugInType.UNKNOWN, caps.getModuleType());
        assertEquals(false, caps.isAvailable());
        // With terminal type 2 and this product name the mode is INUE rather than the INU of the
        // loaded case.
        assertEquals(Category.INUE, caps.getMode());
    }

    @Test
    public void aSummaryWithOnlyItsFooterStillLaysOut() {
        // Only the margin item is added, so the layout must size a panel that has no other child.
        javax.swing.JPanel summary = new javax.swing.JPanel(new MarginLayout());
        summary.add(new BundlePanel(), MarginLayout.MARGIN_ITEM);
        assertTrue(summary.getPreferredSize().height >= 0);
    }

    @Test
    public void newBundlesOnAShownSummaryArePainted() throws Exception {
        final BundlePanel bundles = new BundlePanel();
        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.add(bundles);
        frame.setSize(200, 200);
        frame.setVisible(true);
        final java.awt.Rectangle[] dirty = new java.awt.Rectangle[1];
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            // Clearing the dirty region first means anything dirty afterwards comes from
            // setBundles alone, even for an empty array.
            javax.swing.RepaintManager.currentManager(bundles).markCompletelyClean(bundles);
            bundles.setBundles(new Bundle[0]);
            dirty[0] = javax.swing.RepaintManager.currentManager(bundles).getDirtyRegion(bundles);
        });
        frame.dispose();
        assertFalse(dirty[0].isEmpty());
    }
}
