package unnamed;

/**
 * Declares no members of its own and only extends ChannelListener.
 */
public interface Marker4
    extends ChannelListener
{
}
