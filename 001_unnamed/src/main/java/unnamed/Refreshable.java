package unnamed;

/**
 * Adds no members; combines ChannelListener and ReadyCheck.
 */
public interface Refreshable
   extends ChannelListener, ReadyCheck
{
}
