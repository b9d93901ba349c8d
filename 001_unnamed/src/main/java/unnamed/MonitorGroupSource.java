/*
 * Declares a channel listener that supplies groups of monitor definitions.
 */
package unnamed;

public interface MonitorGroupSource extends ChannelListener
{
    public abstract MonitorGroup[] getState();
}
