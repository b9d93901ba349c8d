package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.xml.transform.TransformerException;

/**
 * A backup of the terminal's configuration: a zip file holding the terminal's settings (software
 * versions and IP interfaces, TerminalConfig's XML) and the restore lines the terminal takes on
 * its restore port.
 */
public final class RestoreFile {
    private static final String SETTINGS = "settings.xml";
    private static final String LINES = "configuration.txt";

    public final File file;
    public final TerminalConfig config;
    private final ZipFile zip;
    private final int lineCount;

    /** Opens a backup; IOException when the file is not one. */
    public RestoreFile(File file) throws IOException {
        this.file = file;
        // The zip stays open for getActiveStream; close releases it.
        zip = new ZipFile(file);
        try {
            ZipEntry settings = zip.getEntry(SETTINGS);
            // Both entries must be present before anything is parsed.
            if (settings == null || zip.getEntry(LINES) == null)
                throw new IOException("'" + file.getName() + "' is not a backup file.");
            InputStream in = zip.getInputStream(settings);
            try {
                config = new TerminalConfig(in);
            } finally {
                in.close();
            }
            int n = 0;
            // Reads the whole restore entry once to count its lines, which getLineCount reports.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getActiveStream()));
            while (reader.readLine() != null) n++;
            reader.close();
            lineCount = n;
        } catch (IOException e) {
            zip.close();
            throw e;
        } catch (Exception e) {
            zip.close();
            throw new IOException("'" + file.getName() + "' is not a backup file: " + e.getMessage());
        }
    }

    /** The number of restore lines (the replies the terminal sends). */
    public final int getLineCount() {
        return lineCount;
    }

    /** The restore lines, one a line. */
    public final InputStream getActiveStream() throws IOException {
        // A new stream on each call; the caller closes it.
        return zip.getInputStream(zip.getEntry(LINES));
    }

    public final void close() throws IOException {
        zip.close();
    }

    /** Writes a backup of the settings and restore lines. */
    public static void write(File file, TerminalConfig config, String lines) throws IOException, TransformerException {
        String settings = config.toXmlString();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        try {
            out.putNextEntry(new ZipEntry(SETTINGS));
            out.write(settings.getBytes("UTF-8"));
            // putNextEntry ends the settings entry; the settings are written as UTF-8, the restore
            // lines as US-ASCII.
            out.putNextEntry(new ZipEntry(LINES));
            out.write(lines.getBytes("US-ASCII"));
            out.closeEntry();
        } finally {
            out.close();
        }
    }
}
