/*
 * A tree model of the circuits of one circuit end (unit) for a tree table. Under a plain root
 * object sit the circuit groups, one per other end, built from the complete circuits the source
 * reports, with the group of this end's unallocated ports last. An identity map from each circuit
 * node to its Connection lets editing and lookups get back to the circuit. Every add, remove,
 * change or move notice rebuilds the whole tree and tells listeners that the structure under the
 * root changed. map() checks a circuit against all circuits of the source, and an edit in column 0
 * renames the circuit through the source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * The circuit tree of one circuit end, shown in a tree table: a group per other end with its
 * circuits (StatusTreeNode, the name editable), then the group of the unallocated ports
 * (UnallocatedPort). Columns: the tree, the port of this end, the port of the other end. The
 * tree is rebuilt when a circuit of the end changes.
 */
public final class ConnectionEntry implements TreeDataModel, ItemMapper {
    private static final String[] COLUMNS = {"Circuits", "Port", "Connected to"};

    public final GuardedTreeSelectionModel selectionModel = new GuardedTreeSelectionModel();
    private final CounterSource source;
    private final Connectable2 unit;
    /**
     * A bare Object, so the root can be told apart from groups and ports only by identity.
     */
    private final Object root = new Object();
    private final List groups = new ArrayList();
    /**
     * Keyed by reference, so only node objects from the latest rebuild resolve to a circuit,
     * whatever their equals says.
     */
    private final Map circuits = new IdentityHashMap();
    private final EventListenerList listeners = new EventListenerList();

    public ConnectionEntry(CounterSource source, Connectable2 unit) {
        Preconditions.checkNotNull(source, unit);
        this.source = source;
        this.unit = unit;
        // Built at once so the tree has content from the start; no event fires here.
        rebuild();
    }

    public final Connectable2 getUnit() {
        return unit;
    }

    /** The circuit a node of the tree shows; null for a group or a port. */
    public final synchronized Connection getConnection(Object node) {
        return (Connection) circuits.get(node);
    }

    public final boolean involves(Connection connection) {
        return CounterSource.involves(connection, unit);
    }

    /**
     * The circuit passed in is ignored here and in the three methods below; each notice rebuilds
     * the whole tree.
     */
    public final void addConnection(Connection connection) {
        refresh();
    }

    public final void removeConnection(Connection connection) {
        refresh();
    }

    public final void changeConnection(Connection connection) {
        refresh();
    }

    public final void moveConnection(Connection connection, Connectable2 node, int start, int end) {
        refresh();
    }

    public final void refresh() {
        // Rebuilding before the event means listeners that query the model see the new groups; a
        // path holding only the root tells them to reread everything.
        rebuild();
        TreeModelEvent event = new TreeModelEvent(this, new TreePath(root));
        Object[] list = listeners.getListenerList();
        // The listener list is a flat array of class and listener pairs, so the loop steps by 2
        // from the end with the listener at i + 1, notifying the most recently added first.
        for (int i = list.length - 2; i >= 0; i -= 2)
            ((TreeModelListener) list[i + 1]).treeStructureChanged(event);
    }

    private synchronized void rebuild() {
        // Cleared first, so nodes of the old tree no longer map to circuits.
        groups.clear();
        circuits.clear();
        // Insertion order keeps the groups in the order their other end first appears in the
        // source's list.
        Map byTarget = new LinkedHashMap();
        Connection[] list = source.getConnections(unit);
        for (int i = 0; i < list.length; i++) {
            // A circuit that is not complete is skipped and appears in no group.
            if (!list[i].isComplete())
                continue;
            Connectable2 other = list[i].getOtherPole(unit);
            CircuitGroup group = (CircuitGroup) byTarget.get(other);
            if (group == null) {
                group = new CircuitGroup(other, other.getConnectionType().getBaseType() == ConnectionType.RING, this);
                byTarget.put(other, group);
            }
            StatusTreeNode node = new StatusTreeNode(list[i], unit, this);
            circuits.put(node, list[i]);
            group.children.add(node);
        }
        for (java.util.Iterator it = byTarget.values().iterator(); it.hasNext();) {
            CircuitGroup group = (CircuitGroup) it.next();
            // Circuits within a group follow the natural order of StatusTreeNode, which must
            // therefore be comparable.
            Collections.sort(group.children);
            groups.add(group);
        }
        // The port group has no other end (null), takes its ring flag from this end's own type,
        // and is added last even when it is empty.
        CircuitGroup free = new CircuitGroup(null, unit.getConnectionType().getBaseType() == ConnectionType.RING, this);
        TreeEntryNode[] ports = source.getProperties(unit);
        for (int i = 0; i < ports.length; i++)
            free.children.add(ports[i]);
        groups.add(free);
    }

    /** The problems of a circuit: ports out of range, ports used twice, ends of other circuit types. */
    public final ItemSet map(Object connection) {
        Connection c = (Connection) connection;
        ItemSet items = new ItemSet();
        // Out-of-range ports are reported before any check for duplicate use, which runs only when
        // the indices are valid. The type check is independent, so one circuit can report two
        // problems.
        if (!c.hasValidIndices())
            items.add(new ItemKey(FailureType.CIRCUIT_FAILURE, "A port is out of range"));
        else if (usedTwice(c))
            items.add(new ItemKey(FailureType.CIRCUIT_FAILURE, "A port is used by another circuit"));
        if (c.isComplete() && !source.isCompatible(c.getFromPole(), c.getToPole()))
            items.add(new ItemKey(FailureType.CIRCUIT_FAILURE, "The ends carry different circuit types"));
        return items;
    }

    /**
     * Only circuits of the same type count, and c itself is skipped by identity. Example: if c
     * runs from A port 3 to B port 1, another circuit from B port 1 to C port 2 matches c's B end,
     * so the result is true.
     */
    private boolean usedTwice(Connection c) {
        Connection[] all = source.getConnections();
        for (int i = 0; i < all.length; i++) {
            if (all[i] == c || all[i].type != c.type)
                continue;
            if (sameEnd(all[i].fromName, all[i].fromIndex, c) || sameEnd(all[i].toName, all[i].toIndex, c))
                return true;
        }
        return false;
    }

    private static boolean sameEnd(String name, int index, Connection c) {
        // Either end of the other circuit is matched against both ends of c, so circuit direction
        // does not matter.
        return (name.equals(c.fromName) && index == c.fromIndex) || (name.equals(c.toName) && index == c.toIndex);
    }

    public final Object getRoot() {
        return root;
    }

    public final synchronized Object getChild(Object parent, int index) {
        return children(parent).get(index);
    }

    public final synchronized int getChildCount(Object parent) {
        return children(parent).size();
    }

    public final boolean isLeaf(Object node) {
        // Only the root and groups have children; circuit and port nodes are leaves, and an empty
        // group is still a branch.
        return node != root && !(node instanceof CircuitGroup);
    }

    public final synchronized int getIndexOfChild(Object parent, Object child) {
        return children(parent).indexOf(child);
    }

    private List children(Object parent) {
        if (parent == root)
            return groups;
        if (parent instanceof CircuitGroup)
            return ((CircuitGroup) parent).children;
        // Leaves get an immutable empty list, so their child count is 0.
        return Collections.EMPTY_LIST;
    }

    public final void valueForPathChanged(TreePath path, Object value) {
        // An edit on a path counts as a column 0 edit of the path's last node.
        setValueAt(value, path.getLastPathComponent(), 0);
    }

    public final void addTreeModelListener(TreeModelListener listener) {
        listeners.add(TreeModelListener.class, listener);
    }

    public final void removeTreeModelListener(TreeModelListener listener) {
        listeners.remove(TreeModelListener.class, listener);
    }

    public final int getColumnCount() {
        return COLUMNS.length;
    }

    public final String getNodeLabel(int column) {
        return COLUMNS[column];
    }

    public final Class getColumnClass(int column) {
        // Column 0 reports TreeColumn, so the tree table can draw the tree there.
        return column == 0 ? TreeColumn.class : String.class;
    }

    public final Object getDisplayValue(Object node, int column) {
        Object value = getValueAt(node, column);
        // Null, as for groups and ports outside column 0, shows as an empty string.
        return value == null ? "" : value.toString();
    }

    public final boolean isColumnEditable(Object node, int column) {
        // Only circuit names are editable, and only when the circuit node reports itself expanded.
        return column == 0 && node instanceof StatusTreeNode && ((StatusTreeNode) node).isExpanded();
    }

    /** A new name for a circuit; refused (IllegalArgumentException) when empty, too long or taken. */
    public final void setValueAt(Object value, Object node, int column) {
        Connection c = getConnection(node);
        // Nothing happens outside column 0, for nodes that are not circuits, or when the name is
        // unchanged; a null value becomes the text "null" through String.valueOf.
        if (column == 0 && c != null && !String.valueOf(value).equals(c.name))
            source.rename(c, String.valueOf(value));
    }

    public final Object getValueAt(Object node, int column) {
        if (column == 0)
            return node;
        if (node instanceof StatusTreeNode) {
            StatusTreeNode circuit = (StatusTreeNode) node;
            // Column 1 shows the port label of this end, and any higher column shows that of the
            // other end.
            return column == 1 ? circuit.getKey().getPointLabel(circuit.getKeyIndex())
                : circuit.getParentKey().getPointLabel(circuit.getOtherKeyIndex());
        }
        return null;
    }
}
