package unnamed;

/**
 * Marker of the interface addressing table model (address, mask, routing of each interface).
 */
public interface AddressingTable extends ChannelListener {
}
