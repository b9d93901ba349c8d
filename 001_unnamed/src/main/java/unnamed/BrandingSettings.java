package unnamed;

/**
 * The program's names, images and resource paths, in one place.
 */
public final class BrandingSettings
{
    /**
     * There are only static accessors, so no instances are made.
     */
    private BrandingSettings()
    {
    }

    public static String getApplicationName() { return "Terminal Manager"; }

    public static String getApplicationShortName() { return "Manager"; }

    public static String getProductName() { return "Radio"; }

    public static String getCompanyName() { return "Supplier"; }

    /** The command that starts another instance (File > New, restart). */
    public static String getExecutableName() { return System.getProperty("manager.executable", "./terminal-manager"); }

    public static String getApplicationIcon() { return "images/application16.gif"; }

    public static String getStartupImage() { return "images/startup.gif"; }

    public static String getStartupCopyright() { return "Terminal management software"; }

    public static String getAboutCopyright() { return "Terminal management software"; }

    /**
     * Resource paths are relative. This XML is paired with the stylesheet from
     * getCustomerSupportXsl.
     */
    public static String getCustomerSupportFile() { return "support/CustomerSupport.xml"; }

    public static String getCustomerSupportXsl() { return "support/CustomerSupport.xsl"; }

    public static String getLicenseFile() { return "license/License.txt"; }

    /**
     * This is fixed at false, so any choice that depends on it never takes the Xp4 path.
     */
    public static boolean isShowXp4Mode() { return false; }

    /** The system preferences node that holds the installed help's paths. */
    public static String getHelpSetKey() { return "terminal-manager/help"; }
}
