/*
 * Builds the program's menu bar and tool bar in real Swing frames and checks them against the
 * shared ActionManager singleton. Each menu test goes through install, which sets a MenuListener
 * on a MenuBuilder before the bar is built, and then reads the bar back by menu text and item
 * name. The listener passed in decides which menus appear. The last test adds launch actions after
 * the bar exists and runs a shell script named by a system property.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** Menu bar and tool bar built from the ActionManager's actions. */
public class MenuBuilderTest {
    /**
     * Every test needs a display; in a headless run the assumption marks the tests as skipped
     * rather than failed, since creating a JFrame would throw HeadlessException.
     */
    @Before
    public void display() {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    }

    private static JMenuBar install(MenuListener listener) {
        return install(new MenuBuilder(), listener);
    }

    /**
     * The listener must be set before installMenuBar because it shapes the menus that get built;
     * the frame is disposed at once but keeps its JMenuBar, which is all the tests read.
     */
    private static JMenuBar install(MenuBuilder builder, MenuListener listener) {
        builder.menuListener = listener;
        JFrame frame = new JFrame();
        builder.installMenuBar(frame);
        frame.dispose();
        return frame.getJMenuBar();
    }

    /**
     * Joins the top-level menu texts with commas, e.g. "File,Edit,Help", so one assertion checks
     * both which menus appear and their order.
     */
    private static String texts(JMenuBar bar) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            s.append(i > 0 ? "," : "").append(bar.getMenu(i).getText());
        }
        return s.toString();
    }

    private static JMenuItem item(JMenu menu, String name) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            // getItem returns null at separators, so the null check steps over them.
            if (menu.getItem(i) != null && name.equals(menu.getItem(i).getName())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError(name + " not in " + menu.getText());
    }

    @Test
    public void menusCarryTheActionsAndShowScreens() {
        // The commit item must hold the very Action instance registered in the ActionManager, so
        // that enabling the action there also reaches the menu.
        JMenuBar bar = install(new MenuBuilder2(true));
        assertEquals("File,Edit,Installation,Configuration,Diagnostics,Help", texts(bar));
        JMenuItem send = item(bar.getMenu(0), "FileCommitAllMenuItem");
        assertSame(ActionManager.getInstance().getAction("FileCommitAll"), send.getAction());
        item(bar.getMenu(3), "ConfEditEnableSecurityMenuItem");
        item(bar.getMenu(3), "ConfEditUnitProtectionMenuItem");
        final List<ActionEvent> events = new ArrayList<ActionEvent>();
        ActionManager.getInstance().addListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                events.add(e);
            }
        });
        // Clicking a screen item sends a ShowScreenEvent, which carries the screen name, to the
        // ActionManager's listeners.
        item(bar.getMenu(3), "ConfEditInformationMenuItem").doClick();
        assertEquals("ConfEditInformation", ((ShowScreenEvent) events.get(0)).screen.screenName);
    }

    @Test
    public void securityOnlyMenusWhenSecurityIsOff() {
        // With security off, Installation and Diagnostics are gone, so Configuration moves to
        // index 2 and holds only two items.
        JMenuBar bar = install(new SecurityConfigSection());
        assertEquals("File,Edit,Configuration,Help", texts(bar));
        assertEquals(2, bar.getMenu(2).getItemCount());
        item(bar.getMenu(2), "ConfEditSecurityMenuItem");
    }

    @Test
    public void toolBarButtonsFollowTheirActions() {
        StandardToolBar bar = new StandardToolBar(ActionManager.getInstance());
        Component commit = null;
        for (int i = 0; i < bar.getComponentCount(); i++) {
            if ("ToolbarCommitButton".equals(bar.getComponent(i).getName())) {
                commit = bar.getComponent(i);
            }
        }
        // The button is bound to FileCommitAll, so turning the action on and off must show on the
        // button in both directions.
        ActionManager.getInstance().getAction("FileCommitAll").setEnabled(true);
        assertEquals(true, commit.isEnabled());
        ActionManager.getInstance().getAction("FileCommitAll").setEnabled(false);
        assertEquals(false, commit.isEnabled());
    }

    @Test
    public void newMenuStartsAPlainInstanceInItsOwnGroup() throws Exception {
        MenuBuilder builder = new MenuBuilder();
        JMenuBar bar = install(builder, new MenuBuilder2(true));
        // The actions land in a submenu at the top of File; the LAUNCH_DEFAULT one comes first
        // even though it is added second, and a separator splits the two launch modes.
        builder.addAction("IDU Partner", LaunchMode.LAUNCH_IDU, value -> { }, null);
        builder.addAction("Terminal...", LaunchMode.LAUNCH_DEFAULT, new DefaultActionHandler(), null);
        JMenu launches = (JMenu) bar.getMenu(0).getItem(0);
        assertEquals("Terminal...", launches.getItem(0).getText());
        assertNull("separator between the groups", launches.getItem(1));
        assertEquals("IDU Partner", launches.getItem(2).getText());
        Path started = Files.createTempDirectory("launch").resolve("started");
        // The script only touches "started", so once that file exists the click has run the
        // executable named by manager.executable; this needs /bin/sh.
        Path script = Files.write(started.resolveSibling("launch.sh"), ("#!/bin/sh\ntouch " + started + "\n").getBytes());
        script.toFile().setExecutable(true);
        System.setProperty("manager.executable", script.toString());
        try {
            launches.getItem(0).doClick();
            TerminalFixture.eventually("new instance started", () -> Files.exists(started));
            assertFalse("no address handed over", new File("temp.data").exists());
        } finally {
            System.clearProperty("manager.executable");
        }
    }
}
