package unnamed;

import javax.swing.Icon;

/**
 * Indicates status for outdoor unit
 *
 */
public final class OduStatus extends CodedEnum implements StatusIndicator
{
    
    /**
     * The codes 0 to 3 are looked up by fromCode; checking and waiting use the same icon.
     */
    public static final OduStatus missing = new OduStatus("ODU Missing", "No Outdoor Unit (ODU) detected", "prob_mismatch.png", 0);
    public static final OduStatus checking = new OduStatus("Checking ODU ...", "Checking the Outdoor Unit (ODU)", "prob_checking.gif", 1);
    public static final OduStatus ready = new OduStatus("OK", "Plug-in and Outdoor Unit (ODU) ready", "tick32.gif", 2);
    public static final OduStatus waiting = new OduStatus("Waiting for ODU ...", "Waiting for the Outdoor Unit (ODU)", "prob_checking.gif", 3);
    
    private final String description;
    private final Icon icon;
    
    /**
     * Primary constructor
     * 
     * @param name the enumeration name
     * @param description the description
     * @param iconLocation location of the icon image file
     * @param code the index of this value
     */
    private OduStatus(String name, String description, String iconLocation, int code)
    {
        super(name, code);
        // Description must be non-null; icons load per instance when the class initialises.
        Preconditions.checkNotNull((Object) description);
        this.description = description;
        this.icon = IconLoader.getIcon(this, iconLocation);
    }
    
    public final String getDescription()
    {
        return description;
    }
    
    /**
     * Resolves a code through the CodedEnum registry of this class.
     */
    public static OduStatus fromCode(int index)
    {
        return (OduStatus)CodedEnum.forCode(OduStatus.class, index);
    }

    public final Icon getIcon()
    {
        return icon;
    }
}
