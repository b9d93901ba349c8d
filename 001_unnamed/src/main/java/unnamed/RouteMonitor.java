package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The terminal's static routes and its default route (destination and mask 0.0.0.0), over the
 * interfaces of the addressing table. Its StaticRouteTable reads the terminal's routes and, on
 * Send, removes the routes no longer here and adds the new ones. Only valid routes are written.
 */
public final class RouteMonitor extends ModelController {
    private final InterfaceTable interfaces;
    private final StaticRouteTable loader;
    private final List routes = new ArrayList();
    private RouteEntry defaultRoute;

    public RouteMonitor(ModuleContext context, InterfaceTable interfaces, MonitorHost host, Address address) {
        super(context);
        Preconditions.checkNotNull(interfaces);
        this.interfaces = interfaces;
        addDependent(interfaces);
        addLink(interfaces);
        loader = new StaticRouteTable(context.getName(), host, address, this);
        setModel(loader);
    }

    /** Forgets the routes before the terminal's are read again. */
    public final void refresh() {
        // Does not notify; onChange notifies once all routes are read.
        routes.clear();
        defaultRoute = null;
    }

    /** Takes the routes read from the terminal; routes over an interface not addressed here are dropped. */
    public final void onChange() {
        refresh();
        // Read all first: the table counts the routes held here as written ones.
        List read = new ArrayList();
        for (int i = 0, n = loader.getStaticRouteCount(); i < n; i++)
            read.add(loader.getStaticRoute(i));
        for (int i = 0; i < read.size(); i++) {
            RawRouteData r = (RawRouteData) read.get(i);
            NamedOption iface = findInterface(r.kind);
            // A dropped route is not written back, so Send removes it from the terminal.
            if (iface == null)
                continue;
            RouteEntry entry = new RouteEntry(r.source, r.target, iface, r.via);
            // Only one default route is kept; a later one read replaces an earlier one.
            if (entry.isDefaultRoute())
                defaultRoute = entry;
            else
                routes.add(entry);
        }
        notifyChanged();
    }

    private NamedOption findInterface(InterfaceId type) {
        NamedOption[] all = interfaces.getSortedInterfaces();
        for (int i = 0; i < all.length; i++)
            if (all[i].getType() == type)
                return all[i];
        return null;
    }

    public final NamedOption[] getInterfaces() {
        return interfaces.getSortedInterfaces();
    }

    public final int getRouteCount() {
        return routes.size();
    }

    private RouteEntry routeAt(int row) {
        return (RouteEntry) routes.get(row);
    }

    /** Appends a route to host 0.0.0.0 over the first interface; returns its row. */
    public final int addRoute() {
        // Throws ArrayIndexOutOfBoundsException when the addressing table has no interfaces.
        routes.add(new RouteEntry(getInterfaces()[0]));
        // Every edit marks the controller changed through updateState(true).
        updateState(true);
        return routes.size() - 1;
    }

    public final RouteEntry removeRoute(int row) {
        RouteEntry removed = (RouteEntry) routes.remove(row);
        updateState(true);
        return removed;
    }

    public final IpAddress2 getDestination(int row) {
        return routeAt(row).destination;
    }

    public final IpAddress2 getMask(int row) {
        return routeAt(row).mask;
    }

    public final NamedOption getInterface(int row) {
        return routeAt(row).nextHop;
    }

    public final IpAddress2 getNextHop(int row) {
        return routeAt(row).gateway;
    }

    public final InterfaceId getInterfaceType(int row) {
        return getInterface(row).getType();
    }

    public final IpAddress2 getInterfaceAddress(int row) {
        return interfaces.getAddress(getInterface(row));
    }

    public final IpAddress2 getInterfaceMask(int row) {
        return interfaces.getMask(getInterface(row));
    }

    public final void setDestination(int row, IpAddress2 value) {
        routeAt(row).destination = value;
        updateState(true);
    }

    public final void setMask(int row, IpAddress2 value) {
        routeAt(row).mask = value;
        updateState(true);
    }

    public final void setInterface(int row, NamedOption value) {
        routeAt(row).nextHop = value;
        updateState(true);
    }

    public final void setNextHop(int row, IpAddress2 value) {
        routeAt(row).gateway = value;
        updateState(true);
    }

    public final RouteEntry getDefaultRoute() {
        return defaultRoute;
    }

    /** Sets the default route, or removes it with null. */
    public final void setDefaultRoute(RouteEntry route) {
        defaultRoute = route;
        updateState(true);
    }

    /**
     * A route is written when its interface is addressed here, its destination is a public address
     * with no bits outside the mask (or it is the default route), and, over an interface that needs
     * one, its next hop is a host of that interface's subnet.
     */
    public final boolean isValidRoute(IpAddress2 destination, IpAddress2 mask, InterfaceId kind, IpAddress2 nextHop) {
        NamedOption iface = findInterface(kind);
        if (iface == null)
            return false;
        boolean isDefault = destination.equals(IpAddress2.ANY) && mask.equals(IpAddress2.ANY);
        if (!isDefault && !(destination.isPublic() && mask.contains(destination)))
            return false;
        // The next hop is looked at only for interface kinds that need one, so otherwise it may
        // hold anything, even null.
        return !kind.requiresNextHop()
            || nextHop.isValidHost(interfaces.getAddress(iface), interfaces.getMask(iface), destination);
    }

    /** The routes to be written: the valid rows and the default route. */
    private List validRoutes() {
        List list = new ArrayList();
        for (int i = 0; i < routes.size(); i++) {
            RouteEntry e = routeAt(i);
            // Rows that are default routes are skipped. Only the defaultRoute field is written,
            // and always last.
            if (!e.isDefaultRoute() && isValid(e))
                list.add(toRaw(e));
        }
        if (defaultRoute != null && isValid(defaultRoute))
            list.add(toRaw(defaultRoute));
        return list;
    }

    private boolean isValid(RouteEntry e) {
        return isValidRoute(e.destination, e.mask, e.nextHop.getType(), e.gateway);
    }

    private static RawRouteData toRaw(RouteEntry e) {
        IpAddress2 via = e.nextHop.getType().requiresNextHop() ? e.gateway : IpAddress2.ANY;
        return new RawRouteData(e.destination, e.mask, e.nextHop.getType(), via);
    }

    public final int size() {
        // Both methods rebuild the valid list on every call, so an index from size() holds only
        // while the rows are unchanged. Each call costs a pass over all rows.
        return validRoutes().size();
    }

    public final RawRouteData getRoute(int index) {
        return (RawRouteData) validRoutes().get(index);
    }
}
