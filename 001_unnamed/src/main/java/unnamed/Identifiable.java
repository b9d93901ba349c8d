package unnamed;

/**
 * A marker interface adding nothing to ChannelListener.
 */
public interface Identifiable extends ChannelListener { }
