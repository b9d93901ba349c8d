package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The kind of file a report is saved as: folders and files of its extension, in a file chooser.
 */
public final class DataFileFilter extends FileFilter {
    public static final DataFileFilter CSV = new DataFileFilter("csv", "Comma separated values (*.csv)");

    public final String extension;
    private final String description;

    private DataFileFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    public final boolean accept(File file) {
        // The name is lower-cased and the extension is lower case, so "REPORT.CSV" matches too.
        // Folders are accepted so the chooser can move through them.
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension);
    }

    public final String getDescription() {
        return description;
    }
}
