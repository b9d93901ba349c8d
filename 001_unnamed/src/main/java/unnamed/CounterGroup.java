package unnamed;

/**
 * The interval block of a packed RMON sample: ten 8-byte ether statistics counters of the last
 * interval, which follow the nine interface counters (72 bytes) of InterfaceCounters.
 */
public final class CounterGroup
{
    public final DeviceDescriptor counters[];

    /**
     * @param portCard true for the Ethernet (ES) card's ports, false for the switch of the GE card
     */
    public CounterGroup(final boolean portCard)
    {
        // The prefix keeps names apart between the cards, for example "Port Interval - Octets"
        // against "Switch Interval - Octets".
        final String p = portCard ? "Port Interval - " : "Switch Interval - ";
        // Entries follow the order of the block, each 8 bytes wide: ten entries make 80 bytes,
        // from byte 72 to byte 151 of the sample.
        counters = new DeviceDescriptor[] {
            new DeviceDescriptor(8, p + "Octets", "Octets of data, including those in bad\n \tpackets, received in the interval.", false, false, new CounterType[] {CounterType.RX_OCTETS}),
            new DeviceDescriptor(8, p + "Pkts", "Packets, including bad packets, received in the interval.", true, false, new CounterType[] {CounterType.RX_FRAMES}),
            new DeviceDescriptor(8, p + "Broadcast Pkts", "Good packets received in the interval that were\n \tdirected to the broadcast address.", false, false, new CounterType[0]),
            new DeviceDescriptor(8, p + "Multicast Pkts", "Good packets received in the interval that were\n \tdirected to a multicast address.", false, false, new CounterType[0]),
            new DeviceDescriptor(8, p + "CRC Align Errors", "Packets received in the interval with a bad\n \tframe check sequence or alignment.", false, true, new CounterType[] {CounterType.RX_ERRORS}),
            new DeviceDescriptor(8, p + "Undersize Pkts", "Packets received in the interval that were shorter\n \tthan 64 octets and otherwise well formed.", false, true, new CounterType[] {CounterType.RX_ERRORS}),
            new DeviceDescriptor(8, p + "Oversize Pkts", "Packets received in the interval that were longer\n \tthan the maximum size and otherwise well formed.", false, true, new CounterType[] {CounterType.RX_ERRORS}),
            new DeviceDescriptor(8, p + "Fragments", "Packets received in the interval that were shorter\n \tthan 64 octets and had a bad frame check sequence.", false, true, new CounterType[] {CounterType.RX_ERRORS}),
            new DeviceDescriptor(8, p + "Jabbers", "Packets received in the interval that were longer\n \tthan the maximum size and had a bad frame check sequence.", false, true, new CounterType[] {CounterType.RX_ERRORS}),
            new DeviceDescriptor(8, p + "Collisions", "Estimated number of collisions in the interval.", false, true, new CounterType[] {CounterType.TX_ERRORS})
        };
    }

    /**
     * Byte index of this block in a sample: after the nine 8-byte interface counters.
     */
    public final int getDataOffset()
    {
        // 9 * 8 = 72; this changes if the interface block before it changes size.
        return 9 * 8;
    }
}
