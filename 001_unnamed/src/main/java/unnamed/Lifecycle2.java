package unnamed;

/**
 * Combines {@link ChannelListener} and {@link ReadyCheck}.
 */
public interface Lifecycle2 extends ChannelListener, ReadyCheck {}
