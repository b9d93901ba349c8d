/*
 * Defines a closed set of connection kinds as constants, each with a label, a ChannelType
 * category, a kind number, an optional parent and a capacity. Because the constructor is private,
 * the seven constants here are the only instances. The kind number drives isEast (1), isWest (2)
 * and isExcess, and each excess kind names its base kind as parent.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The different kinds of connection we can have to and from a node.
 */
public final class ConnectionType {
    /**
     * BigDecimal.valueOf(5, 1) is unscaled 5 at scale 1, which is 0.5; the next line gives 1.0,
     * both with one decimal place.
     */
    private static final BigDecimal halfCapacity = BigDecimal.valueOf(5, 1);
    private static final BigDecimal fullCapacity = BigDecimal.valueOf(10, 1);

    public static final ConnectionType STANDARD = new ConnectionType("Standard",
            ChannelType.TRIBUTARY, 0, null, halfCapacity);
    public static final ConnectionType RING = new ConnectionType("Ring",
            ChannelType.TRIBUTARY, 0, null, fullCapacity);
    /**
     * Excess constants take RING or AUXILIARY as parent, so those must be declared above them; a
     * static field read before its initializer runs would pass null.
     */
    public static final ConnectionType RING_EXCESS_EAST = new ConnectionType("RingExcessEast",
            ChannelType.TRIBUTARY, 1, RING, halfCapacity);
    public static final ConnectionType RING_EXCESS_WEST = new ConnectionType("RingExcessWest",
            ChannelType.TRIBUTARY, 2, RING, halfCapacity);
    public static final ConnectionType AUXILIARY = new ConnectionType("Auxiliary",
            ChannelType.AUXILIARY, 0, null, halfCapacity);
    public static final ConnectionType AUX_EXCESS_EAST = new ConnectionType("AuxiliaryExcessEast",
            ChannelType.AUXILIARY, 1, AUXILIARY, halfCapacity);
    public static final ConnectionType AUX_EXCESS_WEST = new ConnectionType("AuxiliaryExcessWest",
            ChannelType.AUXILIARY, 2, AUXILIARY, halfCapacity);

    private final String label;
    public final ChannelType category;
    private final int kind;
    public ConnectionType parent;
    public final BigDecimal capacity;

    private ConnectionType(final String labelStr, final ChannelType category,
                           final int kindInt, final ConnectionType parentType, final BigDecimal rate) {
        Preconditions.checkNotNull(labelStr, category, rate);
        label = labelStr;
        this.category = category;
        kind = kindInt;
        parent = parentType;
        capacity = rate;
    }

    /**
     * For example, RING_EXCESS_EAST prints as ConnectionType.RingExcessEast.
     */
    public final String toString() {
        return "ConnectionType." + label;
    }

    public final boolean isEast() {
        if (kind == 1) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isWest() {
        if (kind == 2) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isExcess() {
        if (isEast() || isWest()) {
            return true;
        }
        return false;
    }

    /**
     * RING_EXCESS_WEST gives RING, while a kind with no parent, such as STANDARD, gives itself.
     */
    public final ConnectionType getBaseType() {
        if (parent == null) {
            return this;
        } else {
            return parent;
        }
    }
}
