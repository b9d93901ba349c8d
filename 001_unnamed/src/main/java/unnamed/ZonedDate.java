/*
 * Pairs a Date with a TimeZone, both of which must be non-null at construction. Equality and
 * hashing use the date's string form and the zone, clone copies both objects, and toCalendar
 * presents the date in the stored zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ZonedDate implements Cloneable
{
    public ZonedDate(final ZonedDate other, final TimeZone newZone)
    {
        // Keeps the same Date instance as other and only swaps the zone.
        this(other.date, newZone);
    }

    public ZonedDate(final Date date, final TimeZone zone1)
    {
        if (date == null || zone1 == null)
            throw new NullPointerException();

        this.date = date;
        zone = zone1;
    }

    public ZonedDate(final ZonedDate other)
    {
        // Shares other's Date and TimeZone objects; clone is the way to get independent copies.
        this(other.date, other.zone);
    }

    public boolean equals(final Object object)
    {
        if (this == object)
            return true;

        if (!(object instanceof ZonedDate))
            return false;

        final ZonedDate other = (ZonedDate)object;

        // Dates are compared by their string form, which drops milliseconds; hashCode uses the
        // same string form, so equal objects hash alike.
        if (!date.toString().equals(other.date.toString()))
            return false;

        if (!zone.equals(other.zone))
            return false;

        return true;
    }

    public int hashCode()
    {
        int i = date.toString().hashCode();
        i = 29 * i + zone.hashCode();
        return i;
    }

    public Object clone()
    {
        try
        {
            final ZonedDate zonedDate = (ZonedDate)super.clone();

            // super.clone copies only references, so date and zone are cloned here to keep the
            // copy from sharing mutable objects.
            zonedDate.date = (Date)date.clone();
            zonedDate.zone = (TimeZone)zone.clone();

            return zonedDate;
        }
        catch (final CloneNotSupportedException _ex)
        {
            // Object.clone does not throw here because the class implements Cloneable.
            return null;
        }
    }

    public String toString()
    {
        return date + " " + zone;
    }

    public final Calendar toCalendar()
    {
        final Calendar calendar = new GregorianCalendar(zone);

        // The calendar's fields then give this instant as seen in the stored zone rather than the
        // default one.
        calendar.setTime(date);

        return calendar;
    }

    public Date date;

    public TimeZone zone;
}

/* For storing a date and time zone. */
