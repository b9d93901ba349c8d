package unnamed;

/**
 * Settings model of a status panel; deferred tells the panel to refresh its data on start.
 */
public abstract class PanelConfig implements ChannelListener {
    /**
     * False by default, so a panel does not refresh on start unless this is set.
     */
    public boolean deferred;
}
