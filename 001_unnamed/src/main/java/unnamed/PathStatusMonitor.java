/*
 * Reports whether a radio runs hot standby, frequency diversity or space diversity protection, and
 * labels its path Primary or Secondary. The protection type is read from the controller's parent
 * device, or from the controller itself when it has none. The label comes from the redundancy
 * panel when it has a partner, and otherwise from the parent route's second source.
 */
package unnamed;

public final class PathStatusMonitor extends BaseModelController
    implements ReportBase
{
    private ModeSource tributaryStatus;
    private RedundancyPanel config;
    private RingNode controller;

    public PathStatusMonitor(ModuleContext ctx, ModeSource tts, RedundancyPanel cfg, RingNode cnt)
    {
        super(ctx);
        tributaryStatus = tts;
        config = cfg;
        controller = cnt;
        addDependent(tributaryStatus);
        addDependent(config);
        // Sends a first change notification once both dependents are registered.
        notifyChanged();
    }

    public final boolean getState()
    {
        if(hasActiveState())
            return true;
        else
            return false;
    }

    private boolean hasActiveState()
    {
        // A module outside a protected pair has no parent: its own (unprotected) type counts.
        Device system = controller.getParentDevice() != null ? controller.getParentDevice() : controller;
        ProtectionType rsType = system.getProtection();
        // Any other protection type, including none, gives false.
        if(rsType == ProtectionType.HOT_STANDBY || rsType == ProtectionType.FREQUENCY_DIVERSITY ||
            rsType == ProtectionType.SPACE_DIVERSITY)
            return true;
        else
            return false;
    }

    public final String getPathLabel()
    {
        if(config.hasPartner())
        {
            if(config.isPrimary())
                return "Primary";
            else
                return "Secondary";
        }
        // Without a partner, the parent device must be a RouteSource, and this controller is
        // labelled Primary when it equals that route's getSource2.
        RouteSource rs = (RouteSource)controller.getParentDevice();
        boolean isPrimary = controller.equals(rs.getSource2());
        if(isPrimary)
            return "Primary";
        else
            return "Secondary";
    }
}
