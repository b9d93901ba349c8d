package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date, time and duration texts for the screens.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** Formats the date with the pattern in the given zone, or in the local zone when local is set. */
    public static String format(Date date, String pattern, TimeZone zone, boolean local) {
        // A new format is made on every call because SimpleDateFormat is not thread-safe. The
        // shared format below is locked instead.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(local ? TimeZone.getDefault() : zone);
        return f.format(date);
    }

    /** Formats the calendar's time in the calendar's zone. */
    public static String format(DateFormat format, Calendar cal) {
        // The zone is set on the shared format before formatting, so the lock keeps another thread
        // from changing it in between.
        synchronized (format) {
            format.setTimeZone(cal.getTimeZone());
            return format.format(cal.getTime());
        }
    }

    public static String formatRange(ZonedDate start, ZonedDate end) {
        String pattern = "dd-MMM-yyyy  HH:mm:ss";
        return format(start.date, pattern, start.zone, false) + "  to  " + format(end.date, pattern, end.zone, false);
    }

    /** "1 day 2 hours 3 minutes 4 seconds", or "1d 2h 3m 4s" when abbreviated; zero parts left out. */
    public static String formatDuration(int seconds, boolean abbreviated) {
        // Example: 93784 seconds give 1, 2, 3 and 4, which reads "1 day 2 hours 3 minutes 4
        // seconds".
        int[] parts = { seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60 };
        String[] names = abbreviated ? new String[] { "d", "h", "m", "s" } : new String[] { " day", " hour", " minute", " second" };
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            // Zero parts are skipped, except seconds when nothing was written yet, so 0 gives "0
            // seconds" or "0s".
            if (parts[i] == 0 && !(i == 3 && sb.length() == 0))
                continue;
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(parts[i]).append(names[i]);
            // Plural for every count but 1, including 0.
            if (!abbreviated && parts[i] != 1)
                sb.append('s');
        }
        return sb.toString();
    }
}
