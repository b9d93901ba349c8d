/*
 * Keeps a device route table in step with the routes held by a RouteMonitor. A read fetches four
 * columns per row (address, mask, interface, next hop); handleInput drops rows whose interface
 * code neither mapping knows, and handleOutput stores each remaining row in allRoutes.
 * refreshRoutes splits the routes into two lists: model routes with an interface that were not
 * read are auto routes, and read routes not among them are static routes. A write pass starts at
 * buildConnectRequest and moves one route forward per buildOffRequest, first the static routes and
 * then the auto routes, before adopting the model's routes as the new baseline and finishing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StaticRouteTable extends TerminalModule {
    /**
     * Routes read from the device, or the model's routes after a completed write pass; this is the
     * baseline refreshRoutes compares against.
     */
    private final List allRoutes = new ArrayList();
    /**
     * Derived lists rebuilt only by refreshRoutes, which every count and lookup calls first.
     */
    private final ArrayList autoRoutes = new ArrayList();
    private final List staticRoutes = new ArrayList();
    private RouteMonitor routeModel = null;
    private MultiPartValue routeValue;
    /**
     * Limits the legacy-format upgrade message to once per instance; it is never reset.
     */
    private boolean upgradeWarned = false;
    /**
     * Position in the combined write sequence, which runs over the static routes first and then
     * the auto routes.
     */
    private int currentIndex;
    /**
     * Captured by buildConnectRequest so the length of the write sequence stays fixed while a pass
     * runs.
     */
    private int staticRouteCount;
    private int autoRouteCount;

    public StaticRouteTable(String title, MonitorHost parent, Address group, RouteMonitor model) {
        super(title, parent, group);
        Preconditions.requireNotNull(model);
        routeModel = model;
    }

    public final void buildRequest(Transaction transaction) {
        // Clears the baseline so that only rows read in this pass end up in it.
        allRoutes.clear();
        routeModel.refresh();
        setMode(0);
        setSelection(new int[]{33});
        routeValue = new MultiPartValue(new InstanceIpV4(new byte[]{0x00, 0x00, 0x00, 0x00}),
                new InstanceIpV4(new byte[]{0x00, 0x00, 0x00, 0x00}),
                new VarIntInstance(0),
                new InstanceIpV4(new byte[]{0x00, 0x00, 0x00, 0x00}));
        addRouteColumns(transaction);
    }

    public final void handleInput(Object[] data) {
        // Skip rows whose interface code can't be parsed
        boolean validKind = isParsableInterface((IntegerDataItem) data[2]);
        if (!validKind)
            return;
        handleOutput(data);
    }

    /**
     * Accepts a code that the current or the legacy InterfaceId mapping recognises; only an
     * IllegalArgumentException from either lookup counts as a rejection, and other exceptions
     * propagate.
     */
    private static boolean isParsableInterface(IntegerDataItem interfaceItem) {
        boolean result = false;
        try {
            InterfaceId.fromCode(interfaceItem.value);
            result = true;
        } catch (IllegalArgumentException ex) {
            try {
                InterfaceId.fromLegacyCode(interfaceItem.value);
                result = true;
            } catch (IllegalArgumentException e) {
            }
        }
        return result;
    }

    public final void buildResetRequest(Transaction transaction) {
        setMode(2);
        setSelection(new int[0]);
        routeValue = new MultiPartValue(new InstanceIpV4(),
                new InstanceIpV4(),
                new VarIntInstance(),
                new InstanceIpV4());
        addRouteColumns(transaction);
    }

    public final void buildInitRequest(Transaction transaction) {
        routeValue = new MultiPartValue(new InstanceIpV4(),
                new InstanceIpV4(),
                new VarIntInstance(),
                new InstanceIpV4());
        addRouteColumns(transaction);
    }

    private void addRouteColumns(Transaction transaction) {
        // All four entries share routeValue, so the key set by the last build method applies to
        // every column.
        transaction.addEntry(new OctetStringValue(openReader(), AlarmKind.ROUTE_ADDRESS, routeValue));
        transaction.addEntry(new OctetStringValue(openReader(), AlarmKind.ROUTE_MASK, routeValue));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ROUTE_INTERFACE, routeValue));
        transaction.addEntry(new OctetStringValue(openReader(), AlarmKind.ROUTE_NEXT_HOP, routeValue));
    }

    public final void buildConnectRequest(Transaction transaction) {
        // The pass restarts at the first static route and counts both lists from the current
        // model.
        currentIndex = 0;
        refreshRoutes();
        autoRouteCount = getAutoRouteCount();
        staticRouteCount = getStaticRouteCount();
        emitRoute(transaction);
    }

    public final void buildOffRequest(Transaction transaction) {
        // Each follow-up request advances one step; the caller keeps calling until emitRoute
        // reaches finish.
        currentIndex++;
        emitRoute(transaction);
    }

    private void emitRoute(Transaction transaction) {
        // Example: with 2 static and 3 auto routes, indexes 0 and 1 write static routes, indexes 2
        // to 4 write auto routes 0 to 2, and index 5 ends the pass.
        if (currentIndex < staticRouteCount) {
            // For all static routes
            RawRouteData route = getStaticRoute(currentIndex);
            MultiPartValue key = new MultiPartValue(new InstanceIpV4(route.source.getBytes()),
                    new InstanceIpV4(route.target.getBytes()),
                    new VarIntInstance(0),
                    new InstanceIpV4(route.via.getBytes()));
            // Each static route is written as a ROUTE_TYPE entry under its own four-part key.
            IntegerDataItem item = new IntegerDataItem(openWriter(), AlarmKind.ROUTE_TYPE, key);
            item.value = 6;
            transaction.addEntry(item);
        } else if ((currentIndex < staticRouteCount + autoRouteCount)) {
            // Then for all auto routes
            RawRouteData route = getAutoRoute(currentIndex - staticRouteCount);
            MultiPartValue key = new MultiPartValue(new InstanceIpV4(route.source.getBytes()),
                    new InstanceIpV4(route.target.getBytes()),
                    new VarIntInstance(0),
                    new InstanceIpV4(route.via.getBytes()));
            IntegerDataItem item = new IntegerDataItem(openWriter(), AlarmKind.ROUTE_INTERFACE, key);
            // refreshRoutes only puts routes that have an interface into the auto list, so the
            // written code comes from a real interface.
            assert route.kind != InterfaceId.NONE;
            item.value = route.kind.code;
            transaction.addEntry(item);
        } else {
            // After the last write the model's routes become the baseline, so the next split
            // starts from them.
            refreshRouteList();
            finish();
        }
    }

    private void refreshRouteList() {
        // Store the model's current routes as the known list
        allRoutes.clear();
        for (int i = 0; i < routeModel.size(); i++)
            allRoutes.add(routeAt(i));
    }

    private RawRouteData routeAt(int index) {
        return routeModel.getRoute(index);
    }

    /**
     * Each unreadable column falls back to a default and logs the old and new value; the row is
     * stored in allRoutes whatever the later validity check says.
     */
    public final void handleOutput(Object[] data) {
        InterfaceId kind;
        InterfaceId override = null;
        IpAddress2 source;
        OctetStringValue sourceItem = (OctetStringValue) data[0];
        try {
            source = IpAddress2.fromBytes(sourceItem.bytes);
        } catch (Exception ex) {
            // Bytes that do not form an address fall back to 0.0.0.0.
            source = IpAddress2.parse("0.0.0.0");
            logChange("Static Route " + 0 + " IP Address",
                    "Unknown (" + sourceItem.toString() + ")",
                    source.toString());
        }
        IpAddress2 mask;
        OctetStringValue maskItem = (OctetStringValue) data[1];
        try {
            mask = new IpAddress2(maskItem.bytes);
        } catch (Exception ex) {
            // A bad mask falls back to 255.255.255.255.
            mask = new IpAddress2("255.255.255.255");
            logChange("Static Route " + 0 + " Subnet Mask",
                    "Unknown (" + maskItem.toString() + ")",
                    mask.toString());
        }
        IntegerDataItem interfaceItem = (IntegerDataItem) data[2];
        try {
            kind = InterfaceId.fromCode(interfaceItem.value);
        } catch (IllegalArgumentException ex) {
            // Fall back to the legacy interface code; the stored route then has no interface
            override = InterfaceId.NONE;
            kind = parseLegacyInterface(interfaceItem);
            if (kind != null) {
                if (!upgradeWarned) {
                    addMessage("Static routes upgraded to latest format");
                    upgradeWarned = true;
                }
            } else {
                // Neither mapping knows the code, so the row keeps UNKNOWN as its interface, and
                // clearing the override stores it that way.
                kind = InterfaceId.UNKNOWN;
                override = null;
                logChange("Static Route " + 0 + " Interface",
                        "Unknown (" + interfaceItem + ")",
                        kind.toString());
            }
        }
        IpAddress2 nextHop;
        OctetStringValue nextHopItem = (OctetStringValue) data[3];
        try {
            nextHop = IpAddress2.fromBytes(nextHopItem.bytes);
        } catch (Exception ex) {
            nextHop = IpAddress2.parse("0.0.0.0");
            logChange("Static Route " + 0 + " Next Hop",
                    "Unknown (" + nextHopItem.toString() + ")",
                    nextHop.toString());
        }
        RawRouteData route = new RawRouteData(source, mask, kind, nextHop);
        // A legacy row is stored with interface NONE, while the validity check below still uses
        // the decoded kind.
        if (override != null) {
            RawRouteData overrideRoute = new RawRouteData(source, mask, override, nextHop);
            allRoutes.add(overrideRoute);
        } else {
            allRoutes.add(route);
        }
        // An invalid route is only reported; it stays in allRoutes.
        boolean isValid = routeModel.isValidRoute(source, mask, kind, nextHop);
        if (!isValid)
            addMessage("Static Route " + 0 + " has an invalid interface (" +
                    kind + ") and is being ignored.");
    }

    private static InterfaceId parseLegacyInterface(IntegerDataItem interfaceItem) {
        InterfaceId legacyInterface;
        try {
            legacyInterface = InterfaceId.fromLegacyCode(interfaceItem.value);
        } catch (Exception ex) {
            legacyInterface = null;
        }
        return legacyInterface;
    }

    public final void onAborted() {
    }

    /**
     * Each getter recomputes the split first, so its result reflects the model and the baseline at
     * the moment of the call.
     */
    public final int getStaticRouteCount() {
        refreshRoutes();
        return staticRoutes.size();
    }

    public final RawRouteData getStaticRoute(int index) {
        refreshRoutes();
        // The index must be below the current count; a negative index reaches ArrayList.get and
        // throws IndexOutOfBoundsException there.
        if (index >= getStaticRouteCount())
            throw new IllegalArgumentException();
        return (RawRouteData) staticRoutes.get(index);
    }

    public final int getAutoRouteCount() {
        refreshRoutes();
        return autoRoutes.size();
    }

    public final RawRouteData getAutoRoute(int index) {
        refreshRoutes();
        if (index >= getAutoRouteCount())
            throw new IllegalArgumentException();
        return (RawRouteData) autoRoutes.get(index);
    }

    /**
     * The instance lock keeps concurrent callers from interleaving the rebuilds of the two derived
     * lists.
     */
    private synchronized void refreshRoutes() {
        // Example, matching by equals: model routes A and B with interfaces and C with NONE, and
        // stored routes B and D, give auto = A and static = D; B lands in neither list, and C is
        // never considered.
        List rtable = new ArrayList();
        int count = routeModel.size();
        for (int i = 0; i < count; i++) {
            RawRouteData route = routeAt(i);
            if (route.kind != InterfaceId.NONE)
                rtable.add(route);
        }
        // Auto routes: model routes with an interface that are not in the stored list
        autoRoutes.clear();
        autoRoutes.addAll(rtable);
        autoRoutes.removeAll(allRoutes);
        // Static routes: stored routes that are not among those model routes
        staticRoutes.clear();
        staticRoutes.addAll(allRoutes);
        staticRoutes.removeAll(rtable);
    }
}
