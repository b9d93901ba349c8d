/*
 * Keyboard handling for the date text field. UP and DOWN step the month, day or year under the
 * caret and select that part. ENTER or TAB commit the typed text into the panel's selected date
 * and redraw the calendar, and ESC hides the popup.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * Handles the keys typed into the date field
 * like ENTER, TAB, ESC, UP & DOWN
 */
public final class CalendarKeyHandler extends KeyAdapter
{
  private final DatePickerPanel owner;

  private CalendarKeyHandler( DatePickerPanel owner )
  {
    this.owner = owner;
  }

  public final void keyPressed( KeyEvent event )
  {
    int keyCode;
    // 40 and 38 are the DOWN and UP key codes.
    if( ( keyCode = event.getKeyCode() ) == 40 || keyCode == 38 )
    {
      boolean up = false;
      if( keyCode == 38 )
      {
        up = true;
      }

      int length = DatePickerPanel.getDateField( this.owner ).getText().length();
      // start of the year in "MMM d, yyyy", one further for two-digit days
      int yearStart = 6;
      if( length > 11 )
      {
        yearStart = 7;
      }

      int caret;
      // For a three-character month, caret 0 to 3 is the month, 4 up to yearStart minus one the
      // day, and the rest the year; in "Mar 15, 2024" (length 12, so yearStart 7) caret 5 steps
      // the day and selects "15".
      if( ( caret = DatePickerPanel.getDateField( this.owner ).getCaretPosition() ) < 4 )
      {
        // The first argument is a Calendar field: 2 is MONTH, 5 DAY_OF_MONTH, 1 YEAR.
        DatePickerPanel.getDateField( this.owner ).shiftField( 2, up );
        DatePickerPanel.getDateField( this.owner ).select( 0, 3 );
      }
      else if( caret > 3 && caret < yearStart )
      {
        DatePickerPanel.getDateField( this.owner ).shiftField( 5, up );
        DatePickerPanel.getDateField( this.owner ).select( 4, yearStart - 1 );
      }
      else
      {
        DatePickerPanel.getDateField( this.owner ).shiftField( 1, up );
        DatePickerPanel.getDateField( this.owner ).select( yearStart, length );
      }
    }
  }

  public final void keyTyped( KeyEvent event )
  {
    char keyChar;
    if( ( keyChar = event.getKeyChar() ) == '\n' || keyChar == '\t' )
    {
      DatePickerPanel.getDateField( this.owner ).commitText();
      DatePickerPanel.getSelectedDate( this.owner ).date = DatePickerPanel.getDateField( this.owner ).date.date;
      DatePickerPanel.updateCalendar( this.owner, DatePickerPanel.getSelectedDate( this.owner ) );
    }

    if( keyChar == '\n' )
    {
      // Only ENTER also writes the selected date back into the field.
      DatePickerPanel.getDateField( this.owner ).setDate( DatePickerPanel.getSelectedDate( this.owner ) );
    }

    if( keyChar == '\u001b' )
    {
      this.owner.hidePopup();
    }
  }

  public CalendarKeyHandler( DatePickerPanel owner, AccessHelper access )
  {
    this( owner );
  }
}
