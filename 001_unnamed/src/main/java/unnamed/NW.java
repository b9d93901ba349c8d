/*
 * Acts as a logical component that knows only its title and address, and answers most queries with
 * a fixed empty or neutral value. The public constructor builds a two-level tree: the component
 * plus one child copy with no children, which getState returns. setTitle writes to the
 * PropertyStore instead of the object. Equality, hashing and ordering are delegated to
 * ElementUtil.
 */
package unnamed;

public class NW implements Device, CircuitEntry, Comparable {
    private final Address2 address;
    private final PropertyStore store;
    private final String title;
    private final Device[] signals3;

    public NW(PropertyStore store, Address2 address, String title) {
        this(store, address, title, true);
    }

    // With flag set, the component holds a single child copy of itself made without it.
    private NW(PropertyStore store, Address2 address, String s, boolean flag) {
        this.store = store;
        this.address = address;
        title = s;
        // The nested copy is built with false, so the recursion stops after one level.
        Device children[] = new Device[0];
        if (flag) {
            children = new Device[1];
            children[0] = new NW(store, address, s, false);
        }
        signals3 = children;
    }

    public final Device[] getState() {
        return signals3;
    }

    public final String getTitle() {
        // Returns null, while getName3 returns the title given at construction.
        return null;
    }

    public final boolean isEnabled3() {
        return false;
    }

    public final String getDisplayName(ConnectionType type) {
        return "";
    }

    public final String getName3() {
        return title;
    }

    public final Device getParentDevice() {
        return null;
    }

    public final String getType() {
        return "";
    }

    public final ComponentType lookup(Address2 other) {
        // The assertion compares references, so only this component's own address instance passes;
        // the answer is NONE for any address.
        assert address == other;
        return getRange();
    }

    public final Address2[] getChildren() {
        Address2 arr[] = { address };
        return arr;
    }

    public final Address2 getStyle() {
        return address;
    }

    public final ProtectionType getProtection() {
        return ProtectionType.NON_PROTECTED;
    }

    public final Status getDefaults() {
        return Status.GHOSTED;
    }

    public final ComponentType getRange() {
        return ComponentType.NONE;
    }

    public final boolean isLoaded() {
        return true;
    }

    public final void setTitle(String s) {
        // Stores the new title under the key parsed from the address label; the title field, and
        // so getName3 and toString, keep the old value.
        store.setValue(PortContext.parse(address.getLabel(), false), s);
    }

    /** Describes the slot: no known type, the slot's title and its location. */
    public final void onStateChanged(LogicalComponentVisitor visitor) {
        visitor.visitType(getRange());
        visitor.visitTitle(title);
        visitor.visitLocation(address);
    }

    public boolean equals(Object obj) {
        // Delegating equals, hashCode and compareTo to ElementUtil keeps the three consistent with
        // one another.
        return ElementUtil.equalsElement(this, obj);
    }

    public int hashCode() {
        return ElementUtil.hashElement(this);
    }

    public int compareTo(Object obj) {
        return ElementUtil.compare(this, obj);
    }

    public final CapacitySetting getDevice() {
        return CapacitySetting.unknown;
    }

    public final ProtectionType[] getProfiles() {
        return new ProtectionType[0];
    }

    public final Connectable2 findRecord(ConnectionType type) {
        return null;
    }

    public final Connectable2[] getRecords() {
        return new Connectable2[0];
    }

    public String toString() {
        return (new StringBuffer()).append("UnexpectedLogicalComponent ").append(title).append(" ").append(address).toString();
    }
}
