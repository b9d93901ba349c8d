package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

import stub.Terminal;

/** Auto-update against the stand-in: version.xml, the program files it names, the jar list. */
public class UpdateInfoTest {
    @Test
    public void namedFilesAreDownloadedOnceAndListed() throws Exception {
        // The file to publish is wherever JUnit's Test class was loaded from.
        Path jar = Paths.get(Test.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path data = Files.createTempFile("terminal", ".txt");
        Files.write(data, Arrays.asList("version embedded_version 9.9.9", "jar shell-update-check.jar " + jar));
        File local = new File("shell-update-check.jar");
        Terminal terminal = new Terminal(data, 0, 0, 0);
        try {
            String base = "http://127.0.0.1:" + terminal.httpPort() + "/";
            UpdateInfo info = new UpdateInfo(new FileDownloader2().downloadString(base + "version.xml"));
            info.parse();
            assertEquals("9.9.9", info.getVersion());
            assertEquals("Downloading 1 updated file(s)...", info.getStatusMessage());
            // A one-element array lets the anonymous listener keep the last percent it was given.
            final int[] percent = { 0 };
            info.download(base, new ProgressListener() {
                public void onPercent(int value) {
                    percent[0] = value;
                }

                public void onMessage(String text) {
                }
            });
            assertEquals(100, percent[0]);
            // The jar is saved under its listed name in the working directory, which is why the
            // size check reads local.
            assertEquals(Files.size(jar), local.length());
            assertEquals("127.0.0.1;shell-update-check.jar", new JarPathList("127.0.0.1", info.getJarPaths()).toString());
            // Parsing again after the download must see the local file as current.
            info = new UpdateInfo(new FileDownloader2().downloadString(base + "version.xml"));
            info.parse();
            assertEquals("No update required.", info.getStatusMessage());
        } finally {
            terminal.close();
            // Deleting the local copy keeps the next run from seeing it as already current.
            local.delete();
            Files.delete(data);
        }
    }
}
