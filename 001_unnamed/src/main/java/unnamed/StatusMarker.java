package unnamed;

/**
 * Marker type with no members of its own, used to tag ChannelListener types.
 */
public interface StatusMarker extends ChannelListener {
}
