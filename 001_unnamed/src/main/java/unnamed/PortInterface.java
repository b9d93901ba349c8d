/*
 * Joins ChannelListener and ItemMapper into one type, adding no members.
 */
package unnamed;

public interface PortInterface
        extends ChannelListener, ItemMapper {
}
