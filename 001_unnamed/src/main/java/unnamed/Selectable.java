package unnamed;

/**
 * Marker interface of a model; adds no members.
 */
public interface Selectable extends ChannelListener {}
