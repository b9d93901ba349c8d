/*
 * Base for call factories that hold a transport, codec, clock, route, sink and a private listener.
 * createCall labels each call with describe and hands that label, paired with the listener, to the
 * subclass's start. openCall and openDefault bypass start and ask the transport for a view
 * directly.
 */
package unnamed;

public abstract class CallFactory
{
    public CallFactory(final EventSource transport, final Category codec,
                            final MonitorHost clock, final Address route,
                            final RingNode sink, final Registrar listener)
    {
        // sink is not checked and may be null
        Preconditions.checkNotNull(new Object[] { transport, codec, clock, route, listener });

        this.transport = transport;
        this.codec = codec;
        this.clock = clock;
        this.route = route;
        this.sink = sink;
        this.listener = listener;
    }

    public abstract Describable2 start(final ConfigKeys type, ModuleContext listener);

    public final Describable2 openCall(final ConfigKeys type,
                                        final ProtectionLevel timeoutValue)
    {
        return transport.createView(type, timeoutValue, true);
    }

    public final Describable2 createCall(final ConfigKeys type)
    {
        final String description = describe(type);
        // The listener is private, so this context is the only way subclasses receive it.
        final ModuleContext ctx = new NamedAddress(description, listener);

        return start(type, ctx);
    }

    public final Describable2 openDefault(final ConfigKeys type)
    {
        return transport.createView(type, ProtectionLevel.LOCAL_ONLY, true);
    }

    /**
     * For a type printing as T, a monitor printing as M and a locator label L, the result is
     * T(M/L); each part is appended through its string form.
     */
    public final String describe(final ConfigKeys type)
    {
        return new StringBuffer()
            .append(type)
            .append("(")
            .append(clock.getMonitor())
            .append("/")
            .append(route.getLocator().getLabel())
            .append(")")
            .toString();
    }

    public final EventSource transport;
    public final Category codec;
    public final MonitorHost clock;
    public final Address route;
    public final RingNode sink;

    private final Registrar listener;
}
