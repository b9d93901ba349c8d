package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A node of the component tree made of one port (addChild) and, when protected, a second port
 * (bind). Each kind of node gives its own component type and its list of IP interfaces; the
 * rest is read from the first port. Views, entries and attachments are those of the parent event
 * source the node was made with.
 */
public abstract class NodeBase implements Device, EventSource, IndexedValueSource, ComponentLocator {
    private final String name;
    private final EventSource parent;

    /** The first port; null until addChild. */
    protected ConnectorPort childPort;

    /** The second (protecting) port; null until bind. */
    protected ConnectorPort boundPort;

    /** The place(s) of the ports, e.g. "Slot 1 + Slot 4"; shown in brackets after the name. */
    protected String labelStyle = "";

    /**
     * host and factory are only checked for null and are not kept.
     */
    public NodeBase(String name, MonitorHost host, ComponentFactory3 factory, EventSource source) {
        Preconditions.checkNotNull(name, host, factory, source);
        this.name = name;
        this.parent = source;
    }

    public final List getEntriesFor(int context) {
        return parent.getEntriesFor(context);
    }

    public final void attach(ProtectionLevel level, EventSource source) {
        parent.attach(level, source);
    }

    public final void refresh() {
        parent.refresh();
    }

    public final Describable2 createView(ConfigKeys key, ProtectionLevel level, boolean reload) {
        return parent.createView(key, level, reload);
    }

    /**
     * Replaces the first port and recomputes the place label.
     */
    public void addChild(ConnectorPort port) {
        Preconditions.checkNotNull(port);
        childPort = port;
        labelStyle = places();
    }

    /** Adds the second port of the node, which protects the first under the context. */
    public void bind(Labeled context, ConnectorPort port) {
        Preconditions.checkNotNull(context, port);
        boundPort = port;
        labelStyle = places();
    }

    private String places() {
        String first = childPort == null ? "" : childPort.getStyle().name;
        return boundPort == null ? first : first + " + " + boundPort.getStyle().name;
    }

    /** True once the node has its second port. */
    public final boolean isProtected() {
        return boundPort != null;
    }

    /** True while the first port is enabled. */
    public final boolean isActive() {
        return childPort != null && childPort.isEnabled3();
    }

    /** Only checked with assertions on: the index must be below getCount(). */
    protected final void checkIndex(int index) {
        assert index >= 0 && index < getCount() : index + " of " + getCount();
    }

    /** A port of the node at the place with the label and of the type; null if none. */
    public RingNode findComponent(String label, ComponentType type) {
        // The first port is searched before the second; the port's range must equal the type.
        ConnectorPort[] ports = {childPort, boundPort};
        for (int i = 0; i < ports.length; i++) {
            if (ports[i] != null && ports[i].getStyle().label.equals(label) && ports[i].getRange().equals(type)) {
                return ports[i];
            }
        }
        return null;
    }

    /** The protection types a port of the node may take; none once the node is protected. */
    public static ProtectionType[] profilesOf(NodeBase node, ConnectorPort port) {
        // Returns an empty array once the node is protected, so a node is never protected twice.
        return node.isProtected() ? new ProtectionType[0] : port.getProfiles();
    }

    /** The types of profilesOf(node, port) that the other descriptor allows too. */
    public static ProtectionType[] profilesOf(NodeBase node, ConnectorPort port, Descriptor other) {
        // Keeps the order of the port's profiles and drops those that other lacks.
        List common = new ArrayList(Arrays.asList(profilesOf(node, port)));
        common.retainAll(Arrays.asList(other.getProfiles()));
        return (ProtectionType[]) common.toArray(new ProtectionType[common.size()]);
    }

    public final String getName3() {
        return name;
    }

    /**
     * This getter and the others that read childPort need addChild to have been called first.
     */
    public String getType() {
        return childPort.getType();
    }

    public String getTitle() {
        return childPort.getTitle();
    }

    public void setTitle(String title) {
        childPort.setTitle(title);
    }

    public boolean isEnabled3() {
        return true;
    }

    public String getDisplayName(ConnectionType type) {
        return childPort.getDisplayName(type);
    }

    /** The places of the ports, first port first. */
    public Address2[] getChildren() {
        return boundPort == null ? new Address2[] {childPort.getStyle()}
            : new Address2[] {childPort.getStyle(), boundPort.getStyle()};
    }

    public Address2 getStyle() {
        return childPort.getStyle();
    }

    public Status getDefaults() {
        // With a second port, the result merges the statuses of both ports.
        return boundPort == null ? childPort.getDefaults() : childPort.getDefaults().merge(boundPort.getDefaults());
    }

    public ComponentType lookup(Address2 place) {
        // Only the second port's own place goes to it; every other place goes to the first port.
        if (boundPort != null && boundPort.getStyle().equals(place)) {
            return boundPort.lookup(place);
        }
        return childPort.lookup(place);
    }

    public ProtectionType getProtection() {
        return childPort.getProtection();
    }

    public boolean isLoaded() {
        // A protected node is loaded only when both ports are.
        return childPort.isLoaded() && (boundPort == null || boundPort.isLoaded());
    }

    /** The ports of the node, first port first. */
    public Device[] getState() {
        return boundPort == null ? new Device[] {childPort} : new Device[] {childPort, boundPort};
    }

    /**
     * Nodes have no parent device.
     */
    public Device getParentDevice() {
        return null;
    }

    /**
     * Visits type, title, place and ports, in that order.
     */
    public void onStateChanged(LogicalComponentVisitor visitor) {
        visitor.visitType(getRange());
        visitor.visitTitle(getTitle());
        visitor.visitLocation(getStyle());
        visitor.visitChildren(getState());
    }
}
