package unnamed;

/**
 * Adds no members to ChannelListener; it serves as a named type.
 */
public interface ControlInterface extends ChannelListener {
}
