package unnamed;

/**
 * Marker type; it adds no members to ChannelListener.
 */
public interface ConfigMarker4 extends ChannelListener {
}
