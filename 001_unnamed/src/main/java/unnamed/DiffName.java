package unnamed;

public final class DiffName implements Comparable {

    private final Version             first;
    public final Version             second;
    public final int                 version;
    public final long                  size;
    private final boolean            valid;

    /**
     * Only the parser uses this; size arrives as an int and is widened to the long field.
     */
    private DiffName(Version first, Version second, int version, int size, boolean valid) {
        this.first = first;
        this.second = second;
        this.version = version;
        this.size = size;
        this.valid = valid;
    }

    /**
     * Parses a diff file name into its source and destination versions. If the
     * name fails to parse properly, this still returns an object but marks it as
     * invalid using {@link #isValid()}.
     *
     * @param name Name of a diff file.
     */
    public DiffName(String name) {
        // Parses into a temporary instance and copies its fields, because a constructor cannot
        // assign its final fields from a static factory result directly.
        DiffName n = parseFileName(name);
        this.first = n.first;
        this.second = n.second;
        this.version = n.version;
        this.size = n.size;
        this.valid = n.valid;
    }

    public DiffName(String source, String destination, String diffVer, String size) {
        this.first = new Version(source);
        this.second = new Version(destination);

        // A null version string yields -1 and marks the name invalid; a blank one counts as
        // version 0.
        int version = parseVersion(diffVer);
        this.valid = version >= 0;

        // An unparsable version is stored as 0, so callers must check isValid() rather than the
        // number.
        this.version = version >= 0 ? version : 0;

        // A null size is kept as -1; a non-numeric size throws NumberFormatException from here.
        if (size != null) this.size = Long.parseLong(size);
        else
            this.size = -1;
    }

    /**
     * Expects diff_<first>_<second>.jar, so "diff_1.0_2.0.jar" gives first "1.0" and second "2.0".
     * Any failure, including a null name or a missing separator, returns an invalid instance
     * instead of throwing.
     */
    private static DiffName parseFileName(String name) {
        try {
            // various constants related to the file name format
            final String FS = "_";
            final String FE = ".jar";
            final String DI = "diff_";

            int stLen = DI.length();
            // The search starts after the prefix, so a first version containing "_" would be split
            // at its first underscore.
            int firstEnd = name.indexOf(FS, stLen);
            int secondStart = firstEnd + FS.length();
            // A missing ".jar" gives -1, which makes substring throw and lands in the catch.
            int secondEnd = name.indexOf(FE);

            Version first = new Version(name.substring(stLen, firstEnd));
            Version second = new Version(name.substring(secondStart, secondEnd));
            return new DiffName(first, second, 0, 0, true);
        } catch (Exception e) {
            return new DiffName(null, null, 0, 0, false);
        }
    }

    private static int parseVersion(String ver) {
        if (ver == null) return -1;
        if (ver.trim().length() == 0) return 0;

        try {
            return Integer.parseInt(ver);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(this.first);
        buf.append("-");
        buf.append(this.second);
        buf.append("-");
        buf.append(this.version);
        return buf.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof DiffName)) return false;

        DiffName other = (DiffName) obj;

        // Equality uses only the two versions; version and size are ignored, so compareTo and
        // hashCode-free use must respect that.
        if (this.first.equals(other.first) && this.second.equals(other.second)) return true;

        return false;
    }

    /** Checks whether this is a valid file name and the file is for a sane upgrade path. */
    public final boolean isValid() {
        // Throws NullPointerException for names that failed to parse, since first is null even
        // though valid is false.
        return this.valid && (!this.first.isGreaterThan(this.second));
    }

    private boolean isBefore(Object obj) {
        if (this == obj) return false;
        if (obj == null) return false;
        if (!(obj instanceof DiffName)) return false;

        DiffName other = (DiffName) obj;

        // Returns true when this sorts later: a higher source, or the same source with a higher
        // destination.
        if (this.first.isGreaterThan(other.first)
            || (this.first.equals(other.first) && this.second.isGreaterThan(other.second))) return true;

        return false;
    }

    public final int compareTo(Object obj) {
        // Returns 1 when this has the higher source, or the same source and higher destination;
        // every other unequal pair returns -1.
        if (this.equals(obj)) return 0;
        else if (this.isBefore(obj)) return 1;
        else
            return -1;
    }

    /**
     * @param version The version to match this diff path source against.
     * @return True, iff the current diff filename has the same source version as the
     *         given argument. False, otherwise.
     */
    public final boolean matchesFirst(Version version) {
        return this.first.equals(version);
    }

    /**
     * Creates a file name by using the diff's source and destination versions.
     *
     * @return File name of the diff in the
     *         <code>diff_<u>firstVersion</u>_<u>secondVersion</u>.jar</code>
     *         format.
     */
    public final String toFileName() {
        return buildFileName(this.first.toString(), this.second.toString());
    }

    private static String buildFileName(String f, String s) {
        StringBuffer buf = new StringBuffer();
        buf.append("diff_");
        buf.append(encodeName(f));
        buf.append("_");
        buf.append(encodeName(s));
        buf.append(".jar");
        return buf.toString();
    }

    /**
     * Round-trips the string through Version so the file name uses its normalized text.
     */
    private static String encodeName(String name) {
        Version v = new Version(name);
        return v.toString();
    }
}
