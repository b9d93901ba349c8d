package unnamed;

/**
 * Adds nothing to ChannelListener.
 */
public interface ChannelObserver extends ChannelListener {
}
