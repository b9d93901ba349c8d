package unnamed;

import javax.swing.Icon;

/**
 * Type enum for status of a plug-in against it's expected type setting.
 *
 */
public final class BA extends CodedEnum implements StatusIndicator {

    /**
     * A plug-in is being checked.
     */
    public static final BA CHECKING = new BA(
            "Checking ...", "Checking the plug-in type",
            "prob_checking.gif", 0);

    /**
     * The plug-in is present and as expected.
     */
    public static final BA OK = new BA(
            "OK", "Plug-in is ready", "tick32.gif", 1);

    /**
     * A plug-in is expected, but un-recognised, i.e. missing from the node.
     */
    public static final BA MISSING = new BA(
            "Missing", "No plug-in detected in the slot", "prob_mismatch.png" ,2);

    /**
     * A different plug-in type has been detected then expected, i.e. settings don't match what's installed.
     */
    public static final BA MISMATCH = new BA(
            "Mismatch", "The plug-in type detected in the slot is different from what was expected", "prob_mismatch.png", 3);

    /**
     * The settings for the plug-in are incorrect.
     */
    public static final BA INVALID_SETTINGS = new BA(
            "Invalid Settings", "The configuration settings for the plug-in are incorrect", "prob_mismatch.png", 4);

    /**
     * The plug-in hardware is incompatible with the node software. A node software
     * upgrade is required.
     */
    public static final BA INCOMPATIBLE_HW_SW = new BA(
            "Incompatible Hw/Sw", "The hardware of the plug-in is incompatible with the node software. Upgrade the node software to resolve this problem.", "prob_mismatch.png", 5);

    /**
     * A plug-in has been detected when one was not expected.
     */
    public static final BA UNEXPECTED = new BA(
            "Unexpected", "A plug-in has been detected when one was not expected", "prob_mismatch.png", 6);

    /**
     * A plug-in type that is not present in a supported list as been detected.
     */
    public static final BA INCOMPATIBLE = new BA(
            "Incompatible", "A plug-in type that is not supported for the slot has been detected", "prob_mismatch.png", 7);

    private final String description;
    private final Icon icon;

    /**
     * Constants are fixed here; the code must be unique per constant for lookup by code.
     */
    private BA(String name, String description,
                         String iconResourceName, int code) {
        super(name, code);
        Preconditions.notNull((Object) description);
        this.description = description;
        // The icon is resolved once at construction, relative to this class, so every constant
        // holds its icon for life.
        icon = IconLoader.getIcon(this, iconResourceName);
    }

    public final String getDescription() {
        return description;
    }

    public final Icon getIcon() {
        return icon;
    }

    /**
     * Looks up the constant whose code equals i, for example 2 gives MISSING. The class object is
     * resolved by name once and then cached.
     */
    public static BA fromIndex(int i) {
        return (BA) CodedEnum.forCode(cachedClass == null ? (cachedClass = BA.class) : cachedClass, i);
    }

    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A class that is missing at run time is rethrown as an Error that keeps the original
            // exception as its cause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }

    public static Class cachedClass;
}
