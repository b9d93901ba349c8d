/*
 * Extends ChannelListener without adding any members of its own.
 */
package unnamed;

public interface SettingsView extends ChannelListener
{
}
