package unnamed;

/**
 * Extends ChannelListener and declares nothing else.
 */
public interface Identifiable2 extends ChannelListener {
}
