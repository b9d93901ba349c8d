package unnamed;

/**
 * Marker interface that combines ItemCollection and ChannelListener.
 */
public interface CombinedSource2 extends ItemCollection,
                                   ChannelListener
{
}
