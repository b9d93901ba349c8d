/*
 * Presents a ConnectorPort as an ExtendedDescriptor and forwards most queries straight to the
 * port. The owner node is kept for two jobs: it is returned as the renderer, and it is passed with
 * the port to NodeBase.profilesOf to compute profiles. The label and the title are both the port
 * name, and getValue hands back the port itself.
 */
package unnamed;

import java.util.Set;

/**
 * Hierarchy Node for a Port. All of the properties/behaviors for the Port are
 * delegated to the external port.
 */
public final class DelegatingNode implements ExtendedDescriptor {

    private final ConnectorPort port;
    private final NodeBase node;

    /*
     * The first argument is not used.
     */
    public DelegatingNode(
        NodeBase equip, NodeBase owner, ConnectorPort port
    ) {
        this.node = owner;
        this.port = port;
    }

    @Override
    public Status getDefaults() {
        return port.getDefaults();
    }

    @Override
    public String getLabel() {
        return port.getName();
    }

    @Override
    public Labeled getSource() {
        return port.getSource();
    }

    @Override
    public Set getKeys() {
        return port.getKeys();
    }

    @Override
    public ProtectionType[] getProfiles() {
        // Profiles come from the static NodeBase.profilesOf using the owner and the port.
        // resolveSeries makes the same call with the first descriptor added.
        return NodeBase.profilesOf(this.node, this.port);
    }

    @Override
    public ProtectionType[] resolveSeries(Descriptor first) {
        return NodeBase.profilesOf(this.node, this.port, first);
    }

    @Override
    public ProtectionType getProtectionType() {
        return port.getProtectionType();
    }

    @Override
    public ComponentType getRange() {
        return port.getRange();
    }

    @Override
    public Object getValue() {
        return port;
    }

    @Override
    public CapacitySetting getDevice() {
        return port.getDevice();
    }

    // Delegate Connections to the Port.
    @Override
    public Connectable2[] getRecords() {
        return port.getRecords();
    }

    @Override
    public Connectable2 findRecord(ConnectionType key) {
        return port.findRecord(key);
    }

    @Override
    public Address2 getStyle() {
        return port.getStyle();
    }

    @Override
    public String getTitle() {
        return port.getName(); //label of Port.
    }

    @Override
    public Device getRenderer() {
        // Returns the owner node given at construction, not anything taken from the port.
        return node;
    }

    @Override
    public boolean isActive() {
        // Only ports that are RouteSource instances can report active. Every other port gives
        // false.
        if (port instanceof RouteSource) {
            return ((RouteSource)port).isEnabled6();
        }
        return false;
    }

    @Override
    public int compareTo(Object obj) {
        // Every node compares as equal to any object, so a stable sort leaves these nodes in their
        // incoming order.
        return 0;
    }

}
