/*
 * Parses the version XML lazily and keeps the result. parse() fills the parallel jars and sizes
 * arrays and counts the files that are not current, and download() then fetches only those files.
 * parse must run before download, because until then both arrays are empty and download does
 * nothing. statusMessage moves through the stages: reading, then the count of files to fetch, then
 * each file name, then up to date.
 */
package unnamed;

import java.io.File;
import java.util.List;

import org.jdom.Element;

/**
 * The terminal's version.xml: its software version (root attribute embedded_version) and the
 * program files it offers (child elements jar, attributes file and size). Files missing in the
 * working directory, or of another size, are downloaded from the same server.
 */
public final class UpdateInfo {
    private final String xml;
    private Element root;
    /**
     * Parallel arrays: sizes[i] belongs to jars[i], and -1 means no size was given.
     */
    private String[] jars = new String[0];
    private long[] sizes = new long[0];
    private String statusMessage = "Reading the version information...";

    public UpdateInfo(String xml) {
        this.xml = xml;
    }

    /**
     * Parses once and reuses the result. On any parse error root stays null, so the next call
     * tries again, and the error reaches the caller as ConfigurationException.
     */
    private Element root() throws ConfigurationException {
        if (root == null) {
            try {
                root = XmlParser.parseXml(xml);
            } catch (Exception e) {
                throw new ConfigurationException("The terminal's version information cannot be read.");
            }
        }
        return root;
    }

    public final String getVersion() throws ConfigurationException {
        String version = root().getAttributeValue("embedded_version");
        if (version == null) {
            throw new ConfigurationException("The terminal's version information names no version.");
        }
        return version;
    }

    public final void parse() throws ConfigurationException {
        List elements = root().getChildren("jar");
        jars = new String[elements.size()];
        sizes = new long[elements.size()];
        int missing = 0;
        for (int i = 0; i < jars.length; i++) {
            Element jar = (Element) elements.get(i);
            jars[i] = jar.getAttributeValue("file", "");
            File local = new File(jars[i]);
            // Allows only plain names in the working directory: "a.jar" is accepted, while
            // "lib/a.jar" (it has a parent), ".x.jar" and an empty name are rejected.
            if (jars[i].length() == 0 || local.getParent() != null || jars[i].startsWith(".")) {
                throw new ConfigurationException("Invalid program file name '" + jars[i] + "'.");
            }
            try {
                // With no size attribute the size is -1, which makes any local file of that name
                // count as current.
                sizes[i] = Long.parseLong(jar.getAttributeValue("size", "-1"));
            } catch (NumberFormatException e) {
                throw new ConfigurationException("Invalid size of program file '" + jars[i] + "'.");
            }
            if (!isCurrent(i)) {
                missing++;
            }
        }
        statusMessage = missing == 0 ? "No update required." : "Downloading " + missing + " updated file(s)...";
    }

    private boolean isCurrent(int i) {
        File local = new File(jars[i]);
        // A 1000-byte entry whose local file has 998 bytes is not current; a missing file is never
        // current.
        return local.isFile() && (sizes[i] < 0 || local.length() == sizes[i]);
    }

    public final String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Downloads the files that are not current from baseUrl (ending in '/'); progress goes to the
     * listener in percent of all bytes to fetch.
     */
    public final void download(String baseUrl, final ProgressListener listener) throws Exception {
        long total = 0;
        for (int i = 0; i < jars.length; i++) {
            if (!isCurrent(i)) {
                // Files of unknown size count as one byte, so the total can still be divided:
                // sizes 3000 and -1, both missing, give a total of 3001.
                total += Math.max(sizes[i], 1);
            }
        }
        long done = 0;
        for (int i = 0; i < jars.length; i++) {
            if (isCurrent(i)) {
                continue;
            }
            statusMessage = "Downloading " + jars[i] + "...";
            // Copied into finals so the anonymous listener can use this file's starting offset and
            // the total.
            final long before = done;
            final long all = total;
            FileDownloader2 downloader = new FileDownloader2();
            downloader.addListener(new ProgressListener() {
                public void onPercent(int bytes) {
                    // Treats the reported value as bytes of this file. With sizes 1000 and 3000,
                    // 1500 bytes into the second file give (1000 + 1500) * 100 / 4000 = 62
                    // percent, capped at 100.
                    listener.onPercent((int) Math.min(100, (before + bytes) * 100 / all));
                }

                public void onMessage(String message) {
                    listener.onMessage(message);
                }
            });
            // Downloads into a ".part" file so the existing jar is kept until the size check
            // passes.
            File part = new File(jars[i] + ".part");
            downloader.downloadToFile(baseUrl + jars[i], part.getPath());
            // With a known size, a part file of any other length is deleted and the download stops
            // with DownloadException.
            if (sizes[i] >= 0 && part.length() != sizes[i]) {
                part.delete();
                throw new DownloadException("The download of " + jars[i] + " is incomplete ("
                    + part.length() + " of " + sizes[i] + " bytes).");
            }
            File target = new File(jars[i]);
            target.delete();
            if (!part.renameTo(target)) {
                throw new DownloadException("Cannot replace " + target.getAbsolutePath() + ".");
            }
            done += Math.max(sizes[i], 1);
            // Reports exact progress after each file, overriding the listener's estimate.
            listener.onPercent((int) (done * 100 / total));
        }
        statusMessage = "The program files are up to date.";
    }

    public final String[] getJarPaths() {
        // Returns a copy, so callers cannot change the list of names.
        return (String[]) jars.clone();
    }
}
