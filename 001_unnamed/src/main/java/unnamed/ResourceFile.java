/*
 * Holds a named, dated resource that is built either from a key, a date and a license array, or
 * from a file read through FileHeader, which supplies the date, the title and the header bytes.
 * Equality compares all four public fields, while the hash uses only name and date, so equal
 * objects always hash alike.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

public final class ResourceFile {
    public final String name;
    public final Date date;
    public final PathLicense[] files;
    public final byte[] data;
    private final File sourceFile;

    public ResourceFile(String key, Date date, PathLicense[] licenses) {
        Preconditions.requireNotNull(key, licenses);
        this.name = key;
        this.date = date;
        this.files = licenses;
        data = null;
        sourceFile = null;
    }

    public ResourceFile(File file) {
        Preconditions.requireNotNull(file);
        try {
            FileHeader parser = new FileHeader(file.getAbsolutePath());
            date = parser.getDate().getTime();
            name = parser.getTitle();
            files = null;
            // A file-based instance has null files, and a key-based one has null data and no
            // source file.
            data = parser.header;
            sourceFile = file;
        }
        catch (Exception ex) {
            // Any exception while reading the header or its date surfaces as an
            // IllegalArgumentException that carries no cause.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the source file's own name, not the name field; null for instances built from a key.
     */
    public final String getName() {
        String fileName = null;
        if (sourceFile != null) {
            fileName = sourceFile.getName();
        }
        return fileName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ResourceFile) {
            ResourceFile file = (ResourceFile) obj;
            // Fields compare by content, arrays element by element, and a null field equals only
            // null.
            if (date != null ? !date.equals(file.date) : file.date != null) {
                return false;
            } else if (!Arrays.equals(data, file.data)) {
                return false;
            } else if (!Arrays.equals(files, file.files)) {
                return false;
            } else if (name != null ? !name.equals(file.name) : file.name != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Example: a name hash of 10 and a date hash of 3 give 29*10+3 = 293; a null field
        // contributes 0.
        return 29 * (name != null ? name.hashCode() : 0) + (date != null ? date.hashCode() : 0);
    }
}
