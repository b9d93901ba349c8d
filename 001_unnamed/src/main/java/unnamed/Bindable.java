package unnamed;

/**
 * Marker interface with no members of its own.
 */
public interface Bindable extends ChannelListener {
	// no additional requirements over superinterface
}
