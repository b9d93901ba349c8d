package unnamed;

/**
 * An enumeration whose values denotes the Ethernet Port Duplex Speed modes.
 */
public class EthernetPortDuplexSpeed {

    /**
     * Auto
     */
    public final static EthernetPortDuplexSpeed AUTO = new EthernetPortDuplexSpeed("Auto",
            0, 0);

    /**
     * Half-duplex 10 Mbps.
     */
    public final static EthernetPortDuplexSpeed HALF_10_MBPS = new EthernetPortDuplexSpeed(
            "Half - 10 Mbps", 1, 1);

    /**
     * Full-duplex 10 Mbps.
     */
    public final static EthernetPortDuplexSpeed FULL_10_MBPS = new EthernetPortDuplexSpeed(
            "Full - 10 Mbps", 2, 1);

    /**
     * Half-duplex 100 Mbps.
     */
    public final static EthernetPortDuplexSpeed HALF_100_MBPS = new EthernetPortDuplexSpeed(
            "Half - 100 Mbps", 1, 2);

    /**
     * Full-duplex 100 Mbps.
     */
    public final static EthernetPortDuplexSpeed FULL_100_MBPS = new EthernetPortDuplexSpeed(
            "Full - 100 Mbps", 2, 2);

    /**
     * Half-duplex 1000 Mbps.
     */
    public final static EthernetPortDuplexSpeed HALF_1000_MBPS = new EthernetPortDuplexSpeed(
            "Half - 1000 Mbps", 1, 3);

    /**
     * Full-duplex 1000 Mbps.
     */
    public final static EthernetPortDuplexSpeed FULL_1000_MBPS = new EthernetPortDuplexSpeed(
            "Full - 1000 Mbps", 2, 3);

    private final String label;

    /**
     * The duplex value.
     */
    public final int duplex;

    /**
     * The speed value.
     */
    public final int speed;

    /**
     * Construct an Ethernet Port Duplex Speed enumeration using the specified label.
     *
     * @param label the label
     * @param duplex the duplex
     * @param speed the speed
     */
    private EthernetPortDuplexSpeed(String label, int duplex, int speed) {
        assert (label != null);

        this.label = label;
        this.duplex = duplex;
        this.speed = speed;
    }

    /**
     * Returns a string representation of this enumeration (the label).
     */
    public String toString() {
        return label;
    }

    // static method used to obtain the relevant enumeration
    public static EthernetPortDuplexSpeed of(int duplex, int speed) {

        // A zero in either field means AUTO, whatever the other value is. For example, of(2, 0)
        // returns AUTO.
        if (duplex == 0 || speed == 0) {
            return AUTO;
        }
        // Duplex is 1 for half and 2 for full. Speed is 1, 2 or 3 for 10, 100 or 1000 Mbps. For
        // example, of(2, 3) returns FULL_1000_MBPS.
        switch (duplex) {
            case 1:
                switch (speed) {
                    case 1:
                        return HALF_10_MBPS;
                    case 2:
                        return HALF_100_MBPS;
                    case 3:
                        return HALF_1000_MBPS;
                    default:
                        throw new IllegalArgumentException("'EthernetPortDuplexSpeed "
                                + "'" + speed + "' not supported");
                }
            case 2:
                switch (speed) {
                    case 1:
                        return FULL_10_MBPS;
                    case 2:
                        return FULL_100_MBPS;
                    case 3:
                        return FULL_1000_MBPS;
                    default:
                        throw new IllegalArgumentException("'EthernetPortDuplexSpeed "
                                + "'" + speed + "' not supported");
                }
            // Any other duplex value throws, even if the speed is valid.
            default:
                throw new IllegalArgumentException("'EthernetPortDuplexSpeed "
                        + "'" + duplex + "' not supported");
        }
    }
}
