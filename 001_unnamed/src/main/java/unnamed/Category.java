package unnamed;

import wmt.common.framework.EventOID;

/**
 * A named set of chassis addresses. The terminal types are categories (subclasses Category$1,
 * $2, $4 and $5); so are the ring ports and the auxiliary ports, which only pair among
 * themselves. A terminal type reports its plug-ins in positions 1 to count() (option slots) and
 * count()+1 to count()+base (fan slots).
 */
public abstract class Category {
    /** Indoor unit with five positions (Category$1). */
    public static final Category IDU5 = new Category$1();
    /** Indoor unit with four positions (Category$2). */
    public static final Category IDU4 = new Category$2();
    /** Expanded node unit (Category$4). */
    public static final Category INUE = new Category$4();
    /** Node unit (Category$5). */
    public static final Category INU = new Category$5();

    /**
     * Port groups have no event identifier and no positions, so count() is 0 and isExtended() is
     * false.
     */
    public static final Category RING = new Group("Ring", "Ring ports");
    public static final Category AUXILIARY = new Group("Aux", "Auxiliary ports");

    public final String label;
    public final String description;
    /** The terminal events of this type are below this identifier; null for port groups. */
    public final EventOID eventOid;
    /** Number of fan positions. */
    public final int base;
    /** Number of radio links the type can carry. */
    public final int links;
    private final int positions;

    /**
     * @param positions plug-in positions, option slots and fan slots together
     * @param tag       javac's access tag of the original private constructor; always null
     */
    Category(String label, String description, EventOID eventOid, int positions, int base, int links, Category$3 tag) {
        this.label = label;
        this.description = description;
        this.eventOid = eventOid;
        this.positions = positions;
        this.base = base;
        this.links = links;
    }

    /** The addresses of this category, in chassis order; a new array on each call. */
    public abstract Address2[] getAddresses();

    /** Number of option slot positions. */
    public final int count() {
        // For example, 7 positions with a base of 2 gives 5 option slots, reported in positions 1
        // to 5, and fan slots 6 and 7.
        return positions - base;
    }

    /**
     * True for the indoor units: their events are below 7.4, their modules are built in (the
     * plug-in types are not configured) and they are named by function rather than by slot.
     */
    public final boolean isExtended() {
        // The null check comes first because port groups have no event identifier.
        return eventOid != null && eventOid.getDotString().startsWith("7.4.");
    }

    /**
     * The terminal type reported as code 1 (node unit), 2 (expanded node unit), 3 (four-position
     * indoor unit) or 4 (five-position indoor unit). The module kind does not change the type.
     */
    public static Category forType(PlugInType kind, int code) {
        Preconditions.checkNotNull(kind);
        // The kind is only checked for null. The code alone picks the type.
        switch (code) {
            case 1: return INU;
            case 2: return INUE;
            case 3: return IDU4;
            case 4: return IDU5;
            default: throw new IllegalArgumentException("Unknown terminal type " + code);
        }
    }

    public String toString() {
        return label;
    }

    /** A group of ports that are not a terminal type. */
    private static final class Group extends Category {
        Group(String label, String description) {
            super(label, description, null, 0, 0, 0, null);
        }

        public Address2[] getAddresses() {
            // RING gets its four ring ports. Any other group gets the six auxiliary ports, and
            // each call builds a new array.
            return this == RING ? new Address2[] {Address2.R1, Address2.R2, Address2.R3, Address2.R4}
                : new Address2[] {Address2.AUX1, Address2.AUX2, Address2.AUX3, Address2.AUX4, Address2.AUX5, Address2.AUX6};
        }
    }
}
