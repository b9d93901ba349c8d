package unnamed;

import java.awt.Color;
import java.util.Calendar;

/**
 * Levels form a chain through their parents: HOUR_1, HOUR_3, HOUR_6, HOUR_12, DAY, WEEK,
 * LABELED_MONTH, MONTH. Constants initialize in declaration order, so each may refer only to
 * constants declared above it.
 */
public interface TimeTick
{
    /** The monthly tick. Not labeled. */
    TimeTick MONTH = new MonthTick(false, null, null);

    /** Labeled monthly tick. */
    TimeTick LABELED_MONTH = new MonthTick(true, MONTH, null);

    /** The weekly tick. Labeled with the beginning of the week. */
    TimeTick WEEK = new WeekTick(LABELED_MONTH);

    /** The daily tick. Labeled. */
    TimeTick DAY = createDay();

    /** Hourly tick. Labeled. */
    TimeTick HOUR_12 = new HourTick(12, DAY);

    /** Hourly tick. Labeled. */
    TimeTick HOUR_6 = new HourTick(6, HOUR_12);

    /** Hourly tick. Labeled. */
    TimeTick HOUR_3 = new HourTick(3, HOUR_6);

    /** Hourly tick. Labeled. */
    TimeTick HOUR_1 = new HourTick(1, HOUR_3);

    /**
     * Returns true if this tick mark should be rendered at <code>cal</code>.
     *
     * @param cal the time to check
     *
     * @return true if this tick should be present
     */
    boolean isTickAt(Calendar cal);

    /**
     * Returns the color for rendering this tick. This method must always
     * return a value.
     *
     * @return the tick color.
     */
    Color getColor();

    /**
     * Returns the parent level.
     *
     * @return the parent level or null if there is none
     */
    TimeTick getParent();

    /**
     * Returns the next level.
     *
     * @return the next level or null if there is none
     */
    TimeTick getNextLevel();

    /**
     * Returns the label text for <code>cal</code>. This method must return
     * a value for any <code>cal</code>.
     *
     * @param cal the time to create the label for
     *
     * @return the tick label
     */
    String getLabel(Calendar cal);

    /**
     * Returns the duration of this tick.
     *
     * @return the duration in milliseconds
     */
    long getDuration();

    /**
     * Returns the labeled day tick.
     *
     * @return a labeled day tick
     */
    static TimeTick createDay()
    {
        // an unlabeled day tick is created and discarded
        new DayTick(false, MONTH, MONTH);
        // The returned day tick points to WEEK and LABELED_MONTH, which are both declared before
        // DAY, so neither reference is null at this point.
        return new DayTick(true, WEEK, LABELED_MONTH);
    }
}
