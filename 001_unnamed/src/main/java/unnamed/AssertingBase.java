package unnamed;

/**
 * Node with no entries: count() is always 0, so the lookup methods and attach are guarded by
 * assertions that fail if ever reached.
 */
public class AssertingBase extends NodeBase
{
    public AssertingBase(String name, MonitorHost host, ComponentFactory3 factory, EventSource source)
    {
        super(name, host, factory, source);
    }

    public final void attach(Labeled labeled, ConnectorPort port)
    {
        // must not be called for this node
        assert false;
        super.attach(labeled, port);
    }

    /**
     * Fixed state for this node; it is not derived from the name, host or source.
     */
    public final ComponentType defaultState()
    {
        return ComponentType.DATA_ETH;
    }

    public final int count()
    {
        return 0;
    }

    public final Entry findEntry(int code)
    {
        // must not be called: count() is always 0
        assert false;
        return null;
    }

    public final String describeIndex(int count)
    {
        // must not be called: count() is always 0
        assert false;
        return null;
    }
}
