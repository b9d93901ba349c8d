/*
 * Text field that shows a ZonedDate as a short month name, a day and a year in the date's zone.
 * commitText parses typed text back and keeps the old hour and minute. shiftField moves one
 * calendar field up or down by one. The field keeps its own ZonedDate, and setDate and shiftField
 * change that object in place rather than replacing it.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

public final class DateTextField extends JTextField
{
    public ZonedDate date;

    public DateTextField(final ZonedDate aDate)
    {
        super();
        // Copies the date and zone into a new object, so later changes to the caller's ZonedDate
        // do not reach the field.
        date = new ZonedDate(aDate.date, aDate.zone);
        refreshText();
    }

    // ACTIONS /////////////////////////////////////////////////////////////////

    public final void setDate(final ZonedDate aDate)
    {
        // Updates the existing object, so anyone holding a reference to the field's date sees the
        // new value.
        date.zone = aDate.zone;
        date.date = aDate.date;
        refreshText();
    }

    public final void commitText()
    {
        // The parse uses the same stand-alone month, day and year as the text shown, in the
        // date's own zone.
        final DateFormat longFormat = new SimpleDateFormat("LLL d, yyyy");

        longFormat.setTimeZone(date.zone);

        // retrieve old hour/minute, parse date from field
        final Calendar calendar = date.toCalendar();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);

        try {
            calendar.setTime(longFormat.parse(getText()));
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            setDate(new ZonedDate(calendar.getTime(), date.zone));
        } catch ( ParseException exception) {
            // unparsable text keeps the old date
        }
    }

    public final void shiftField(final int aField, final boolean shiftPositive)
    {
        final Calendar calendar = date.toCalendar();
        // Hour and minute are saved and set again after the shift, so only the chosen field
        // changes the wall-clock day, not the time.
        final int oldHour = calendar.get(Calendar.HOUR_OF_DAY);
        final int oldMinute = calendar.get(Calendar.MINUTE);

        if (shiftPositive)
        {
            calendar.set(aField, calendar.get(aField) + 1);
        }
        else
        {
            calendar.set(aField, calendar.get(aField) - 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, oldHour);
        calendar.set(Calendar.MINUTE, oldMinute);

        date.date = calendar.getTime();
        refreshText();
    }

    // IMPLEMENTATION //////////////////////////////////////////////////////////

    private void refreshText()
    {
        final Calendar calendar = date.toCalendar();

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Day and year are appended as plain ints, with no padding or grouping.
        setText(new StringBuffer()
            .append(monthName(month))
            .append(" ")
            .append(day)
            .append(", ")
            .append(year)
            .toString());
    }

    private static String monthName(final int aMonth)
    {
        // The name comes from a JFormattedTextField using this format, in the default locale and
        // time zone.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
        final JFormattedTextField text = new JFormattedTextField(dateFormat);
        final Calendar calendar = new GregorianCalendar();

        // Moves to the first day of the month first, so a month with fewer days cannot roll into
        // the next month and give the wrong name.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, aMonth);
        text.setValue(calendar.getTime());

        return text.getText();
    }

}
