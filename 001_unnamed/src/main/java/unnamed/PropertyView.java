package unnamed;

/**
 * Marker type that adds nothing to ChannelListener.
 */
public interface PropertyView extends ChannelListener {

}
