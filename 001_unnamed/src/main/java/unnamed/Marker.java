package unnamed;

/**
 * Marks a ChannelListener model with no further members of its own.
 */
public interface Marker extends ChannelListener {

}
