/*
 * Declares accessors for settings, a level and time-zone entries, on top of ChannelListener.
 */
package unnamed;

public interface DeviceSettings extends ChannelListener {
    public ZonedDate getSettings();

    public void setSettings(ZonedDate time);

    public void setLevel(int level);

    public int getLevel();

    public TimeZoneEntry[] getEntries();

    public ZonedDate getItems();

    public TimeZoneEntry getPrimary();
}
