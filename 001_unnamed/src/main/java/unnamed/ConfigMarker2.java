package unnamed;

/**
 * Marker type with no members, used to tag ChannelListener types.
 */
public interface ConfigMarker2
    extends ChannelListener
{
}
