/*
 * Supplies the current capacity mode, a setter for it, and the available settings.
 */
package unnamed;

public interface ChannelConfig
    extends ChannelListener
{
    public abstract CapacitySetting getMode();

    public abstract void setMode(CapacitySetting setting);

    public abstract CapacitySetting[] getChannels();
}
