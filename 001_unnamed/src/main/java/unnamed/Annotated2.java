package unnamed;

/**
 * Marker interface with no members of its own.
 */
public interface Annotated2 extends ChannelListener 
{
	// contents defined in superinterfaces
}
