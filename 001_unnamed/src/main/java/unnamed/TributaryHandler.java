package unnamed;

/**
 * Marker type adding nothing to ChannelListener.
 */
public interface TributaryHandler extends ChannelListener {
}
