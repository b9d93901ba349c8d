package unnamed;

/**
 * Marker interface that adds no members beyond those of ChannelListener.
 */
public interface ComponentSink extends ChannelListener {
}
