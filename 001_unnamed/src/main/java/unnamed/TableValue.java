package unnamed;

/**
 * Combines ChannelListener with the TableView contract and adds no members.
 */
public interface TableValue extends ChannelListener, TableView {
}
