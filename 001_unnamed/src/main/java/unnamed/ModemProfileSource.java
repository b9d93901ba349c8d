/*
 * Marks a channel listener that supplies the current modem profile.
 */
package unnamed;

public interface ModemProfileSource extends ChannelListener
{
}
