package unnamed;

/**
 * Combines ChannelModel and StateListener5 with no members of its own.
 */
public interface ListenableSource extends ChannelModel, StateListener5
{
}
