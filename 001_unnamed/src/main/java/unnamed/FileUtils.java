/*
 * Static file helpers for the desktop GUI. They delete trees, recreate empty files, add
 * extensions, and read classpath resources or count lines in a stream. setLastDirectory and
 * getLastDirectory share one export-directory preference, and createFileChooser opens its dialog
 * there.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public final class FileUtils {
    /**
     * Read once when the class loads, with a trailing separator so file names can be appended
     * directly.
     */
    public static final String workingDir = System.getProperty("user.dir") + File.separator;

    /**
     * Depth-first: each subdirectory is emptied before it and its parent are deleted. A plain file
     * argument is simply deleted. File.delete results are ignored, so failures go unreported.
     */
    public static void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] entries = dir.list();
            for (int i = 0; i < entries.length; i++) {
                File entry;
                if ((entry = new File(dir.getPath() + File.separator + entries[i])).isDirectory()) {
                    deleteRecursively(entry);
                }
                entry.delete();
            }
        }
        dir.delete();
    }
    
    public static boolean fileExists(File f) {
    	return f.exists();
    }
    
    public static File createFile(String filename) throws IOException {
        if (filename != null && filename != "") {
            File outFile = new File(filename);
            boolean exists = false;
            boolean readOnly = true;
            try {
                exists = outFile.exists();
                readOnly = !outFile.canWrite();
            }
            catch (Exception e) {
                throw new IOException(e.getMessage());
            }
            // An existing read-only file raises IOException. An existing writable file is deleted
            // and recreated empty, so its content is lost.
            if (exists && readOnly) {
                throw new IOException("File '" + outFile.getName() + "' is read only.");
            }
            try {
                if (exists) {
                    outFile.delete();
                }
            }
            catch (Exception e) {
                throw new IOException(e.getMessage());
            }
            try {
                outFile.createNewFile();
            }
            catch (Exception e) {
                // Failures in each step are rethrown as IOException carrying only the original
                // message.
                throw new IOException(e.getMessage());
            }
            return outFile;
        }
        // A null filename reaches this IllegalArgumentException.
        throw new IllegalArgumentException("Invalid Filename.");
    }

    public static File ensureExtension(File file, String ext) {
        ext = ext.toLowerCase();
        // The check ignores case. Example with ext "csv": "report.CSV" is kept as is, while
        // "report" becomes its absolute path plus ".csv".
        if (!file.getName().toLowerCase().endsWith('.' + ext)) {
            file = new File(file.getAbsolutePath() + '.' + ext);
        }
        return file;
    }

    public static File getLastDirectory() {
        String dirStr = EngOduPrefs.getString(PreferenceKey.EXPORT_DIRECTORY_PATH);
        File dir = null;
        // Null when the preference is unset. JFileChooser then uses its default directory.
        if (dirStr != null) {
            dir = new File(dirStr);
        }
        return dir;
    }

    public static void setLastDirectory(File file) {
        // Stores the parent directory of the chosen file. A path with no parent makes
        // getParentFile return null and throws NullPointerException.
        EngOduPrefs.putString(PreferenceKey.EXPORT_DIRECTORY_PATH, file.getParentFile().getAbsolutePath());
    }

    public static JFileChooser createFileChooser(FileFilter filter) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setName("FileChooserDialog");
        fileChooser.setCurrentDirectory(getLastDirectory());
        // Resets the filter list to the accept-all filter, then adds the given filter and selects
        // it.
        fileChooser.resetChoosableFileFilters();
        fileChooser.setFileFilter(filter);
        return fileChooser;
    }

    public static String readResource(Object obj, String resourcePath)
        throws IOException {
        Class<? extends Object> cls = obj.getClass();
        ClassLoader classLoader = cls.getClassLoader();
        // Resolved through the object's class loader. A missing resource gives null, and the
        // InputStreamReader constructor then throws NullPointerException.
        InputStream in = classLoader.getResourceAsStream(resourcePath);
        BufferedReader rd = new BufferedReader(new InputStreamReader(in));
        StringBuffer result = new StringBuffer();
        try {
            String line;
            while ((line = rd.readLine()) != null) {
                // readLine drops line terminators and none are added back, so "a\nb" comes back as
                // "ab".
                result.append(line);
            }
        }
        finally {
            try {
                rd.close();
            }
            catch (IOException ioe) {}
        }
        return result.toString();
    }

	/**
	 * Returns the number of lines in the given InputStream.  
	 * The InputStream is assumed to represent a file of text.
	 * @param in The InputStream to count lines in.
	 * @return The number of lines in the given InputStream.
	 * Will return -1 if an error occurs while reading the InputStream.
	 */
	public static int countLines(InputStream in) {
		int numberOfLines = 0;
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		try {
			// Each readLine result counts as a line, so a last line without a newline still counts
			// and an empty stream gives 0. The reader, and with it the stream, is closed in every
			// case.
			while (reader.readLine() != null) {
				++numberOfLines;
			}
		} catch (IOException e) {
			numberOfLines = -1;
		} finally {
			try {
				reader.close();
			} catch (IOException ioe) {}
		}
		return numberOfLines;
	}
}
