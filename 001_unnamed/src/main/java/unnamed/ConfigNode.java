package unnamed;

/**
 * Marker interface.
 */
public interface ConfigNode
    extends ChannelListener
{
}
