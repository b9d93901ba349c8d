/*
 * Defines a fixed set of typed preference keys, each wrapping the string name under which a
 * setting is stored. The constructor is private, so the constants here are the only instances, and
 * callers compare keys by identity. toString returns the stored name, so a key can be used
 * directly wherever its string form is needed.
 */
package unnamed;

public final class PreferenceKey
{
    /**
     * True when assertions are disabled for this class, so the null check in the constructor only
     * runs when they are enabled.
     */
    public static final boolean flag = !PreferenceKey.class.desiredAssertionStatus();

    /**
     * Ten numbered slots hold the recently used IP addresses; these numbered names are the stored
     * names.
     */
    public static final PreferenceKey RECENT_IP_ADDRESS_1 = new PreferenceKey("RecentIpAddress1");
    public static final PreferenceKey RECENT_IP_ADDRESS_2 = new PreferenceKey("RecentIpAddress2");
    public static final PreferenceKey RECENT_IP_ADDRESS_3 = new PreferenceKey("RecentIpAddress3");
    public static final PreferenceKey RECENT_IP_ADDRESS_4 = new PreferenceKey("RecentIpAddress4");
    public static final PreferenceKey RECENT_IP_ADDRESS_5 = new PreferenceKey("RecentIpAddress5");
    public static final PreferenceKey RECENT_IP_ADDRESS_6 = new PreferenceKey("RecentIpAddress6");
    public static final PreferenceKey RECENT_IP_ADDRESS_7 = new PreferenceKey("RecentIpAddress7");
    public static final PreferenceKey RECENT_IP_ADDRESS_8 = new PreferenceKey("RecentIpAddress8");
    public static final PreferenceKey RECENT_IP_ADDRESS_9 = new PreferenceKey("RecentIpAddress9");
    public static final PreferenceKey RECENT_IP_ADDRESS_10 = new PreferenceKey("RecentIpAddress10");

    /**
     * Lists the ten slots in order, first to tenth, so code can walk the recent addresses by index
     * instead of naming each constant.
     */
    public static final PreferenceKey[] ALL_RECENT_IP_ADDRESSES = new PreferenceKey[]{
        RECENT_IP_ADDRESS_1, RECENT_IP_ADDRESS_2, RECENT_IP_ADDRESS_3, RECENT_IP_ADDRESS_4, RECENT_IP_ADDRESS_5,
        RECENT_IP_ADDRESS_6, RECENT_IP_ADDRESS_7, RECENT_IP_ADDRESS_8, RECENT_IP_ADDRESS_9, RECENT_IP_ADDRESS_10     };

    public static final PreferenceKey RECENT_SOFTWARE_PACK_PATH = new PreferenceKey("RecentSoftwarePackPath");

    public static final PreferenceKey LICENSE_DIRECTORY_PATH = new PreferenceKey("LicenseDirectoryPath");

    public static final PreferenceKey EXPORT_DIRECTORY_PATH = new PreferenceKey("ExportDirectoryPath");

    public static final PreferenceKey PREVIOUS_LOGGED_IN_USER = new PreferenceKey("PreviousLoggedInUser");

    public static final PreferenceKey DEFAULT_WINDOW_LAYOUT = new PreferenceKey("DefaultWindowLayout");
    /**
     * Two extra layout slots besides the default, each with its own stored name.
     */
    public static final PreferenceKey MULTIPLE_WINDOW_LAYOUT_1 = new PreferenceKey("MultipleWindowLayout1");
    public static final PreferenceKey MULTIPLE_WINDOW_LAYOUT_2 = new PreferenceKey("MultipleWindowLayout2");

    static
    {
        // constructed but never stored
        new PreferenceKey("AdvancedDiagnosticsMode");
    }

    public static final PreferenceKey CONTROL_TIMER_DEFAULT = new PreferenceKey("ControlTimerDefault");

    public static final PreferenceKey SHOW_MODEM_PROFILES = new PreferenceKey("ShowModemProfiles");

    public static final PreferenceKey CONTROL_TIMER_AUTO_SELECT = new PreferenceKey("ControlTimerAutoSelect");

    public static final PreferenceKey HIDE_WARNING_DIALOG = new PreferenceKey("HideWarningDialog");

    public static final PreferenceKey HIDE_CLOSE_CONFIRMATION_DIALOG = new PreferenceKey("HideCloseConfirmationDialog");

    public static final PreferenceKey CSV_SEPARATOR = new PreferenceKey("CsvSeparator");
    /**
     * The stored name; it is public and final, so it is fixed once the key is built.
     */
    public final String value;


    private PreferenceKey(  String value)
    {
        // Only checked when assertions are enabled; otherwise a null name would be stored and
        // returned by toString.
        if (!flag && value == null)
        {
            throw new AssertionError();
        }
        this.value = value;
    }

    public final String toString()
    {
        return value;
    }
}
