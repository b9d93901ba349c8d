package unnamed;

/**
 * Marks a port group as ChannelListener.
 */
public interface PortGroupMarker extends ChannelListener {}
