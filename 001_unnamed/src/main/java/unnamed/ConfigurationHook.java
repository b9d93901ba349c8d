package unnamed;

/**
 * A polled model a configuration screen drives through its start, select, enable and close hooks.
 */
public interface ConfigurationHook extends ChannelListener {
}
