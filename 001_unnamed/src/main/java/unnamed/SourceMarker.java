package unnamed;

/**
 * Adds nothing to ChannelListener and serves as a type marker.
 */
public interface SourceMarker
  extends ChannelListener
{
}
