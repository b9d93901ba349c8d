/*
 * Interface joining ChannelListener and ReadyCheckable, adding a settings getter and four boolean
 * queries.
 */
package unnamed;

public interface ChannelSettings
    extends ChannelListener, ReadyCheckable
{
    PathLabel getSettings();

    boolean isReady2();

    boolean isLocked();

    boolean isEnabled();

    boolean isValid();
}
