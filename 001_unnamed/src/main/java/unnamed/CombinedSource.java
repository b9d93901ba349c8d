package unnamed;

/**
 * Joins form event listening and description in one type.
 */
public interface CombinedSource extends FormEventListener, ChannelListener {
    /** Reads the values again soon, e.g. after a control wrote its setting. */
    void reset();
}
