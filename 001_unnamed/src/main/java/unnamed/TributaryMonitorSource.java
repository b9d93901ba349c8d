/*
 * Marks a channel listener for tributary performance monitoring.
 */
package unnamed;

public interface TributaryMonitorSource extends ChannelListener
{
}
