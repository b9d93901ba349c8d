package unnamed;

/**
 * Combines ChannelListener and ValueHolder2 without adding members.
 */
public interface ManagedResource extends ChannelListener, ValueHolder2 {
}
