package unnamed;

/**
 * The per-port block of a packed RMON sample: its counters, the byte index where the block
 * starts, and the byte index of the uptime that follows it.
 */
public interface PortGroupSource
{
    /**
     * The descriptors of the block's ports.
     */
    DeviceDescriptor[] getPorts();

    int getPortCount();

    int getLinkCount();
}
