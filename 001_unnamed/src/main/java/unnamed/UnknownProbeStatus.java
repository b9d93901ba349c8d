package unnamed;

import javax.swing.Icon;

/**
 * status: Unknown
 */
public final class UnknownProbeStatus implements StatusIndicator {

    /**
     * singleton.
     */
    public static UnknownProbeStatus INSTANCE = new UnknownProbeStatus();
    
    /**
     * references icon.
     */
    public final Icon icon;

    /**
     * ctor.
     */
    private UnknownProbeStatus() {
        super();

        // load icon
        this.icon = IconLoader.getIcon(this, "prob_mismatch.png");
     }

    /*****************************************************************
     * StatusIndicator implementation
     ****************************************************************/


    /**
     * @return the name.
     */
    public final String getName() {
        return "Unknown";
    }

    /**
     * @return the tooltip.
     */
    public final String getDescription() {
        return "Unknown Status";
    }

    /**
     * @return the icon
     */
    public final Icon getIcon() {
        return this.icon;
    }
}
