package unnamed;

/**
 * A port entry of the circuit tree; the tree shows the port and uses getLabel as its tooltip.
 */
public abstract class TreeEntryNode {
    public final PortId id;

    protected TreeEntryNode(PortId id) {
        Preconditions.checkNotNull(id);
        this.id = id;
    }

    /** Whether a circuit can be allocated to the port. */
    public boolean isAvailable() {
        return true;
    }

    public boolean isUnallocated() {
        return false;
    }

    public abstract String getLabel();

    public String toString() {
        return id.toString();
    }
}
