package unnamed;

/**
 * Adds no members beyond those of ChannelListener.
 */
public interface ConfigurableView2 extends ChannelListener {

}
