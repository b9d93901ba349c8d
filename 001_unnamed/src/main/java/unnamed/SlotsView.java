/*
 * Extends ChannelListener without adding any members of its own.
 */
package unnamed;

public interface SlotsView extends ChannelListener
{
}
