package unnamed;

/**
 * Marker interface.
 *
 */
public interface ExtendedCommand extends ChannelListener
{

}
