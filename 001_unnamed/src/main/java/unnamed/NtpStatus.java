package unnamed;

import javax.swing.Icon;

/**
 * Represents one of the enumeration values of the NtpStatus parameter.
 */
public class NtpStatus extends CodedEnum
{
//~ Static fields/initializers -----------------------------------------------------------

    public static final NtpStatus IDLE =
            new NtpStatus("Idle",
                          "Inactive",
                          0,
                          "ntp_idle_16.png",
                          false);

    /**
     * IDLE and RUNNING are kept as constants; the other two values are reachable only by code.
     */
    public static final NtpStatus RUNNING =
            new NtpStatus("Running",
                          "Updating from time server...",
                          1,
                          "ntp_running_16.png",
                          true);

    /**
     * These are constructed only for their side effect, which is registering the code with the
     * base enum, so that forCode can find them.
     */
    static
    {
        new NtpStatus("Success",
                      "Time updated from time server",
                      2,
                      "ntp_ok_16.png",
                      true);

        new NtpStatus("Fail",
                      "Failed to contact time server",
                      3,
                      "ntp_fail_16.png",
                      false);
    }

//~ Instance fields ----------------------------------------------------------------------

    public final Icon icon;

    public final String description;

    public final boolean active;

//~ Constructors -------------------------------------------------------------------------

    private NtpStatus(final String name,
                      final String description,
                      final int code,
                      final String imageName,
                      final boolean active)
    {
        // Every instance registers itself under its code in the base class, so each code must be
        // unique.
        super(name, code);
        this.description = description;
        icon = IconLoader.getIcon(this, imageName);
        this.active = active;
    }

//~ Methods ------------------------------------------------------------------------------

    /**
     * Given an index (integer value) return the enum value it represents.
     *
     * @param  index  index within enum list to get
     *
     * @return  the NtpStatus at that index
     */
    public static NtpStatus fromIndex(final int index)
    {
        // An unknown code behaves as forCode does; this method does not check it.
        return (NtpStatus) forCode(NtpStatus.class,
                                                         index);
    }
}
