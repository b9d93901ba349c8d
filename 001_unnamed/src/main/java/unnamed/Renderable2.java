package unnamed;

/**
 * Marker type with no members of its own.
 */
public interface Renderable2 extends ChannelListener {

    // no methods

}
