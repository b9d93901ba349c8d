package unnamed;

/**
 * Checks of file names that come from outside the program.
 */
public final class FileNames {
    private FileNames() {
    }

    /** A plain, non-empty file name: no folder part, no parent reference, no control characters. */
    public static boolean isValid(String name) {
        // Null, blank, "." and ".." are refused.
        if (name == null || name.trim().length() == 0 || name.equals(".") || name.equals(".."))
            return false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Characters below space are refused. Both separators and ':' are refused on every
            // platform.
            if (c < ' ' || c == '/' || c == '\\' || c == ':') return false;
        }
        return true;
    }
}
