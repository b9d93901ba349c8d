/*
 * Tests the main window's screen history and the actions it switches through ActionManager as a
 * listener. Moving with true records the left screen in a back history kept to ten entries. Back
 * and forward return screens to visit, and a new screen clears the forward list. The second test
 * checks that Send and Stop follow pause and resume, and that Send throbs for modified models only
 * while gated.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Back/Forward history of the main window and the actions it switches. */
public class ScreenNavigatorTest {
    private static ScreenIdentifier screen(int i) {
        return new ScreenIdentifier("Screen" + i);
    }

    @Test
    public void keepsTenScreensAndDrivesBackForwardActions() {
        ActionManager actions = ActionManager.getInstance();
        ScreenNavigator nav = new ScreenNavigator();
        nav.addListener(actions);
        // Returns true when the screen changes; the same screen again returns false.
        assertTrue(nav.setCurrentScreen(screen(0), true));
        for (int i = 1; i < 12; i++) {
            assertTrue(nav.setCurrentScreen(screen(i), true));
        }
        assertFalse("same screen again", nav.setCurrentScreen(screen(11), true));
        assertTrue(actions.getAction("FileBackPage").isEnabled());
        // 11 screens were left: the oldest (Screen0) dropped out of the history of 10
        for (int i = 10; i >= 1; i--) {
            // back yields Screen10 down to Screen1, newest first. Moving with false keeps each
            // step back from being recorded as a new visit.
            ScreenIdentifier back = nav.back();
            assertEquals(screen(i), back);
            nav.setCurrentScreen(back, false);
        }
        // With the back history empty, Back is disabled and Forward enabled.
        assertNull(nav.back());
        assertFalse(actions.getAction("FileBackPage").isEnabled());
        assertTrue(actions.getAction("FileForwardPage").isEnabled());
        // After going back to Screen1, forward offers Screen2.
        assertEquals(screen(2), nav.forward());
        nav.setCurrentScreen(screen(2), false);
        // a new screen clears the forward list
        nav.setCurrentScreen(screen(20), true);
        assertNull(nav.forward());
        assertFalse(actions.getAction("FileForwardPage").isEnabled());
    }

    @Test
    public void sendFollowsPauseAndModifiedModels() {
        ActionManager actions = ActionManager.getInstance();
        ScreenNavigator nav = new ScreenNavigator();
        nav.addListener(actions);
        // resume enables Send and disables Stop, and pause reverses both.
        nav.resume();
        assertTrue(actions.getAction("FileCommitAll").isEnabled());
        assertFalse(actions.getAction("ConfStop").isEnabled());
        // Modified models make Send throb only while gated; after setGated(false), the same update
        // gives FALSE.
        nav.updateEnabled(true);
        assertEquals(Boolean.TRUE, actions.getAction("FileCommitAll").getValue("Throbbing"));
        nav.pause();
        assertFalse(actions.getAction("FileCommitAll").isEnabled());
        assertTrue(actions.getAction("ConfStop").isEnabled());
        nav.setGated(false);
        nav.updateEnabled(true);
        assertEquals(Boolean.FALSE, actions.getAction("FileCommitAll").getValue("Throbbing"));
        // no action shows the remote state: the flag is ignored
        nav.setFlag(NavigationState.remoteEnabled, true);
    }
}
