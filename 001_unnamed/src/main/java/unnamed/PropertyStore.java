package unnamed;

/**
 * Stores titles keyed by PortContext.
 */
public interface PropertyStore extends ChannelListener {

    String getValue(PortContext id);

    void setValue(PortContext id, String title);

}
