package unnamed;

/**
 * Stores titles keyed by ContextId.
 */
public interface PropertyStore extends ChannelListener {

    String getValue(ContextId id);

    void setValue(ContextId id, String title);

}
