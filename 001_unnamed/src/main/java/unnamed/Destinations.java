/*
 * Marker interface that adds no members to ChannelListener, only a distinct type.
 */
package unnamed;

public interface Destinations extends ChannelListener
{
}
