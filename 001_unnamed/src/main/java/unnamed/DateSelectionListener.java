/*
 * Turns a click on a day cell into the new selected date: it sets that day of the month on the
 * panel's selectedDate, shows the date in the field, hides the popup and calls the owner's
 * applyDateChooser.
 */
package unnamed;

import java.util.Calendar;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * Selection listener that takes over the day selected in the calendar
 */
public final class DateSelectionListener implements ListSelectionListener
{
  private final DatePickerPanel owner;

  private DateSelectionListener( DatePickerPanel owner )
  {
    this.owner = owner;
  }

  public final void valueChanged( ListSelectionEvent event )
  {
    // Ignores events fired while the selection is still being adjusted.
    if( !event.getValueIsAdjusting() )
    {
      int row = DatePickerPanel.getCalendarTable( this.owner ).getSelectedRow();
      int column = DatePickerPanel.getCalendarTable( this.owner ).getSelectedColumn();
      Object value = null;

      try
      {
        value = DatePickerPanel.getTableModel( this.owner ).getValueAt( row, column );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
        // no cell selected
      }

      // Blank cells hold empty strings, so only real days pass; with no selection, value stays
      // null.
      if( value instanceof Integer )
      {
        int day = ((Integer)value).intValue();
        // Field 5 is DAY_OF_MONTH; the month, year and time stay as they were.
        Calendar calendar;
        ( calendar = DatePickerPanel.getSelectedDate( this.owner ).toCalendar() ).set( 5, day );
        DatePickerPanel.getSelectedDate( this.owner ).date = calendar.getTime();
        DatePickerPanel.getDateField( this.owner ).setDate( DatePickerPanel.getSelectedDate( this.owner ) );
        this.owner.hidePopup();
        DatePickerPanel.getOwner( this.owner ).applyDateChooser();
      }
    }
  }

  public DateSelectionListener( DatePickerPanel owner, AccessHelper access )
  {
    this( owner );
  }
}
