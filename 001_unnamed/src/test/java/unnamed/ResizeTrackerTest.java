/*
 * Checks that window bounds survive between runs through the preferences. A tracker stores a
 * panel's bounds after they change, and a second tracker applies them to a new panel. Unreadable
 * stored text must yield a default size, and closing must ask nothing when nothing is unsent or
 * the confirmation is hidden.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/** Window bounds kept in the preferences between runs. */
public class ResizeTrackerTest {
    private static final PreferenceKey KEY = PreferenceKey.MULTIPLE_WINDOW_LAYOUT_1;

    @Test
    public void movedWindowBoundsAreStoredAndApplied() throws Exception {
        final JPanel window = new JPanel();
        new ResizeTracker(window, new WindowBoundsStore(KEY));
        // Bounds are set on the event thread, where Swing components are changed.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window.setBounds(40, 30, 700, 500);
            }
        });
        // The test waits 1.5 s before reading, because the bounds are stored some time after the
        // change.
        Thread.sleep(1500);
        assertEquals("x40,y30,w700,h500", EngOduPrefs.getString(KEY));
        JPanel next = new JPanel();
        new ResizeTracker(next, new WindowBoundsStore(KEY)).applyBounds();
        assertEquals(new Rectangle(40, 30, 700, 500), next.getBounds());
    }

    @Test
    public void unreadableBoundsGiveTheCentredDefault() {
        // The default size depends on the screen, so the test is skipped when there is no display.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // The stored text lacks its h part, so it cannot be read; the default must be a real size
        // no larger than 880 by 660.
        EngOduPrefs.putString(KEY, "x1,y2,w3");
        Rectangle bounds = new WindowBoundsStore(KEY).getBounds();
        assertTrue(bounds.width <= 880 && bounds.height <= 660 && bounds.width > 3);
    }

    @Test
    public void closingWithoutUnsentChangesOrWhenHiddenAsksNothing() {
        assertTrue(CloseConfirmation.confirm(null, false));
        // The flag is cleared in finally so that later runs ask again.
        EngOduPrefs.setFlag(PreferenceKey.HIDE_CLOSE_CONFIRMATION_DIALOG, true);
        try {
            assertTrue(CloseConfirmation.confirm(null, true));
        } finally {
            EngOduPrefs.clearFlag(PreferenceKey.HIDE_CLOSE_CONFIRMATION_DIALOG);
        }
    }
}
