/*
 * Marker interface that adds no members to ChannelListener.
 */
package unnamed;

public interface ViewSource extends ChannelListener
{

}
