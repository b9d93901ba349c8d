package unnamed;

/**
 * What a port does to the VLAN tags of frames leaving it: codes 0 to 2.
 */
public final class VlanAction extends CodedEnum {
    /**
     * Codes run from 0 in declaration order: Transparent 0, Untag Port VLAN ID 1, Untag First
     * Layer 2.
     */
    public static final VlanAction TRANSPARENT = new VlanAction("Transparent", 0);
    public static final VlanAction UNTAG_VLAN_ID = new VlanAction("Untag Port VLAN ID", 1);
    public static final VlanAction UNTAG_FIRST_LAYER = new VlanAction("Untag First Layer", 2);

    private VlanAction(String name, int code) {
        super(name, code);
    }
}
