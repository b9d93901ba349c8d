package unnamed;

/**
 * Marker interface that adds no members of its own beyond those inherited from ChannelListener.
 */
public interface ReportBase extends ChannelListener {
}
