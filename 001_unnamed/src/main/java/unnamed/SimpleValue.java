package unnamed;

/**
 * Marker type for a simple value; it adds nothing to ChannelListener.
 */
public interface SimpleValue extends ChannelListener {

}
