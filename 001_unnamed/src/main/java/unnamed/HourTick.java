package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Hourly ticks.
 *
 */
public final class HourTick implements TimeTick
{
    /** Time only format. */
    private static final DateFormat TIME_FORMAT =
        SimpleDateFormat.getTimeInstance(DateFormat.SHORT);

    /** The number of hours. */
    private final int hours;

    /** The parent. */
    private final TimeTick parent;

    /**
     * Creates a new hourly tick grid.
     *
     * @param newHours the hourly grid
     * @param newParent the parent
     */
    public HourTick(int newHours, TimeTick newParent)
    {
        hours = newHours;
        parent = newParent;
    }

    /**
     * Returns true if cal is on the tick.
     *
     * @param cal {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public boolean isTickAt(Calendar cal)
    {
        // A tick falls on a whole hour whose hour of day divides evenly by the step. With hours 3
        // this gives 0:00, 3:00, and so on up to 21:00. A step of 0 would throw
        // ArithmeticException.
        return cal.get(Calendar.HOUR_OF_DAY) % hours == 0
            && cal.get(Calendar.MINUTE) == 0;
    }

    /**
     * Returns the length of the hour tick interval.
     *
     * @return the length of hours
     */
    public long getDuration()
    {
        // The cast to long comes before the multiply. For example, 12 hours is 43,200,000 ms.
        return ((long) hours) * 3600000L;
    }

    /**
     * Returns the next tick level.
     *
     * @return {@inheritDoc}
     */
    public TimeTick getNextLevel()
    {
        // Every hour level returns DAY, not its own parent. DAY is read on each call, so the value
        // is set only after the interface has finished initializing.
        return TimeTick.DAY;
    }

    /**
     * Returns the parent.
     *
     * @return {@inheritDoc}
     */
    public TimeTick getParent()
    {
        return parent;
    }

    /**
     * Returns the hour label.
     *
     * @param cal {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public String getLabel(Calendar cal)
    {
        return DateFormatter.format(TIME_FORMAT, cal);
    }

    /**
     * Returns the color.
     *
     * @return {@inheritDoc}
     */
    public Color getColor()
    {
        // Black with alpha 0x20. It is the lightest of the tick colors, fainter than day (0x40)
        // and month (0x60).
        return new Color(0x20000000, true);
    }
}
