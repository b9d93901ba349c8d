package unnamed;

/**
 * Adds no members beyond ChannelListener; used as a type marker.
 */
public interface Marker2 extends ChannelListener {

}
