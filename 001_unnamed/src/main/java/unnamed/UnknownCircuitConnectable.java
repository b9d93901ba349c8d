package unnamed;

/**
 * Stands for a circuit end that is not known (a row of a units table without its unit): no node,
 * no points, unknown circuit type.
 */
public final class UnknownCircuitConnectable extends Connectable2 {
    private final Labeled label;
    private final ChannelType category;

    public UnknownCircuitConnectable(Labeled label, ChannelType category) {
        Preconditions.checkNotNull(label, category);
        this.label = label;
        this.category = category;
    }

    public ConnectionType getConnectionType() {
        // Only an auxiliary channel maps to AUXILIARY; every other channel type is STANDARD.
        return category == ChannelType.AUXILIARY ? ConnectionType.AUXILIARY : ConnectionType.STANDARD;
    }

    public CapacitySetting getBandwidth() {
        return CapacitySetting.unknown;
    }

    public int getPointCount() {
        return 0;
    }

    public String getDescription() {
        return label.getLabel();
    }

    public boolean equals(Object o) {
        // Identity equality: two unknown ends never match, even with the same label, so each stays
        // a separate key.
        return o == this;
    }

    public int hashCode() {
        return System.identityHashCode(this);
    }

    public String toString() {
        return "Unknown " + label.getLabel();
    }
}
