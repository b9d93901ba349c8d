package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse enter, exit and press events for a row on to its selection
 * model, consuming each event it handles.
 */
public final class RowMouseHandler extends MouseAdapter
{
    private final SelectionModel tracker;

    private final Object target;

    public RowMouseHandler( SelectionModel treeGroupModel, Object object )
    {
        this.tracker = treeGroupModel;
        this.target = object;
    }

    /**
     * Each handler skips an event another listener has already consumed, then consumes it itself,
     * so at most one row acts on it.
     */
    @Override
    public void mouseExited( MouseEvent e )
    {
        if( !e.isConsumed() )
        {
            tracker.refresh();
            e.consume();
        }
    }

    @Override
    public void mouseEntered( MouseEvent e )
    {
        if( !e.isConsumed() )
        {
            tracker.updateSelection( target );
            e.consume();
        }
    }

    @Override
    public void mousePressed( MouseEvent e )
    {
        if( !e.isConsumed() )
        {
            tracker.onMouseClick( target, e );
            e.consume();
        }
    }
}
