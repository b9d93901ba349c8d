/*
 * Routes mouse events to a ClickListener. Popup triggers go to handlePopup. When
 * doubleClickEnabled is set, AWT MOUSE_PRESSED (501) events of BUTTON1 (1) with a click count of
 * two or more go to handleDoubleClick. Consumed events, targets that are not RingNodes, and a
 * missing listener are ignored; a null target is passed on as null.
 */
package unnamed;

import java.awt.event.MouseEvent;

public class MouseClickHandler
    implements MouseHandler
{
    public boolean doubleClickEnabled;
    public ClickListener listener;

    public MouseClickHandler()
    {
        doubleClickEnabled = true;
    }

    public MouseClickHandler( ClickListener listener )
    {
        doubleClickEnabled = true;
        this.listener = listener;
    }

    public final void onMouse( ClickTarget target, MouseEvent event, BidirectionalMap graph )
    {
        if( listener == null )
        {
            assert false;
            return;
        }
        if( event.isConsumed() )
            return;
        if( target != null && !( target instanceof RingNode ) )
            return;
        RingNode component = (RingNode)target;

        if( event.isPopupTrigger() )
            listener.handlePopup( event, component, graph );
        else
        if( doubleClickEnabled && event.getID() == 501 && event.getButton() == 1 && event.getClickCount() >= 2 )
            listener.handleDoubleClick( event, component );
    }

}
