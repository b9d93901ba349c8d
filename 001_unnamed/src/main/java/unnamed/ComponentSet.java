package unnamed;

/**
 * This interface represents a value made up of a
 * collection of components.
 */
public interface ComponentSet extends ChannelListener
{
    /**
     * Listeners are added and removed through addItem and removeItem.
     */
    MonitorSource[] getComponents();

    /**
     * Adds a listener to this object.
     *
     * @param aPdu the listener to add
     */
    void addItem(EventChangeListener aPdu);

    /**
     * Removes a listener from this object.
     *
     * @param aPdu the listener to be removed.
     */
    void removeItem(EventChangeListener aPdu);
}
