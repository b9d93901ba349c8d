package unnamed;

/**
 * Adds nothing to Describable3.
 */
public interface ChannelObserver extends Describable3 {
}
