/*
 * Fixed catalogue of 27 per-port switch counter descriptors, held as shared static constants and
 * exposed through an instance array. The constructor fills that array once, in a fixed order, and
 * getPorts hands it out; the two count methods return constants that do not depend on the array.
 * Most descriptors use a constructor whose leading number is given explicitly. Three (bad, error
 * and overflow packets) instead pass a list of CounterType values, pairing a specific error or
 * discard type with a combined one.
 */
package unnamed;

/**
 * Statistics information for an Switch port
 */
public final class SwitchStatistics
    implements PortGroupSource
{
    /**
     * Sized to exactly 27 slots, one per static descriptor. initCounters fills every index from 0
     * to 26, so no slot stays null after construction; adding a descriptor means enlarging this
     * array as well as adding an assignment.
     */
    private final DeviceDescriptor counters[] = new DeviceDescriptor[27];
    /**
     * Built with the form that takes no leading number but a CounterType array: both RX_ERRORS and
     * the combined RX_DISCARDS_AND_ERRORS type are listed, so this one descriptor is tied to both
     * categories.
     */
    public static final DeviceDescriptor inBadPackets = new DeviceDescriptor(8, "Switch - In Bad Pkts", "Total number of bad packets received.", false, true, new CounterType[] {
        CounterType.RX_ERRORS, CounterType.RX_DISCARDS_AND_ERRORS
    });
    public static final DeviceDescriptor inControlPackets = new DeviceDescriptor(2, 8, "Switch - In Control Pkts", "Total number of MAC control frames received.", false, false);
    /**
     * The help text carries embedded newline and tab sequences, which stay part of the stored
     * string; the layout of its two rule descriptions depends on them.
     */
    public static final DeviceDescriptor inDroppedUntagged = new DeviceDescriptor(3, 8, "Switch - In Dropped Untagged & Bad MAC", "Total number of packets dropped due to rules set in Switch's Categorizer\n \t such as:\n \t       a) Drop Untagged - if set, all untagged or priority-tagged\n \t                          frames received on this port\n \t                          will be dropped (except BPDUs).\n \t       b) Drop BadMac - if set, drop packets with zero source\n \t                        or destination MAC address or\n \t                        packets with multicast source MAC address.\n \t", false, true);
    public static final DeviceDescriptor inCrcAlign = new DeviceDescriptor(4, 8, "Switch - In CRC Align", "Total number of frames received or events with CRC or alignment errors.", false, true);
    public static final DeviceDescriptor inUndersize = new DeviceDescriptor(5, 8, "Switch - In Undersize", "Total number of short frames (less than 64 bytes) received with valid CRC.", false, true);
    public static final DeviceDescriptor inFragments = new DeviceDescriptor(6, 8, "Switch - In Fragments", "Total number of short frames (less than 64 bytes) received with invalid CRC.", false, true);
    public static final DeviceDescriptor inJabbers = new DeviceDescriptor(7, 8, "Switch - In Jabbers", "Total number of long frames (larger than MaxPktSize) received with invalid CRC.", false, true);
    public static final DeviceDescriptor inHighPriority = new DeviceDescriptor(8, 8, "Switch - In High Priority", "Total number of received frames classified as high priority.", false, false);
    public static final DeviceDescriptor inLowPriority = new DeviceDescriptor(9, 8, "Switch - In Low Priority", "Total number of transmitted frames classified as low priority.", false, false);
    public static final DeviceDescriptor inBytes64 = new DeviceDescriptor(10, 8, "Switch - In 64 Bytes", "Total number of 64-byte frames received in good and bad packets.", false, false);
    public static final DeviceDescriptor inBytes65 = new DeviceDescriptor(11, 8, "Switch - In 65 Bytes", "Total number of 65-127-byte frames received in good and bad packets.", false, false);
    public static final DeviceDescriptor inBytes128 = new DeviceDescriptor(12, 8, "Switch - In 128 Bytes", "Total number of 128-255-byte frames received in good and bad packets.", false, false);
    public static final DeviceDescriptor inBytes256 = new DeviceDescriptor(13, 8, "Switch - In 256 Bytes", "Total number of 256-511-byte frames received in good and bad packets.", false, false);
    public static final DeviceDescriptor inBytes512 = new DeviceDescriptor(14, 8, "Switch - In 512 Bytes", "Total number of 512-1023-byte frames received in good and bad packets.", false, false);
    public static final DeviceDescriptor inBytes1024 = new DeviceDescriptor(15, 8, "Switch - In 1024 Bytes", "Total number of 1024-MaxPktSize-byte frames received in good and bad packets.", false, false);
    /**
     * Transmit counterpart of inBadPackets: tied to TX_ERRORS and to the combined
     * TX_DISCARDS_AND_ERRORS type rather than to a leading number.
     */
    public static final DeviceDescriptor outErrorPackets = new DeviceDescriptor(8, "Switch - Out Error Pkts", "Total number of packets transmitted with error.", false, true, new CounterType[] {
        CounterType.TX_ERRORS, CounterType.TX_DISCARDS_AND_ERRORS
    });
    public static final DeviceDescriptor outDrop = new DeviceDescriptor(17, 8, "Switch - Out Drop", "Total number of frames dropped due to excessive collision\n \t(maximum 16 collisions per each frame), late collision or frame aging.", false, true);
    public static final DeviceDescriptor outCollision = new DeviceDescriptor(18, 8, "Switch - Out Collision", "Total number of collisions that the transmitting frames experience.\n \tAn excessive number of frame collisions yields 16 counts.", false, true);
    /**
     * Shares TX_DISCARDS_AND_ERRORS with outErrorPackets, so that combined type maps to two
     * descriptors; this one also carries TX_DISCARDS.
     */
    public static final DeviceDescriptor outOverflow = new DeviceDescriptor(8, "Switch - Out Overflow", "Total number of frames dropped due to lack of transmit buffer.", false, true, new CounterType[] {
        CounterType.TX_DISCARDS, CounterType.TX_DISCARDS_AND_ERRORS
    });
    public static final DeviceDescriptor outHighPriority = new DeviceDescriptor(20, 8, "Switch - Out High Priority", "Total number of transmitted frames classified as high priority.", false, false);
    public static final DeviceDescriptor outLowPriority = new DeviceDescriptor(21, 8, "Switch - Out Low Priority", "Total number of transmitted frames classified as low priority.", false, false);
    public static final DeviceDescriptor outBytes64 = new DeviceDescriptor(22, 8, "Switch - Out 64 Bytes", "Total number of 64-byte frames transmitted in good and bad packets.", false, false);
    public static final DeviceDescriptor outBytes65 = new DeviceDescriptor(23, 8, "Switch - Out 65 Bytes", "Total number of 65-127-byte frames transmitted in good and bad packets.", false, false);
    public static final DeviceDescriptor outBytes128 = new DeviceDescriptor(24, 8, "Switch - Out 128 Bytes", "Total number of 128-255-byte frames transmitted in good and bad packets.", false, false);
    public static final DeviceDescriptor outBytes256 = new DeviceDescriptor(25, 8, "Switch - Out 256 Bytes", "Total number of 256-511-byte frames transmitted in good and bad packets.", false, false);
    public static final DeviceDescriptor outBytes512 = new DeviceDescriptor(26, 8, "Switch - Out 512 Bytes", "Total number of 512-1023-byte frames transmitted in good and bad packets.", false, false);
    public static final DeviceDescriptor outBytes1024 = new DeviceDescriptor(27, 8, "Switch - Out 1024 Bytes", "Total number of 1024-MaxPktSize byte frames transmitted in good and bad packets.", false, false);

    /**
     * Every instance gets its own array, but its slots refer to the same static descriptor objects
     * shared by all instances.
     */
    public SwitchStatistics()
    {
        initCounters();
    }

    /**
     * Slots follow declaration order. For descriptors built with a leading number, that number is
     * the slot index plus one: inControlPackets has 2 at slot 1, and outDrop has 17 at slot 16.
     * The three CounterType-based descriptors sit at slots 0, 15 and 18, where 1, 16 and 19 would
     * fall in that sequence.
     */
    private void initCounters()
    {
        counters[0] = inBadPackets;
        counters[1] = inControlPackets;
        counters[2] = inDroppedUntagged;
        counters[3] = inCrcAlign;
        counters[4] = inUndersize;
        counters[5] = inFragments;
        counters[6] = inJabbers;
        counters[7] = inHighPriority;
        counters[8] = inLowPriority;
        counters[9] = inBytes64;
        counters[10] = inBytes65;
        counters[11] = inBytes128;
        counters[12] = inBytes256;
        counters[13] = inBytes512;
        counters[14] = inBytes1024;
        counters[15] = outErrorPackets;
        counters[16] = outDrop;
        counters[17] = outCollision;
        counters[18] = outOverflow;
        counters[19] = outHighPriority;
        counters[20] = outLowPriority;
        counters[21] = outBytes64;
        counters[22] = outBytes65;
        counters[23] = outBytes128;
        counters[24] = outBytes256;
        counters[25] = outBytes512;
        counters[26] = outBytes1024;
    }

    /**
     * Returns the instance's own array, not a copy, so a caller that writes into it changes what
     * later calls on this instance return.
     */
    public final DeviceDescriptor[] getPorts()
    {
        return counters;
    }

    /**
     * Fixed value, not derived from the 27 descriptors in the array.
     */
    public final int getPortCount()
    {
        return 152;
    }

    /**
     * Also a fixed value, independent of the array.
     */
    public final int getLinkCount()
    {
        return 368;
    }

}
