package unnamed;

/**
 * Marker type with no members beyond ChannelListener.
 */
public interface TableMarker extends ChannelListener {
}
