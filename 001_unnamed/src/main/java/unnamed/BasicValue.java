package unnamed;

/**
 * Marker type for a plain value; it adds nothing to ChannelListener.
 */
public interface BasicValue extends ChannelListener {
}
