package unnamed;

/**
 * Marker interface for configuration values.
 */
public interface ConfigMarker extends ChannelListener
{
}
