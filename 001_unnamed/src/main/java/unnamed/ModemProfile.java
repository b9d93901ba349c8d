/*
 * Defines modem profiles as coded enum values, each with a display name and a numeric code, plus a
 * resolver that ties the type name to this class.
 */
package unnamed;

public class ModemProfile extends CodedEnum {
    public static final ModelResolver profileType = new ModelResolver("Modem Profile", ModemProfile.class);
    public static final ModemProfile UNKNOWN = new ModemProfile("Unknown", 0);
    public static final ModemProfile AUTO = new ModemProfile("Auto", 1);

    static {
        // These four profiles get no field, so only UNKNOWN and AUTO can be reached by name here.
        new ModemProfile("Standard (RAC 30)", 2);
        new ModemProfile("RAC 30v3 Compatible", 3);
        new ModemProfile("Standard (RAC 10)", 4);
        new ModemProfile("Standard (RAC 40)", 5);
    }

    private ModemProfile(String displayName, int code) {
        super(displayName, code);
    }
}
