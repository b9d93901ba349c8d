package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Monthly ticks.
 *
 */
public final class MonthTick implements TimeTick
{
    /** Month label format. */
    private static final DateFormat LABEL_FORMAT =
        new SimpleDateFormat("MMM yy");

    /** The parent. */
    private TimeTick parent;

    /** The next level. */
    private TimeTick nextLevel;

    /** Flag indicating of this level is labeled. */
    private boolean labeled;

    /**
     * Creates a new monthly tick grid.
     *
     * @param toBeLabeled true if labels should be shown, false otherwise
     * @param newParent the parent
     * @param newNextLevel the next level
     */
    public MonthTick(boolean toBeLabeled, TimeTick newParent,
            TimeTick newNextLevel)
    {
        // MONTH has a null parent and a null next level, so it ends the chain.
        labeled = toBeLabeled;
        parent = newParent;
        nextLevel = newNextLevel;
    }

    /**
     * Returns true if cal is the month boundary.
     *
     * @param cal {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public boolean isTickAt(Calendar cal)
    {
        // Midnight on the first day of the month. Seconds are not checked.
        return cal.get(Calendar.DAY_OF_MONTH) == 1
            && cal.get(Calendar.HOUR_OF_DAY)  == 0
            && cal.get(Calendar.MINUTE)       == 0;
    }

    /**
     * Returns the approximate length of a month (28 days).
     *
     * @return {@inheritDoc}
     */
    public long getDuration()
    {
        // 28 × 86,400,000 = 2,419,200,000 ms. This is larger than Integer.MAX_VALUE, so the result
        // must stay a long. It is the shortest month, so no real month is shorter.
        return (long) 86400000L * 28L;
    }

    /**
     * Returns the next level.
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
     * Returns the month label, or an empty string if this level is not
     * labeled.
     *
     * @param cal {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public String getLabel(Calendar cal)
    {
        if (!labeled) {
            // An unlabeled month returns an empty string rather than null.
            return "";
        }
        return DateFormatter.format(LABEL_FORMAT, cal);
    }

    /**
     * Returns the color for month ticks.
     *
     * @return {@inheritDoc}
     */
    public Color getColor()
    {
        // Black with alpha 0x60, the darkest of the black tick colors.
        return new Color(0x60000000, true);
    }
}
