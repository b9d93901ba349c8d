package unnamed;

/**
 * Node with no entries: getCount() is always 0, so the lookup methods and attach are guarded by
 * assertions that fail if ever reached.
 */
public class AssertingBase extends NodeBase
{
    public AssertingBase(String name, MonitorHost host, ComponentFactory3 factory, EventSource source)
    {
        super(name, host, factory, source);
    }

    public final void bind(Labeled labeled, ConnectorPort port)
    {
        // must not be called for this node
        assert false;
        super.bind(labeled, port);
    }

    /**
     * Fixed state for this node; it is not derived from the name, host or source.
     */
    public final ComponentType getRange()
    {
        return ComponentType.DATA_ETH;
    }

    public final int getCount()
    {
        return 0;
    }

    public final InterfaceId getItem(int code)
    {
        // must not be called: getCount() is always 0
        assert false;
        return null;
    }

    public final String getLabel(int count)
    {
        // must not be called: getCount() is always 0
        assert false;
        return null;
    }
}
