package unnamed;

/**
 * Binds a range of points on a Connection to a Connectable.
 */
public final class PortBinding2 {

    /** The connection this port is binding into. */
    public Connection parent;

    /** The node the port is bound to. */
    public Connectable2 node;

    /** The index of the first reference into the connection this port represents */
    public int start;
    
    /** The index of the last reference inside the connection that this port represents */
    public int end;

    /**
     * Creates a new port binding.
     * @param parent the connection.
     * @param node the node that this connection is bound to or null.
     * @param start the index of the first point in the connection.
     * @param end the index of the last point in the connection.
     */
    public PortBinding2(Connection parent, Connectable2 node, int start, int end) {
        // The fields are public and can be changed, so nothing enforces start <= end or keeps the
        // indexes inside the connection.
        this.parent = parent;
        this.node = node;
        this.start = start;
        // Both bounds are included: start 2 and end 4 cover points 2, 3 and 4.
        this.end = end;
    }
    
}
