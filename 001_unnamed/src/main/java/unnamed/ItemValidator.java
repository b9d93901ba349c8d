/*
 * Marker interface adding nothing beyond the ChannelListener contract it extends.
 */
package unnamed;

public interface ItemValidator extends ChannelListener {
}
