package unnamed;

/**
 * Marker interface for objects that hold bands.
 */
public interface BandMarker extends ChannelListener {
}
