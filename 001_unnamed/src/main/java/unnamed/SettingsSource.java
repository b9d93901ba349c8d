/*
 * Declares nothing of its own; it only extends ChannelListener under another name.
 */
package unnamed;

public interface SettingsSource extends ChannelListener
{
}
