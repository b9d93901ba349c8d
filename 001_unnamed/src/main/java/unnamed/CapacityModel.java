package unnamed;

/**
 * Capacity limits of the two transport channels of an Ethernet module, in slots of a capacity
 * type.
 */
public interface CapacityModel {
    /** Most slots one channel can take in the given capacity type. */
    int slotTotal(CapacitySetting mode);

    /** Most slots both channels can take together in the given capacity type. */
    int maxUsable(CapacitySetting mode);
}
