/*
 * Marker interface adding nothing beyond the ChannelListener contract it extends.
 */
package unnamed;

public interface ItemRenderer extends ChannelListener {
}
