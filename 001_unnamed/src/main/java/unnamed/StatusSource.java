/*
 * Marker interface extending ChannelListener, with no members of its own.
 */
package unnamed;

public interface StatusSource
    extends ChannelListener
{
}
