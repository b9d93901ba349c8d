package unnamed;

/**
 * The default gateway: the route table's default route, enabled or not, over one interface and,
 * where that interface needs one, a next hop in its subnet.
 */
public final class DefaultGatewayModel extends BaseModelController {
    private final RouteMonitor routes;
    private final InterfaceTable interfaces;
    /** The route shown while the gateway is disabled, so enabling it again restores it. */
    private RouteEntry lastRoute;

    public DefaultGatewayModel(ModuleContext context, RouteMonitor routes, InterfaceTable interfaces) {
        super(context);
        Preconditions.checkNotNull(routes, interfaces);
        this.routes = routes;
        this.interfaces = interfaces;
        addDependent(routes);
        addLink(routes);
    }

    public final void onEvent(PropertyEvent event) {
        notifyChanged();
    }

    public final boolean isEnabled() {
        return routes.getDefaultRoute() != null;
    }

    public final NamedOption[] getInterfaces() {
        return routes.getInterfaces();
    }

    public final RouteEntry getDefaultRoute() {
        // The route is remembered whenever it is read while enabled, so it stays shown after the
        // gateway is disabled.
        if (routes.getDefaultRoute() != null)
            lastRoute = routes.getDefaultRoute();
        return lastRoute;
    }

    public final void setEnabled(boolean enabled) {
        // Returns early when the state is unchanged, so a repeated disable cannot overwrite
        // lastRoute with null.
        if (enabled == isEnabled())
            return;
        if (!enabled) {
            // Kept so that enabling again restores this route.
            lastRoute = routes.getDefaultRoute();
            routes.setDefaultRoute(null);
        } else {
            // With no route ever seen, the first interface with ANY is used. An empty interface
            // list would throw here.
            routes.setDefaultRoute(lastRoute != null ? lastRoute : new RouteEntry(getInterfaces()[0], IpAddress2.ANY));
        }
    }

    /** Takes the interface and next hop while the gateway is enabled; the text must be valid. */
    public final void setDefaultGateway(NamedOption iface, String nextHop) {
        // The text is parsed only when the interface needs a next hop. Callers check
        // isValidGateway first.
        IpAddress2 gateway = iface.getType().requiresNextHop() ? IpAddress2.parse(nextHop) : IpAddress2.ANY;
        RouteEntry route = new RouteEntry(iface, gateway);
        // Written to the route table only when enabled and different. While disabled the route is
        // only remembered, for the next enable.
        if (!route.equals(routes.getDefaultRoute()) && isEnabled())
            routes.setDefaultRoute(route);
        lastRoute = route;
    }

    /** Valid when the interface needs no next hop, or the text is a host address of its subnet. */
    public final boolean isValidGateway(NamedOption iface, String nextHop) {
        if (iface == null)
            return false;
        if (!iface.getType().requiresNextHop())
            return true;
        // isValid runs first, so parse only sees valid text.
        return IpAddress2.isValid(nextHop) && IpAddress2.parse(nextHop)
            .isValidHost(interfaces.getAddress(iface), interfaces.getMask(iface), IpAddress2.ANY);
    }
}
