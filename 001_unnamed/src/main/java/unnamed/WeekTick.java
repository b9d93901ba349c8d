package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Weekly ticks.
 *
 */
public final class WeekTick implements TimeTick
{
    /** Week label format. */
    private static final DateFormat LABEL_FORMAT =
        new SimpleDateFormat("EEE d");

    /** The parent. */
    private TimeTick parent;

    /**
     * Creates a new weekly tick grid.
     *
     * @param newParent the parent
     */
    public WeekTick(TimeTick newParent)
    {
        // The parent is also returned as the next level.
        parent = newParent;
    }

    /**
     * Returns true if cal is beginning of the week.
     *
     * @param cal {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public boolean isTickAt(Calendar cal)
    {
        // Calendar.DAY_OF_WEEK value 1 is SUNDAY, whatever the locale's first day of the week.
        // Seconds are not checked.
        return cal.get(Calendar.DAY_OF_WEEK) == 1
            && cal.get(Calendar.HOUR_OF_DAY) == 0
            && cal.get(Calendar.MINUTE)      == 0;
    }

    /**
     * Returns the length of a week, which is a fixed number.
     *
     * @return 604800000
     */
    public long getDuration()
    {
        // 7 × 86,400,000 ms. This fits in an int, so the literal widens to long without loss.
        return 604800000;
    }

    /**
     * Returns the parent.
     *
     * @return {@inheritDoc}
     */
    public TimeTick getNextLevel()
    {
        // The next level is the parent, which is LABELED_MONTH for WEEK.
        return parent;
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
     * Returns the week label.
     *
     * @param cal {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public String getLabel(Calendar cal)
    {
        return DateFormatter.format(LABEL_FORMAT, cal);
    }

    /**
     * Returns the color for week ticks.
     *
     * @return {@inheritDoc}
     */
    public Color getColor()
    {
        // Semi-transparent blue with alpha 0x40. It is the only tick color that is not black.
        return new Color(0x400000FF, true);
    }
}
