package unnamed;

/**
 * Adds no members to ChannelListener and serves only as a type marker.
 */
public interface StatusListener2 extends ChannelListener
{}
