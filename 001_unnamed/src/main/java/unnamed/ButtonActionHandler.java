/*
 * Reacts to the picker's arrow buttons by action command: previous and next move the selected date
 * by one month, close hides the popup, and any other command opens the calendar popup. Every
 * branch then redraws the calendar grid from the selected date, and that redraw also turns
 * selection listening back on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

/*
 * Handles the prev, next, combo and close buttons
 * and refreshes the calendar afterwards
 */
public final class ButtonActionHandler implements ActionListener
{
  private final DatePickerPanel owner;

  private ButtonActionHandler( DatePickerPanel owner )
  {
    this.owner = owner;
  }

  public final void actionPerformed( ActionEvent event )
  {
    String command;
    if( ( command = event.getActionCommand() ).equals( "prevBtn" ) )
    {
      // Listening goes off first so the redraw's changeSelection does not count as the user
      // picking a day; updateCalendar turns it on again.
      DatePickerPanel.changeListening( this.owner, false );
      // Field 2 is Calendar.MONTH, and add clamps the day, so March 31 minus one month gives the
      // last day of February.
      Calendar calendar;
      ( calendar = DatePickerPanel.getSelectedDate( this.owner ).toCalendar() ).add( 2, -1 );
      DatePickerPanel.getSelectedDate( this.owner ).date = calendar.getTime();
      DatePickerPanel.getDateField( this.owner ).setDate( DatePickerPanel.getSelectedDate( this.owner ) );
    }
    else if( command.equals( "nextBtn" ) )
    {
      DatePickerPanel.changeListening( this.owner, false );
      Calendar calendar;
      ( calendar = DatePickerPanel.getSelectedDate( this.owner ).toCalendar() ).add( 2, 1 );
      DatePickerPanel.getSelectedDate( this.owner ).date = calendar.getTime();
      DatePickerPanel.getDateField( this.owner ).setDate( DatePickerPanel.getSelectedDate( this.owner ) );
    }
    else if( command.equals( "close" ) )
    {
      this.owner.hidePopup();
    }
    else
    {
      // The combo button stays disabled while the popup is open; hidePopup enables it again.
      DatePickerPanel.getComboButton( this.owner ).setEnabled( false );
      DatePickerPanel.setPopup( this.owner, DatePickerPanel.buildPopup( this.owner ) );
      DatePickerPanel.getPopup( this.owner ).show();
      DatePickerPanel.setPopupOpen( this.owner, true );
      DatePickerPanel.getDateField( this.owner ).requestFocus();
    }

    DatePickerPanel.updateCalendar( this.owner, DatePickerPanel.getSelectedDate( this.owner ) );
  }

  public ButtonActionHandler( DatePickerPanel owner, AccessHelper access )
  {
    this( owner );
  }
}
