package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Daily ticks.
 *
 */
public final class DayTick implements TimeTick
{
    /** Day label format. */
    private static final DateFormat LABEL_FORMAT =
        new SimpleDateFormat("EEE d");

    /** The parent. */
    private TimeTick parent;

    /** The next level. */
    private TimeTick nextLevel;

    /** Flag indicating of this level is labeled. */
    private final boolean labeled;

    /**
     * Creates a new day tick.
     *
     * @param toBeLabeled true if labels should be shown, false otherwise
     * @param newParent the parent
     * @param newNextLevel the next level
     */
    public DayTick(boolean toBeLabeled, TimeTick newParent,
            TimeTick newNextLevel)
    {
        // Parent and next level may differ. The labeled day uses WEEK as parent and LABELED_MONTH
        // as next level.
        labeled = toBeLabeled;
        parent = newParent;
        nextLevel = newNextLevel;
    }

    /**
     * Returns true if cal is on a day transition.
     *
     * @param cal {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public boolean isTickAt(Calendar cal)
    {
        // Midnight to the minute. Seconds are not checked, so any time from 0:00:00 to 0:00:59
        // counts as a tick.
        return cal.get(Calendar.HOUR_OF_DAY) == 0
            && cal.get(Calendar.MINUTE)      == 0;
    }

    /**
     * Returns the length of the day tick interval.
     *
     * @return the length of a day
     */
    public long getDuration()
    {
        // 24 × 3600 × 1000 ms. This is a fixed length, so a day that changes for daylight saving
        // is still treated as 24 hours.
        return 86400000L; // in ms
    }

    /**
     * Returns the next tick level.
     *
     * @return {@inheritDoc}
     */
    public TimeTick getNextLevel()
    {
        return nextLevel;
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
     * Returns the day label, or an empty string if this level is not
     * labeled.
     *
     * @param cal {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public String getLabel(Calendar cal)
    {
        if (!labeled) {
            // Unlabeled days return an empty string rather than null. This keeps the interface
            // rule that a label always exists.
            return "";
        }
        return DateFormatter.format(LABEL_FORMAT, cal);
    }

    /**
     * Returns the color for day ticks.
     *
     * @return {@inheritDoc}
     */
    public Color getColor()
    {
        // Black with alpha 0x40, darker than hour ticks and lighter than month ticks.
        return new Color(0x40000000, true);
    }
}
