/*
 * Forwards each range model change event to PortTablePanel.syncRangeFrom for the panel given at
 * construction.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handler for Range model change events.
 */
public final class PortTablePanel$1
    implements ChangeListener
{
    private final PortTablePanel owner;

    public PortTablePanel$1(PortTablePanel owner)
    {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void stateChanged(final ChangeEvent event)
    {
        // The event itself is not read; only the owner is passed on.
        PortTablePanel.syncRangeFrom(owner);
    }
}
