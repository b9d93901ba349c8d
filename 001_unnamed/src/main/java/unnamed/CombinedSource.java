package unnamed;

/**
 * Joins form event listening and description in one type.
 */
public interface CombinedSource extends FormEventListener, ChannelListener {
}
