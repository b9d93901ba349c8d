/*
 * Models the port status data for one address and counts as selectable only while the linked
 * channel settings report ready. This adds that readiness test on top of the base class check.
 */
package unnamed;

public final class PortStatusModel extends AbstractDataPanel
{
    private final ChannelSettings portState;

    public PortStatusModel(ChannelSettings portState, MonitorHost monitorHost, Address address, ModuleContext context)
    {
        super(monitorHost, address, context);
        Preconditions.checkAllNotNull(monitorHost, address, portState);
        this.portState = portState;
        addLink(this.portState);
        // Registers the port status field for this address when the model is built.
        addField(FieldFactory.create(TimerService.PORT_STATUS, AlarmKind.SLOT));
    }

    private boolean isPortReady() 
    { 
        return portState.isReady2(); 
    }

    public final boolean isSelectable()
    {
        // Both tests must pass; if the base check fails, channel readiness is not asked for.
        if (super.isSelectable() && isPortReady())
            return true;
        return false;
    }
}
