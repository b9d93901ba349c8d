package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the circuit tree of one circuit end: its circuits to one other end, or its
 * unallocated ports (no other end).
 */
public final class CircuitGroup implements ReadOnlyTreeNode {
    private final Connectable2 target;
    private final boolean ring;
    private final ItemMapper problems;
    /**
     * Filled from outside the class. Children that are not StatusTreeNode are skipped by
     * findItems.
     */
    final List children = new ArrayList();

    public CircuitGroup(Connectable2 target, boolean ring, ItemMapper problems) {
        Preconditions.checkNotNull(problems);
        this.target = target;
        this.ring = ring;
        this.problems = problems;
    }

    public final boolean isUnallocated() {
        // A null target marks the group of unallocated ports.
        return target == null;
    }

    /** The other end of the circuits; null for the unallocated ports. */
    public final Connectable2 getConnectable() {
        return target;
    }

    public final boolean isRing() {
        return ring;
    }

    public final int getCount() {
        return children.size();
    }

    /** The problems of the group's circuits together. */
    public final ItemSet findItems(Object group) {
        ItemSet items = new ItemSet();
        // Each StatusTreeNode child is mapped with itself as the argument.
        for (int i = 0; i < children.size(); i++)
            if (children.get(i) instanceof StatusTreeNode)
                items.addAll(((StatusTreeNode) children.get(i)).map(children.get(i)));
        return items;
    }

    public final String toString() {
        return isUnallocated() ? "Unallocated" : target.getEndLabel();
    }
}
