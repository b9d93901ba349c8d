package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Handler for combo box list data events.
 */
public final class PortTablePanel$2
    implements ListDataListener
{
    private final PortTablePanel owner;

    private PortTablePanel$2(PortTablePanel owner)
    {
        this.owner = owner;
    }

    /**
     * Handler for list data interval events (ignored).
     */
    public final void intervalAdded(
        final ListDataEvent event) {}

    /**
     * Handler for list data interval events (ignored).
     */
    public final void intervalRemoved(final ListDataEvent event) {}

    /**
     * Actual combo box handler method.
     */
    public final void contentsChanged(final ListDataEvent event)
    {
        PortTablePanel.handleComboEvent(owner, event);
    }

    /**
     * The unused second argument only tells this public constructor apart from the private one.
     */
    public PortTablePanel$2(PortTablePanel owner, PortTablePanel$1 tag)
    {
        this(owner);
    }
}
