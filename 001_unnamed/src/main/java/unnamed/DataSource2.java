package unnamed;

/**
 * The terminal's physical components, found by their address, with its category, and the names
 * the user gave the places (a PropertyStore keyed by the place).
 */
public interface DataSource2 extends PropertyStore {
    Category getCategory();

    Address2[] getAddresses();

    PhysicalComponent[] getComponents();

    /** Null when no component is at the address. */
    PhysicalComponent getComponent(Address2 address);

    boolean hasFlag(Address2 address);

    void setAll(PhysicalComponent[] components);
}
