package unnamed;

/**
 * Marker of the interface list model: the named interfaces that can be addressed.
 */
public interface OptionalMarker extends ChannelListener {
}
