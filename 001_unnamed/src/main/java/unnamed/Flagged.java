package unnamed;

/**
 * Marker interface of a model; adds no members.
 */
public interface Flagged extends ChannelListener {}
