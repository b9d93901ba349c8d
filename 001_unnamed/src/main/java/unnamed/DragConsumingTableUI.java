package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Dragging the mouse in the table does nothing.
 */
public final class DragConsumingTableUI extends BasicTableUI
{
    public final MouseInputListener createMouseInputListener()
    {
        return new BasicTableUI.MouseInputHandler()
        {
            // Consumes the event without calling the base handler, so drag selection never
            // happens.
            public final void mouseDragged(final MouseEvent evt)
            {
                evt.consume();
            }
        };
    }
}

/* Table UI whose mouse input handler only consumes mouse dragged events
    instead of handling them.  */
