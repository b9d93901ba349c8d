/*
 * Tributary node of unknown kind that holds no indexed values: getCount returns zero and the
 * indexed getters only check the index and assert. Its range depends on whether it is protected,
 * and by assertion it accepts only DAC connector ports as children.
 */
package unnamed;

public class UnknownTributary extends NodeBase
    implements IndexedValueSource
{

    public UnknownTributary(String s, MonitorHost monitorhost, ComponentFactory3 componentfactory3, EventSource eventsource)
    {
        super(s, monitorhost, componentfactory3, eventsource);
    }

    public final void addChild(ConnectorPort connectorport)
    {
        // Checked only when Java assertions are enabled; otherwise any port is added.
        assert connectorport.getRange() == ComponentType.DAC;
        super.addChild(connectorport);
    }

    public final ComponentType getRange()
    {
        if(isProtected())
            return ComponentType.DATA_PROT_TRIB;
        else
            return ComponentType.DATA_TRIB;
    }

    public final int getCount()
    {
        return 0;
    }

    public final InterfaceId getItem(int i)
    {
        checkIndex(i);
        // With a count of zero there is no valid index for this getter to serve.
        assert false;
        return null;
    }

    public final String getLabel(int i)
    {
        checkIndex(i);
        assert false;
        return "";
    }

    public final String getDescription()
    {
        return "Unknown Tributary";
    }

    public final String getProtectedDescription()
    {
        return "Unknown Protected Tributary";
    }
}
