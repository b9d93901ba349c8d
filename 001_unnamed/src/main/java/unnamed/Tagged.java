package unnamed;

/**
 * Marker interface with no members, joining ChannelListener.
 */
public interface Tagged extends ChannelListener {}
