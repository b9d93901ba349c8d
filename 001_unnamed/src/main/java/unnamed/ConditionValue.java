package unnamed;

/**
 * A condition value.
 */
public interface ConditionValue extends ChannelListener {
}
