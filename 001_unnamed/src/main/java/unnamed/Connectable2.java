package unnamed;

import java.math.BigDecimal;

/**
 * A connectable component.
 * <p/>
 * Wraps a node together with the connection type it is reached through
 * and the list of selectable points.
 */
public class Connectable2 implements SettingsSource2 {
    private ConnectionType type;
    private Tagged2 node;
    private IndexedLabels pointList;

    /**
     * Constructor.
     *
     * @param type   the connection type.
     * @param node   the node being connected.
     * @param points the selectable points.
     */
    public Connectable2(ConnectionType type, Tagged2 node, IndexedLabels points) {
        // The no-argument constructor leaves every field null, so most methods throw until the
        // fields are set; hasNode() reports false for such an instance.
        Preconditions.checkNotNull(type, node, points);
        this.node = node;
        this.type = type;
        this.pointList = points;
    }

    public Connectable2() {
    }

    /**
     * Accessor.
     *
     * @return the connection type of this connectable.
     */
    public ConnectionType getConnectionType() {
        return type;
    }

    /**
     * Auxiliary-category types short-circuit before the node is read, so the node's own bandwidth
     * is ignored for them.
     */
    public CapacitySetting getBandwidth() {
        // Auxiliary channels always report auxiliary bandwidth.
        if (type.category == ChannelType.AUXILIARY) {
            return CapacitySetting.auxiliary;
        }
        return getNode().getDevice();
    }

    /**
     * @return the number of available selector points.
     * <p/>
     * The range of legal values is > 0 and <= [this amount].
     */
    public int getPointCount() {
        return pointList.count();
    }

    /**
     * The label that denotes point 'i'.
     *
     * @param i the point number for which to find the label.
     * @return the appropriate label.
     */
    public String getPointLabel(int i) {
        return pointList.labelAt(i);
    }

    /**
     * Indicates if a point is valid.
     *
     * @param i is the point number.
     * @return true if the point is valid
     */
    public boolean isValidPoint(int i) {
        // Points are numbered from 1, so 0 is rejected; with a count of 4, points 1 to 4 are
        // valid.
        return i > 0 && i <= this.getPointCount();
    }

    /**
     * This checks whether this connectable belongs to the given context
     * and kind of channel.
     *
     * @param contextName the name of the context in which to match.
     * @param cat         the kind of channel we are looking for.
     * @return true if they match.
     */
    public boolean matches(String contextName, ChannelType cat) {
        if (contextName == null || cat == null) {
            return false;
        }
        // The peer id is used here, so an excess connectable matches the context of its far end
        // rather than its own node.
        if (!PortContext.sameContextName(this.getPeerId(), contextName) ||
                !cat.equals(this.getConnectionType().category)) {
            return false;
        }
        return true;
    }

    /**
     * This indicates if our bandwidth supports the given rate, or if the
     * peer is unprotected.
     *
     * @param peerRate the rate to check.
     * @return true if the rate is supported.
     */
    public boolean supports(TransmissionRate peerRate) {
        // An unprotected peer passes even when the bandwidth does not cover the rate.
        if (getBandwidth().supports(peerRate) || this.isUnprotected()) {
            return true;
        }
        return false;
    }

    public boolean isLoop() {
        return false;
    }

    public int comparePointCount(Connectable2 other) {
        if (this.getPointCount() < other.getPointCount()) {
            return -1;
        }
        if (this.getPointCount() > other.getPointCount()) {
            return 1;
        }
        return 0;
    }

    public BigDecimal getRate() {
        return getConnectionType().capacity;
    }

    public IconType getLocation() {
        if (!hasNode()) {
            return ComponentType.LINK_PLAIN;
        }
        // Excess channels are shown as a plain link.
        if (type.isExcess()) {
            return ComponentType.LINK_PLAIN;
        }
        return getNode().getRange();
    }

    // Get the name of the other network end point for display in a table, etc.
    public String getEndLabel() {
        if (!hasNode()) {
            return "Unknown";
        }
        if (type.isEast()) {
            return label(getNode()) + " East";
        }
        if (type.isWest()) {
            return label(getNode()) + " West";
        }
        return label(getNode());
    }

    /** The node's name and place, e.g. "Data [Slot 2]". */
    private static String label(Tagged2 node) {
        return CompositeNameSource.formatLabel(node.getName3(), node.getStyle().name);
    }

    // Get the name of the connectable's node.
    public String getNodeName() {
        if (!hasNode()) {
            return "Unknown";
        }
        if (type.isExcess()) {
            // Excess types assume the node is a RouteSource; any other node makes this cast throw
            // ClassCastException.
            RouteSource sRoute = (RouteSource) this.getNode();
            if (type.isEast()) {
                return sRoute.getSource2().getName();
            }
            if (type.isWest()) {
                return sRoute.getTarget().getName();
            }
        }
        // Not an excess channel. Use our complete name.
        return this.getNode().getTitle();
    }

    /**
     * Return a description message fit for display to the user.
     *
     * @return the description.
     */
    public String getDescription() {
        /* East/west excess connections are described as point-to-point
         * capacity over the link.
         */
        String desc;
        // Only excess types are east or west, so every other type falls through to the node's own
        // description.
        if (type.isEast()) {
            desc = buildDescription().append(" East").toString();
        } else if (type.isWest()) {
            desc = buildDescription().append(" West").toString();
        } else {
            desc = this.getNode().getDisplayName(type);
        }
        // Strip the leading count word
        return stripLeadingWord(desc);
    }

    /**
     * Drops everything up to the first space, so "4x... Capacity" loses "4x..."; a description
     * with no space makes indexOf return -1 and substring throw.
     */
    private static String stripLeadingWord(String desc) {
        return desc.substring(desc.indexOf(' ')).trim();
    }

    private StringBuffer buildDescription() {
        StringBuffer buf = new StringBuffer();
        buf.append(this.getPointCount());
        buf.append("x");
        buf.append(this.getNode().getDevice());
        buf.append(" Point-to-Point Capacity over ");
        buf.append(label(getNode()));
        return buf;
    }

    public Labeled getLocator() {
        return getNode().getLocator();
    }

    public String toString() {
        if (hasNode()) {
            return "Connectable[" + this.getEndLabel() +
                    ";" + type +
                    ";" + this.getPointCount() + "x" + this.getBandwidth() +
                    "]";
        } else {
            return "Unknown";
        }
    }

    /**
     * Two connectables are equal if they have the same node id and
     * connection type.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Connectable2)) {
            return false;
        }
        final Connectable2 connectableBandwidth = (Connectable2) o;

        // Equality uses the node locator and type only, so two instances with different point
        // lists can be equal; hashCode combines the same two values to stay consistent.
        if (!getId().equals(connectableBandwidth.getId())) {
            return false;
        }
        if (!type.equals(connectableBandwidth.type)) {
            return false;
        }

        return true;
    }

    /**
     * Implementation of hashCode, required in conjunction with equals.
     */
    public int hashCode() {
        return 29 * type.hashCode() + getId().hashCode();
    }

    /**
     * Map an incoming point number onto the range for our connectable.
     * Excess connectables are numbered in reverse, offset by the point
     * count of their parent connection.
     *
     * @param i the point we are selecting
     * @return the adjusted point number
     */
    public int mapIndex(int i) {
        // Excess points follow the parent's points in reverse: with a parent count of 8 and our
        // count of 4, point 1 maps to 12 and point 4 maps to 9.
        if (type.isExcess()) {
            ConnectionType parent = type.parent;
            return node.findRecord(parent).getPointCount() + this.getPointCount() + 1 - i;
        }

        return i;
    }

    /**
     * getNode() as shown only returns the field, so the catch matters only if a subclass throws
     * from it.
     */
    public boolean hasNode() {
        try {
            if (getNode() != null) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            // treated as having no node
        }
        return false;
    }

    /**
     * Throws NullPointerException when there is no node, which equals and hashCode also hit.
     */
    public String getId() {
        return node.getLocator().getLabel();
    }

    public String getPeerId() {
        Tagged2 node = getEndpointNode();
        if (node == null) {
            return null;
        }
        return node.getLocator().getLabel();
    }

    public Tagged2 getNode() {
        return node;
    }

    /**
     * Returns the far end node for excess connections, otherwise our own node.
     *
     * @return the endpoint node.
     */
    public final Tagged2 getEndpointNode() {
        // For east the far end is the route source, for west the route sink.
        if (type.isEast()) {
            return (Tagged2) ((RouteSource)getNode()).getSource2();
        }
        if (type.isWest()) {
            return (Tagged2) ((RouteSource)getNode()).getTarget();
        }
        return getNode();
    }

    /**
     * A null endpoint counts as protected, so supports() then rests on bandwidth alone.
     */
    public boolean isUnprotected() {
        Tagged2 peer = getEndpointNode();
        if (peer == null)
            return false;

        return !peer.getProtection().enabled;
    }
}
