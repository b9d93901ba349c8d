package unnamed;

/**
 * The mux ports connected to the NCC, by the mux's context name: their port numbers, labels and
 * NCC port types. The NMS interfaces of a mux are these ports.
 */
public interface EthernetSource extends ChannelListener {
    /**
     * Ports of the named mux; the other methods take these numbers.
     */
    int[] getPortIndices(String contextName);

    String describePort(String contextName, int port);

    PortType getPortType(String contextName, int port);
}
