package unnamed;

/**
 * Marker interface extending ChannelListener.
 */
public interface TableListener2 extends ChannelListener
{
	
}
