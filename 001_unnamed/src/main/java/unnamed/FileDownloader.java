package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

/**
 * Downloads a file over HTTP into the working directory and unpacks gzip files.
 */
public class FileDownloader {

    /**
     * The name without its last extension: "defs.xml.gz" gives "defs.xml".
     */
    public File stripExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps a name that starts with its only dot, such as ".profile",
        // unchanged, as well as a name with no dot. "a.b.gz" gives "a.b".
        return dot > 0 ? new File(file.getParentFile(), name.substring(0, dot)) : file;
    }

    /**
     * Fetches url into localName; an offset of 0 or more resumes a partial file from that byte, a
     * size of 0 or more must match the length of the result.
     */
    public File download(String url, long size, long offset, String localName)
        throws ConfigurationException {
        File file = new File(localName);
        try {
            URLConnection connection = new URL(url).openConnection();
            // A negative offset sends no Range header and fetches the whole file. An offset of 0
            // still sends "bytes=0-".
            if (offset >= 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            InputStream in = connection.getInputStream();
            // Appends only when offset is above 0. An offset of 0 or less rewrites the file from
            // the start.
            OutputStream out = new FileOutputStream(file, offset > 0);
            try {
                copy(in, out);
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            // Only the message of the IOException is kept.
            throw new ConfigurationException("Failed to download '" + url + "': " + e.getMessage());
        }
        // A negative size skips the check. The length compared is that of the whole file,
        // including any part already present.
        if (size >= 0 && file.length() != size) {
            throw new ConfigurationException("Downloaded file '" + url + "' has " + file.length()
                + " bytes, expected " + size + ".");
        }
        return file;
    }

    /**
     * Unpacks a gzip file next to it, under its name without the last extension.
     */
    public File gunzip(File packed) throws IOException {
        // The output goes next to the input, replacing any file of that name: "defs.xml.gz" gives
        // "defs.xml".
        File unpacked = stripExtension(packed);
        InputStream in = new GZIPInputStream(new FileInputStream(packed));
        OutputStream out = new FileOutputStream(unpacked);
        try {
            copy(in, out);
        } finally {
            in.close();
            out.close();
        }
        return unpacked;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream. With a non-empty buffer it never returns 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
