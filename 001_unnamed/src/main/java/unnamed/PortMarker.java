package unnamed;

/**
 * Marks a port as ChannelListener.
 */
public interface PortMarker extends ChannelListener {}
