package unnamed;

/**
 * Marker type over ChannelListener that declares no members of its own.
 */
public interface SettingsView2 extends ChannelListener { }
