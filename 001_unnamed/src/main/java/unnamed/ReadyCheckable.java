package unnamed;

/**
 * A ChannelListener that can report whether it is ready.
 */
public interface ReadyCheckable extends ChannelListener {
    public boolean isReady();
}
