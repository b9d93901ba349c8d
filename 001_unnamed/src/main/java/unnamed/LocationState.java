/*
 * Tracks, for one location of a LocationStateMap, a current value, a target component and a lock
 * flag, and derives the public enabled flag from them. setValue, setTarget, applyTarget and
 * setLocked all recompute enabled, and read-only status comes from the owning map.
 */
package unnamed;

public final class LocationState {

    public PhysicalComponent value;
    public PhysicalComponent target;
    private boolean locked;
    private final LocationStateMap owner;
    public boolean enabled;

    LocationState(LocationStateMap owner2) {
        owner = owner2;
        value = null;
        target = null;
        locked = true;
        enabled = false;
    }

    public final boolean setValue(PhysicalComponent value) {
        boolean modified = !Preconditions.areEqual(this.value, value);
        this.value = value;
        updateEnabled();
        return modified;
    }

    public final boolean setTarget(PhysicalComponent target) {
        boolean modified = !Preconditions.areEqual(this.target, target);
        this.target = target;
        updateEnabled();
        return modified;
    }

    /**
     * A non-matching value and target always give true. When they match, a writable owner gives
     * false, and a read-only owner gives the inverse of locked: matching and locked yields false,
     * matching and unlocked yields true. Returns whether the flag changed, which setLocked passes
     * on.
     */
    private boolean updateEnabled() {
        boolean enabled = !isMatching() || !computeEnabled();
        boolean modified = this.enabled != enabled;
        this.enabled = enabled;
        return modified;
    }

    private boolean computeEnabled() {
        if (LocationStateMap.isReadOnly(owner)) {
            boolean disabled = isMatching() && locked;
            return disabled;
        } else {
            boolean disabled = isMatching();
            return disabled;
        }
    }

    public final boolean isMatching() {
        boolean matching = Preconditions.areEqual(value, target);
        return matching;
    }

    public final boolean applyTarget() {
        return setValue(target);
    }

    public final boolean setLocked(boolean locked) {
        this.locked = locked;
        return updateEnabled();
    }

}
