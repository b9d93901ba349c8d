/*
 * Provides a fixed list of nine interface traffic counters, exposed through the PortGroupSource
 * interface: four inbound packet or octet counts and a discard count, then four outbound counts.
 * The descriptors are built once in the static initializer and shared by all instances; each
 * instance only gets its own array that refers to them in a fixed order. getPorts returns that
 * array, while the port and link counts come back as zero regardless of its length.
 */
package unnamed;

public class InterfaceCounters implements PortGroupSource
{
    /**
     * initCounters fixes the order: inbound unicast, broadcast, multicast, octets and discards,
     * then outbound unicast, broadcast, multicast and octets.
     */
    public final DeviceDescriptor counters[];
    public static final DeviceDescriptor inUnicastPkts;
    public static final DeviceDescriptor inBroadcastPkts;
    public static final DeviceDescriptor inMulticastPkts;
    public static final DeviceDescriptor hcInOctets;
    public static final DeviceDescriptor inDiscardPkts;
    public static final DeviceDescriptor outUnicastPkts;
    public static final DeviceDescriptor outBroadcastPkts;
    public static final DeviceDescriptor outMulticastPkts;
    public static final DeviceDescriptor hcOutOctets;

    public InterfaceCounters()
    {
        counters = new DeviceDescriptor[9];
        // The static initializer has already run by the time any constructor executes, so every
        // slot receives a non-null descriptor.
        initCounters();
    }

    /**
     * Returns the instance's own array, so a caller writing into it changes what later callers
     * see.
     */
    public final DeviceDescriptor[] getPorts()
    {
        return counters;
    }

    public final int getPortCount()
    {
        return 0;
    }

    public final int getLinkCount()
    {
        // With assertions enabled any call fails here; with assertions disabled it returns zero.
        assert false;
        return 0;
    }

    private void initCounters()
    {
        counters[0] = inUnicastPkts;
        counters[1] = inBroadcastPkts;
        counters[2] = inMulticastPkts;
        counters[3] = hcInOctets;
        counters[4] = inDiscardPkts;
        counters[5] = outUnicastPkts;
        counters[6] = outBroadcastPkts;
        counters[7] = outMulticastPkts;
        counters[8] = hcOutOctets;
    }

    static
    {
        // All nine descriptors pass 8 as the first argument. Only the two unicast descriptors set
        // the first flag, and only the discard descriptor sets the second.
        inUnicastPkts = new DeviceDescriptor(8, "Interface - In Unicast Pkts", "The number of packets, delivered by this sub-layer to\n \ta higher (sub-)layer, which were not addressed to a\n \tmulticast or broadcast address at this sub-layer.", true, false, new CounterType[] {
            CounterType.RX_FRAMES
        });
        inBroadcastPkts = new DeviceDescriptor(8, "Interface - In Broadcast Pkts", "The number of packets, delivered by this sub-layer to\n \ta higher (sub-)layer, which were addressed to a\n \tbroadcast address at this sub-layer.", false, false, new CounterType[] {
            CounterType.RX_FRAMES
        });
        inMulticastPkts = new DeviceDescriptor(8, "Interface - In Multicast Pkts", "The number of packets, delivered by this sub-layer to\n \ta higher (sub-)layer, which were addressed to a\n \tmulticast address at this sub-layer.  For a MAC layer\n \tprotocol, this includes both Group and Functional\n \taddresses.", false, false, new CounterType[] {
            CounterType.RX_FRAMES
        });
        // The two octet counters use the octet counter types instead of the frame types.
        hcInOctets = new DeviceDescriptor(8, "Interface - HC In Octets", "The total number of octets received on the interface,\n \tincluding framing characters.", false, false, new CounterType[] {
            CounterType.RX_OCTETS
        });
        // The discard counter is the only one tied to two counter types: discards alone, and
        // discards with errors.
        inDiscardPkts = new DeviceDescriptor(8, "Interface - In Discard Pkts", "The number of inbound packets which were chosen to be\n \tdiscarded even though no errors had been detected to\n \tprevent their being deliverable to a higher-layer\n \tprotocol.", false, true, new CounterType[] {
            CounterType.RX_DISCARDS, CounterType.RX_DISCARDS_AND_ERRORS
        });
        outUnicastPkts = new DeviceDescriptor(8, "Interface - Out Unicast Pkts", "The total number of packets that higher-level\n \tprotocols requested be transmitted, and which were not\n \taddressed to a multicast or broadcast address at this\n \tsub-layer, including those that were discarded or not\n \tsent.", true, false, new CounterType[] {
            CounterType.TX_FRAMES
        });
        outBroadcastPkts = new DeviceDescriptor(8, "Interface - Out Broadcast Pkts", "The total number of packets that higher-level\n \tprotocols requested be transmitted, and which were\n \taddressed to a broadcast address at this sub-layer,\n \tincluding those that were discarded or not sent.", false, false, new CounterType[] {
            CounterType.TX_FRAMES
        });
        outMulticastPkts = new DeviceDescriptor(8, "Interface - Out Multicast Pkts", "The total number of packets that higher-level\n \tprotocols requested be transmitted, and which were\n \taddressed to a multicast address at this sub-layer,\n \tincluding those that were discarded or not sent.  For\n \ta MAC layer protocol, this includes both Group and\n \tFunctional addresses.", false, false, new CounterType[] {
            CounterType.TX_FRAMES
        });
        hcOutOctets = new DeviceDescriptor(8, "Interface - HC Out Octets", "The total number of octets transmitted out of the\n \tinterface, including framing characters.", false, false, new CounterType[] {
            CounterType.TX_OCTETS
        });
    }
}
