/*
 * Closes the date picker's popup when focus leaves one of its parts for a component whose name
 * does not start with the InpPanel, CalPanel or NavPanel prefixes that the picker assigns.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/*
 * Closes the popup whenever focus moves from one of our
 * elements to a named component outside the date picker
 */
public final class FocusCloseListener implements FocusListener
{
  private final DatePickerPanel owner;

  public FocusCloseListener( DatePickerPanel owner )
  {
    this.owner = owner;
  }

  public final void focusGained( FocusEvent event )
  {
  }

  public final void focusLost( FocusEvent event )
  {
    boolean outside = false;
    // With no opposite component, as when focus goes to another application, the popup stays open.
    if( event.getOppositeComponent() != null )
    {
      if( event.getOppositeComponent().getName() != null )
      {
        if( !event.getOppositeComponent().getName().startsWith( "InpPanel" ) &&
            !event.getOppositeComponent().getName().startsWith( "CalPanel" ) &&
            !event.getOppositeComponent().getName().startsWith( "NavPanel" ) )
        {
          outside = true;
        }
        else
        {
          outside = false;
        }
      }
      else
      {
        // An unnamed component counts as outside.
        outside = true;
      }
    }
    else
    {
      event.getOppositeComponent();
    }

    if( outside )
    {
      this.owner.hidePopup();
    }
  }
}
