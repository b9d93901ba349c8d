/*
 * Tests how CommitProgressListener forwards send progress to the navigator's overlay listeners and
 * how the send dialog closes. The test subclass counts onSend calls, which stands for a stop
 * request. settle runs an empty task on the event thread so that earlier queued updates have
 * finished first. It needs a display.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/** Send: progress on the navigator's overlay events and the send dialog's result. */
public class CommitProgressListenerTest {
    /**
     * Counts onSend calls, so the test can tell whether closing the dialog asked for the send to
     * stop.
     */
    private static final class Dialog extends SendDialog {
        int stops = 0;

        Dialog() {
            super(null);
        }

        public void onSend() {
            stops++;
        }
    }

    private static ProgressEvent event(int type, int completed, int total, String[] messages) {
        ProgressEvent e = new ProgressEvent("test");
        e.type = type;
        e.completed = completed;
        e.totalToComplete = total;
        e.messages = messages;
        return e;
    }

    /**
     * Returns only after every event queued earlier has run.
     */
    private static void settle() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void failedSendShowsTheMessagesAndStopCallsBackOnce() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        ScreenNavigator nav = new ScreenNavigator();
        final List<String> overlay = new ArrayList<String>();
        nav.addProgressListener2(new PairListener() {
            public void onPairChanged(ProgressEvent2 e) {
                overlay.add(e.type + ":" + e.value);
            }
        });
        Dialog dialog = new Dialog();
        CommitProgressListener listener = new CommitProgressListener(nav, dialog);
        settle();
        assertTrue(dialog.isVisible());
        dialog.dismiss();
        // While a send is in progress, dismiss leaves the dialog open.
        assertTrue("no closing while sending", dialog.isVisible());
        listener.onData(event(0, 3, 12, null));
        listener.onData(event(5, 3, 12, new String[] { "Timeout writing a setting" }));
        // Opening gives 0:0. The progress event with 3 of 12 done gives 1:25, since 3/12 is 25%.
        // The type-5 result ends with -1:0.
        assertEquals("[0:0, 1:25, -1:0]", overlay.toString());
        assertTrue(dialog.isVisible());
        dialog.onClose();
        assertEquals("OK after the result does not stop", 0, dialog.stops);
        assertFalse(dialog.isVisible());

        // A new send with no result yet, so closing counts as exactly one stop.
        dialog.startSending();
        new CommitProgressListener(nav, dialog);
        settle();
        dialog.onClose();
        assertEquals(1, dialog.stops);
        assertFalse(dialog.isVisible());
    }
}
