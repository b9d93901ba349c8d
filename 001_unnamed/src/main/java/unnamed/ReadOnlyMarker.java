/*
 * Declares a type that adds no members to ChannelListener.
 */
package unnamed;

public interface ReadOnlyMarker extends ChannelListener {
}
