package unnamed;

/**
 * A module whose NMS interfaces are the mux ports connected to the NCC, looked up by the mux name.
 */
public interface DynamicInterfaceSource extends IndexedValueSource {
    /**
     * The mux whose name selects the ports that serve as its interfaces.
     */
    RingNode getMux();
}
