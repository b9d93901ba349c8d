package unnamed;

/**
 * The status of each Ethernet port and of each Ethernet channel of a module
 * (ConfigKeys.ETHERNET_STATUS).
 */
public interface PortList extends Describable2, DataElement {
    /**
     * One status per Ethernet port; getChannelStatuses gives those of the channels.
     */
    EthernetStatus[] getPortStatuses();

    EthernetStatus[] getChannelStatuses();
}
