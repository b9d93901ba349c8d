package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The circuit table of the terminal: the circuits (Connection) between the circuit ends
 * (Connectable2, the records of the logical model's modules), read and written row by row by
 * CircuitConnection. Listeners hear AddConnection, RemoveConnection and ChangeConnection with the
 * circuit, RefreshAll when the ends changed and RecreateAll when the table was replaced.
 */
public class CounterSource extends ModelController {
    private final LogicalComponentModel nodes;
    private final List connections = new ArrayList();
    /**
     * The nodes linked now, kept so relink can remove exactly these links before it links the new
     * list.
     */
    private RingNode[] linked = new RingNode[0];

    public CounterSource(ModuleContext context, LogicalComponentModel nodes) {
        super(context);
        Preconditions.checkNotNull(nodes);
        this.nodes = nodes;
        addDependent(nodes);
        addLink(nodes);
    }

    /** The circuit ends of the channel type that have points, in the order of their modules. */
    public final Connectable2[] getUnits(ChannelType type) {
        List result = new ArrayList();
        RingNode[] list = nodes.getNodes();
        for (int i = 0; i < list.length; i++) {
            // Only CircuitEntry nodes hold circuit ends; other nodes are passed over.
            if (!(list[i] instanceof CircuitEntry))
                continue;
            Connectable2[] records = ((CircuitEntry) list[i]).getRecords();
            // An end with no points cannot carry a circuit, so it is not offered.
            for (int j = 0; j < records.length; j++)
                if (records[j].getConnectionType().category == type && records[j].getPointCount() > 0)
                    result.add(records[j]);
        }
        return (Connectable2[]) result.toArray(new Connectable2[result.size()]);
    }

    /** The end of the type at the named place (slot1...), null when no module there has one. */
    public final Connectable2 findPole(String name, ChannelType type) {
        Connectable2[] units = getUnits(type);
        for (int i = 0; i < units.length; i++)
            if (units[i].matches(name, type))
                return units[i];
        return null;
    }

    /** The circuits whose two ends are present (the others belong to modules that are not fitted). */
    public final Connection[] getConnections() {
        Connection[] all = allConnections();
        List result = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (all[i].isComplete())
                result.add(all[i]);
        return (Connection[]) result.toArray(new Connection[result.size()]);
    }

    /**
     * Copied under the lock; callers walk the copy without holding it, so later changes to the
     * list do not affect them.
     */
    private synchronized Connection[] allConnections() {
        return (Connection[]) connections.toArray(new Connection[connections.size()]);
    }

    /** The circuits with an end at the unit. */
    public final Connection[] getConnections(Connectable2 unit) {
        Connection[] all = allConnections();
        List result = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (involves(all[i], unit))
                result.add(all[i]);
        return (Connection[]) result.toArray(new Connection[result.size()]);
    }

    public static boolean involves(Connection connection, Connectable2 unit) {
        ChannelType type = unit.getConnectionType().category;
        // Matching uses the unit's own channel category; a circuit of another type never involves
        // the unit, even when a name matches.
        return connection.type == type && (unit.matches(connection.fromName, type) || unit.matches(connection.toName, type));
    }

    /** The unit's points that no circuit uses. */
    public final TreeEntryNode[] getProperties(Connectable2 unit) {
        boolean[] used = usedPoints(unit);
        List result = new ArrayList();
        // Points run from 1 to the count; slot 0 is never offered.
        for (int point = 1; point < used.length; point++)
            if (!used[point])
                result.add(new UnallocatedPort(new PortId(point, unit.getPointLabel(point))));
        return (TreeEntryNode[]) result.toArray(new TreeEntryNode[result.size()]);
    }

    /** Index p is true when a circuit uses point p of the unit (p from 1 to the point count). */
    private boolean[] usedPoints(Connectable2 unit) {
        // One slot more than the count, so each index is a point number and slot 0 stays unused: 4
        // points give an array of 5.
        boolean[] used = new boolean[unit.getPointCount() + 1];
        Connection[] list = getConnections(unit);
        ChannelType type = unit.getConnectionType().category;
        for (int i = 0; i < list.length; i++) {
            // An end whose index is not a valid point of the unit is not marked.
            if (unit.matches(list[i].fromName, type) && unit.isValidPoint(list[i].fromIndex))
                used[list[i].fromIndex] = true;
            if (unit.matches(list[i].toName, type) && unit.isValidPoint(list[i].toIndex))
                used[list[i].toIndex] = true;
        }
        return used;
    }

    public final boolean isFree(Connectable2 unit, int point) {
        return unit.isValidPoint(point) && !usedPoints(unit)[point];
    }

    /** Two ends may be joined: different ends of one channel type with circuit types that agree. */
    public final boolean isCompatible(Connectable2 a, Connectable2 b) {
        // An end cannot be joined to itself, and a null end joins nothing.
        if (a == null || b == null || a.equals(b))
            return false;
        if (a.getConnectionType().category != b.getConnectionType().category)
            return false;
        CapacitySetting ta = a.getBandwidth();
        CapacitySetting tb = b.getBandwidth();
        // An auxiliary end agrees with any circuit type; otherwise both types must have the same
        // name.
        return ta == CapacitySetting.auxiliary || tb == CapacitySetting.auxiliary || ta.name.equals(tb.name);
    }

    public final boolean canLinkUnits(Connectable2 a, Connectable2 b) {
        // Each end needs at least one free point.
        return isCompatible(a, b) && getProperties(a).length > 0 && getProperties(b).length > 0;
    }

    public final boolean canLinkPorts(Connectable2 a, int pointA, Connectable2 b, int pointB) {
        return isCompatible(a, b) && isFree(a, pointA) && isFree(b, pointB);
    }

    /** A new circuit from point pointA of a to point pointB of b, named after the first free number. */
    public final Connection link(Connectable2 a, ConnectionType typeA, int pointA, Connectable2 b, ConnectionType typeB, int pointB) {
        Connection connection = add(a, typeA, pointA, b, pointB);
        updateAndFire(true, "AddConnection", connection);
        return connection;
    }

    /** Circuits for each pair of points (first on a, second on b); none when one pair is refused. */
    public final void connect(Connectable2 a, ConnectionType typeA, Connectable2 b, ConnectionType typeB, IntPair[] points) {
        // No point of a, and no point of b, may appear twice in the list.
        for (int i = 0; i < points.length; i++)
            for (int j = 0; j < i; j++)
                if (points[i].first == points[j].first || points[i].second == points[j].second)
                    throw new IllegalArgumentException("A port is used twice");
        // Every pair is checked before the first is added, so a refused pair leaves the table
        // unchanged.
        for (int i = 0; i < points.length; i++)
            check(a, points[i].first, b, points[i].second);
        for (int i = 0; i < points.length; i++)
            add(a, typeA, points[i].first, b, points[i].second);
        // One RecreateAll for the whole batch, not an AddConnection per circuit.
        updateAndFire(true, "RecreateAll", null);
    }

    private void check(Connectable2 a, int pointA, Connectable2 b, int pointB) {
        if (!canLinkPorts(a, pointA, b, pointB))
            throw new IllegalArgumentException("Cannot connect " + a.getEndLabel() + " port " + pointA + " to "
                + b.getEndLabel() + " port " + pointB);
    }

    private Connection add(Connectable2 a, ConnectionType typeA, int pointA, Connectable2 b, int pointB) {
        // Checked here as well, since link adds through this method with no other check.
        check(a, pointA, b, pointB);
        // The circuit's type is the channel category of typeA.
        Connection connection = new Connection(freeName(), true, typeA.category, true, a.getPeerId(), pointA,
            b.getPeerId(), pointB, this, ResultStatus.ok);
        // The list is changed only under this object's lock, the same lock allConnections and
        // getNames take.
        synchronized (this) {
            connections.add(connection);
        }
        return connection;
    }

    /** Moves the ends of the circuits at unit from to the same points of unit to. */
    public final void moveLinks(Connection[] list, Connectable2 from, Connectable2 to) {
        if (!isCompatible(from, to))
            throw new IllegalArgumentException("Cannot move circuits of " + from.getEndLabel() + " to " + to.getEndLabel());
        // Only the end ids change; the point numbers stay as they are.
        for (int i = 0; i < list.length; i++)
            list[i].renameEnd(from.getPeerId(), to.getPeerId());
        updateAndFire(true, "RecreateAll", null);
    }

    /** Frees the point of the unit: the circuit that uses it is removed. */
    public final void assignProperty(Connectable2 unit, ConnectionType type, int point) {
        Connection[] list = getConnections(unit);
        for (int i = 0; i < list.length; i++) {
            // Matching uses the category of the given type, not the unit's own.
            if ((unit.matches(list[i].fromName, type.category) && list[i].fromIndex == point)
                || (unit.matches(list[i].toName, type.category) && list[i].toIndex == point))
                removeConnection(list[i]);
        }
    }

    public final void removeConnection(Connection connection) {
        synchronized (this) {
            // A circuit that is not held is refused with an exception.
            if (!connections.remove(connection))
                throw new IllegalArgumentException("No circuit " + connection);
        }
        updateAndFire(true, "RemoveConnection", connection);
    }

    /** Renames the circuit; the name must be 1 to 32 characters and not name another circuit. */
    public final void rename(Connection connection, String name) {
        // A blank name is refused; the length limit counts the untrimmed name.
        if (name == null || name.trim().length() == 0 || name.length() > Connection.getMaxCapacity())
            throw new IllegalArgumentException("A circuit name has 1 to " + Connection.getMaxCapacity() + " characters");
        // Keeping a circuit's own name is allowed even though that name counts as used.
        if (!name.equals(connection.name) && isUsed(name))
            throw new IllegalArgumentException("The circuit name " + name + " is already used");
        connection.name = name;
        updateAndFire(true, "ChangeConnection", connection);
    }

    public final synchronized String[] getNames() {
        String[] names = new String[connections.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((Connection) connections.get(i)).name;
        return names;
    }

    /** True when more than one circuit has the name, so the name does not pick one circuit. */
    public final boolean isTaken(String name) {
        // In this class only addConnection takes a name without checking it, so only rows read
        // from the terminal can share a name.
        return countNamed(name) > 1;
    }

    private boolean isUsed(String name) {
        return countNamed(name) > 0;
    }

    private int countNamed(String name) {
        String[] names = getNames();
        int count = 0;
        for (int i = 0; i < names.length; i++)
            if (names[i].equals(name))
                count++;
        return count;
    }

    private String freeName() {
        // Counts up from 1 and takes the lowest gap: with Circuit 1 and Circuit 3 taken, Circuit 2
        // is chosen.
        for (int i = 1;; i++)
            if (!isUsed("Circuit " + i))
                return "Circuit " + i;
    }

    /**
     * The controller's context name: a circuit with an end there joins a module port to one of the
     * controller's NMS ports (NCC ports 1 to 6), so that the port carries management traffic.
     */
    private static final String NCC = "terminal";

    /**
     * NCC ports are numbered 1 to 6.
     */
    private static final int NCC_PORTS = 6;

    /** The circuit joining the port of the named place (slot4...) to an NCC port, null when none. */
    private Connection findNccLink(String name, int port) {
        Connection[] all = allConnections();
        for (int i = 0; i < all.length; i++) {
            Connection c = all[i];
            // The NCC may be at either end; the named place's point must match, but the NCC point
            // may be any.
            if ((isEnd(c.fromName, name) && c.fromIndex == port && isEnd(c.toName, NCC))
                || (isEnd(c.toName, name) && c.toIndex == port && isEnd(c.fromName, NCC)))
                return c;
        }
        return null;
    }

    private static boolean isEnd(String end, String name) {
        return PortContext.toKnownName(end).equals(PortContext.toKnownName(name));
    }

    public final boolean isConnectedToNcc(String name, int port) {
        return findNccLink(name, port) != null;
    }

    /** Joins the port to the first free NCC port, or removes its circuit to the NCC. */
    public final void setConnectedToNcc(String name, int port, boolean connected) {
        Connection link = findNccLink(name, port);
        if (!connected) {
            if (link != null)
                removeConnection(link);
            return;
        }
        // Already joined, so no second circuit is made.
        if (link != null)
            return;
        // NCC circuits are auxiliary and skip the compatibility and free-point checks of add;
        // freeNccPort throws before anything is added when all six ports are in use.
        Connection connection = new Connection(freeName(), true, ChannelType.AUXILIARY, true,
            PortContext.toKnownName(name), port, NCC, freeNccPort(), this, ResultStatus.ok);
        synchronized (this) {
            connections.add(connection);
        }
        updateAndFire(true, "AddConnection", connection);
    }

    private int freeNccPort() {
        boolean[] used = new boolean[NCC_PORTS + 1];
        Connection[] all = allConnections();
        for (int i = 0; i < all.length; i++) {
            // Indexes outside 1 to 6 are ignored, so they never mark a slot.
            if (isEnd(all[i].fromName, NCC) && all[i].fromIndex > 0 && all[i].fromIndex <= NCC_PORTS)
                used[all[i].fromIndex] = true;
            if (isEnd(all[i].toName, NCC) && all[i].toIndex > 0 && all[i].toIndex <= NCC_PORTS)
                used[all[i].toIndex] = true;
        }
        for (int p = 1; p <= NCC_PORTS; p++)
            if (!used[p])
                return p;
        throw new IllegalArgumentException("All " + NCC_PORTS + " NCC ports are in use");
    }

    /** The ports of the named place that are joined to NCC ports, in ascending order. */
    public final int[] getPorts(String name) {
        Connection[] all = allConnections();
        // The TreeSet sorts the ports and drops duplicates.
        java.util.TreeSet ports = new java.util.TreeSet();
        for (int i = 0; i < all.length; i++) {
            if (isEnd(all[i].fromName, name) && isEnd(all[i].toName, NCC))
                ports.add(new Integer(all[i].fromIndex));
            if (isEnd(all[i].toName, name) && isEnd(all[i].fromName, NCC))
                ports.add(new Integer(all[i].toIndex));
        }
        int[] result = new int[ports.size()];
        int n = 0;
        for (java.util.Iterator it = ports.iterator(); it.hasNext();)
            result[n++] = ((Integer) it.next()).intValue();
        return result;
    }

    /** The NCC port (1 to 6) that the port of the named place is joined to, 0 when none. */
    public final int getPortTypeCode(String name, int port) {
        Connection link = findNccLink(name, port);
        if (link == null)
            return 0;
        // The NCC end gives the port; when both ends name the NCC, the to end is used.
        return isEnd(link.toName, NCC) ? link.toIndex : link.fromIndex;
    }

    /** The circuits of the type whose ends are not both present (their modules are missing). */
    public final boolean isFiltered(ChannelType type) {
        Connection[] all = allConnections();
        for (int i = 0; i < all.length; i++)
            if (all[i].type == type && !all[i].isComplete())
                return true;
        return false;
    }

    public final boolean isMapLoaded(ChannelType type) {
        // The result depends only on the controller's selectable state, whatever the type.
        return isSelectable();
    }

    public final int getCount(ChannelType type) {
        Connection[] all = allConnections();
        int count = 0;
        for (int i = 0; i < all.length; i++)
            if (all[i].type == type)
                count++;
        return count;
    }

    /** The number of rows written to the terminal. */
    public final synchronized int getCount() {
        // Counts every row held, including circuits whose ends are not present.
        return connections.size();
    }

    /** Row i (from 0) as written: name, type, commissioned, A context and port, B context and port. */
    public final synchronized Object[] getRow(int i) {
        Connection c = (Connection) connections.get(i);
        return new Object[] {c.name, c.type, Boolean.valueOf(c.enabled), c.fromName, new Integer(c.fromIndex),
            c.toName, new Integer(c.toIndex)};
    }

    /** A new table is being read: the circuits held are dropped. */
    public final synchronized void advance() {
        // No event is fired here; onChange announces the new table once it is read.
        connections.clear();
    }

    /** A row read from the terminal. */
    public final void addConnection(String name, ChannelType type, boolean commissioned, String nameA, int portA,
            String nameB, int portB, ResultStatus status) {
        // Rows from the terminal are taken as they are, with no name, compatibility or free-point
        // check.
        Connection connection = new Connection(name, true, type, commissioned, nameA, portA, nameB, portB, this, status);
        synchronized (this) {
            connections.add(connection);
        }
    }

    /** The table was read again. */
    public final void onChange() {
        notifyEvent("RecreateAll", null);
    }

    /** The modules changed (or one of them read its ports): the ends are looked up again. */
    public final void onEvent(PropertyEvent event) {
        // Only a change of the module list relinks; an event from a single module just refreshes.
        if (event.getSource() == nodes)
            relink();
        notifyEvent("RefreshAll", null);
    }

    private void relink() {
        // The old links are removed first, so a node that is still present is not linked twice.
        for (int i = 0; i < linked.length; i++)
            removeLink(linked[i]);
        linked = nodes.getNodes();
        for (int i = 0; i < linked.length; i++)
            addLink(linked[i], false);
    }
}
