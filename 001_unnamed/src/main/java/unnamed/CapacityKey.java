/*
 * Immutable key made of three components, each checked by Preconditions.checkNotNull before being
 * stored. Components are compared by identity, so two keys are equal only when they hold the same
 * three instances.
 */
package unnamed;

/**
 * Key of TributaryManager's capacity tables: a unit type, the unit it maps to and the mux mode.
 */
public final class CapacityKey {
    public final CapacitySetting unit;
    public final CapacitySetting mappedUnit;
    public final MuxMode lhs;

    public CapacityKey(CapacitySetting unit, CapacitySetting mappedUnit, MuxMode lhs) {
        Preconditions.checkNotNull(unit, mappedUnit, lhs);
        this.unit = unit;
        this.mappedUnit = mappedUnit;
        this.lhs = lhs;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof CapacityKey)) {
            return false;
        }
        CapacityKey other = (CapacityKey) obj;
        return unit == other.unit && mappedUnit == other.mappedUnit && lhs == other.lhs;
    }

    public int hashCode() {
        // Combines the same three components that equals compares, with factor 31, so equal keys
        // get equal hash codes.
        return (unit.hashCode() * 31 + mappedUnit.hashCode()) * 31 + lhs.hashCode();
    }

    public String toString() {
        return unit + "/" + mappedUnit + "/" + lhs;
    }
}
