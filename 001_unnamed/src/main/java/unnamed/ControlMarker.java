package unnamed;

/**
 * Marker interface.
 */
public interface ControlMarker
    extends ChannelListener
{
}
