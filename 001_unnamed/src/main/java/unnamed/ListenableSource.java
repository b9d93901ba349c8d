package unnamed;

/**
 * Combines ChannelModel and Displayable with no members of its own.
 */
public interface ListenableSource extends ChannelModel, Displayable
{
}
