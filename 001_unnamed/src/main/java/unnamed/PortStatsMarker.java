/*
 * Adds no members to ChannelListener; it only tags implementing types.
 */
package unnamed;

public interface PortStatsMarker extends ChannelListener
{
}
