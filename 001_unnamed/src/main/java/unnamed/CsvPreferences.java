package unnamed;

import javax.swing.JOptionPane;

/**
 * The field separator of exported CSV files, kept in the user preferences under CSV_SEPARATOR.
 */
public final class CsvPreferences {
    private static final String[] SEPARATORS = { ",", ";" };

    private CsvPreferences() {
    }

    /**
     * Asks the user for a separator when none is stored yet; false when the user cancels.
     */
    public static boolean ensureSeparator() {
        if (getSeparator() != null) {
            return true;
        }
        Object choice = JOptionPane.showInputDialog(null, "Field separator of exported files:", "Export",
            JOptionPane.QUESTION_MESSAGE, null, SEPARATORS, SEPARATORS[0]);
        // A null choice means the dialog was cancelled or closed. Nothing is stored, so the next
        // call asks again.
        if (choice == null) {
            return false;
        }
        // The choice is always one of SEPARATORS, so the cast to String holds.
        EngOduPrefs.putString(PreferenceKey.CSV_SEPARATOR, (String) choice);
        return true;
    }

    /** The stored separator, or null when none is stored. */
    public static String getSeparator() {
        return EngOduPrefs.getString(PreferenceKey.CSV_SEPARATOR);
    }
}
