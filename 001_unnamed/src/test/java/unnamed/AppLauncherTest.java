/*
 * Exercises version checking and launching a new instance. The first test serves a version
 * document from a local HTTP server and checks that a changed served version makes the definitions
 * manager report the terminal as out of date and notify its listener. The two launch tests set the
 * "manager.executable" system property, check what the launched program receives or where it
 * writes, and restore the property in finally blocks so later tests see its earlier value. The
 * last test clicks through a restart dialog by component name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;

import org.junit.Assume;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** New instance and restart: the version change event and the address handed over. */
public class AppLauncherTest {
    /**
     * Read by the HTTP handler on each request, so changing it between the two isUpToDate calls
     * changes the version the terminal appears to run.
     */
    private static String version = "4.2.0";

    @Test
    public void changedTerminalVersionIsReported() throws Exception {
        // Port 0 lets the system pick a free port; it is read back with getAddress().getPort() and
        // handed to the definitions manager below.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/version.xml", new HttpHandler() {
            public void handle(HttpExchange x) throws java.io.IOException {
                // The body is one element whose attribute holds the current version, "4.2.0" at
                // first and "4.3.0" after the switch below.
                byte[] body = ("<embedded_version embedded_version=\"" + version + "\"/>").getBytes("UTF-8");
                // The declared length equals the byte count written, so the response ends exactly
                // after these bytes.
                x.sendResponseHeaders(200, body.length);
                OutputStream out = x.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        http.start();
        try {
            IpAddress2 terminal = new IpAddress2("127.0.0.1");
            ObjectDefinitionManager definitions = ObjectDefinitionManager.getInstance();
            definitions.setCurrentObject(terminal);
            // The manager is a single shared instance, so this port stays set for every later
            // caller until the finally block puts back 80.
            definitions.port = http.getAddress().getPort();
            // A one-element array lets the anonymous listener hand the event it receives back to
            // the test.
            final VersionChangeEvent[] seen = new VersionChangeEvent[1];
            definitions.addListener(new VersionChangeListener() {
                public void onVersionChanged(VersionChangeEvent event) {
                    seen[0] = event;
                }
            });
            assertTrue(definitions.isUpToDate(terminal));
            // Switching the served version makes the next check see a different version; the
            // assertion right after it expects the event to have been delivered by the time
            // isUpToDate returns.
            version = "4.3.0";
            assertFalse(definitions.isUpToDate(terminal));
            assertTrue(seen[0] != null);
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            http.stop(0);
            ObjectDefinitionManager.getInstance().port = 80;
        }
    }

    @Test
    public void pendingLaunchHandsTheAddressToTheNewInstance() {
        // Kept so the finally block can restore the property, or clear it if it was not set
        // before.
        String before = System.getProperty("manager.executable");
        System.setProperty("manager.executable", "true");
        try {
            AppLauncher.setPending(new IpAddress2("127.0.0.1"));
            AppLauncher.launchPending();
            // The pending address comes back from the temp data on the first read and null on the
            // second, so reading consumes the handover.
            assertEquals(new IpAddress2("127.0.0.1"), AppLauncher.readTempData());
            assertNull("read once", AppLauncher.readTempData());
        } finally {
            if (before == null) System.clearProperty("manager.executable");
            else System.setProperty("manager.executable", before);
        }
    }

    @Test
    public void newInstanceWritesWhereThisOneDoes() throws Exception {
        // a pipe that nothing reads blocks the new instance once it holds about 64 KB
        File seen = new File("target/launched-output");
        seen.delete();
        File script = new File("target/launch-output.sh");
        // The script writes the targets of its own stdout and stderr to a ".part" file and then
        // renames it, so once the final file exists its content is complete and never
        // half-written.
        Files.write(script.toPath(), ("#!/bin/sh\nout=$(readlink /proc/$$/fd/1 /proc/$$/fd/2)\necho \"$out\" > " + seen.getAbsolutePath() + ".part\n"
                + "mv " + seen.getAbsolutePath() + ".part " + seen.getAbsolutePath() + "\n").getBytes("UTF-8"));
        script.setExecutable(true);
        String before = System.getProperty("manager.executable");
        System.setProperty("manager.executable", script.getAbsolutePath());
        try {
            AppLauncher.launchDefault();
            // Polls up to 200 × 50 ms = 10 s for the renamed file.
            for (int i = 0; i < 200 && !seen.exists(); i++) Thread.sleep(50);
            // Builds the expected text from this JVM's own descriptors, one per line as readlink
            // prints them, so equality shows that the launched program writes to the same outputs
            // as this process.
            String ours = Files.readSymbolicLink(Paths.get("/proc/self/fd/1")) + "\n"
                    + Files.readSymbolicLink(Paths.get("/proc/self/fd/2")) + "\n";
            assertEquals(ours, new String(Files.readAllBytes(seen.toPath()), "UTF-8"));
        } finally {
            if (before == null) System.clearProperty("manager.executable");
            else System.setProperty("manager.executable", before);
        }
    }

    /**
     * Depth-first search for a button whose component name, not its label, equals name; it clicks
     * the first match and reports whether one was found.
     */
    private static boolean click(Container parent, String name) {
        for (Component c : parent.getComponents()) {
            if (c instanceof AbstractButton && name.equals(c.getName())) {
                ((AbstractButton) c).doClick();
                return true;
            }
            // A button is also a Container, so after the name check fails its children are
            // searched too.
            if (c instanceof Container && click((Container) c, name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void restartDialogKeepsTheChoiceMadeWithOk() {
        // Skipped rather than failed where there is no display, since the dialog needs one.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        RestartDialog dialog = new RestartDialog(null, VersionChangeEvent.getMessage());
        assertTrue(dialog.isRestartChoice());
        assertTrue(click(dialog, "closeRadio"));
        // Selecting the close radio alone leaves the stored choice at restart; only the OK click
        // below commits it.
        assertTrue("only OK stores the choice", dialog.isRestartChoice());
        assertTrue(click(dialog, "okButton"));
        assertTrue(dialog.isCloseChoice());
        dialog.dispose();
    }
}
