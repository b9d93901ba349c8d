package unnamed;

import wmt.common.framework.EventOID;

/**
 * A store of event records grouped by category.
 *
 */
public interface EventStore {
    /**
     * Returns the node of the given category at the given address.
     *
     * @return the matching node
     */
    Address2 findNode(
        Category category,
        int addr
    );

    /**
     * Removes the given category.
     *
     * @param category the category to remove
     */
    void remove(Category category);

    /**
     * Sets the state of the given component type in the given category.
     */
    void setState(Category category, ComponentType type, int state);

    /**
     * Returns the contents of this EventStore, without any particular
     * structure.
     *
     * @return an array of records
     */
    PhysicalComponent[] getAll();

    /**
     * Searches for the record of the given node and event identifier.
     *
     * @param type the node to search in
     * @param eventOID the event identifier to look for
     * @return the matching record
     */
    PhysicalComponent findEvent(
        Address2 type,
        EventOID eventOID
    );

    /** Returns the count for the given category */
    int countOf(Category category);
}
