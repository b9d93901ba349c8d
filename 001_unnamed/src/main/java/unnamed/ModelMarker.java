package unnamed;

/**
 * Marker type with no members beyond ChannelListener.
 */
public interface ModelMarker extends ChannelListener {
}
