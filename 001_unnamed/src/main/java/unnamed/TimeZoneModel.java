/*
 * Tracks a time setting and a time-source mode, and lists every zone ID the platform reports
 * together with a GMT offset label. The mode decides where getCurrentTime reads from: modes 0 and
 * 2 use the DetailedSource, mode 1 the local clock, and mode 3 the stored currentTime. setLevel
 * reports modes 1 and 3 as online through updateState. Each lifecycle callback puts the mode back
 * to 0 and notifies listeners. An offset label is the zone's standard plus daylight offset at the
 * moment it is built.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeZoneModel extends ModelController implements DeviceSettings, PerfMonitorConfig {
    private final DetailedSource timeSource;
    private TimeZoneEntry[] zones = null;
    /**
     * Seeded with the current time in the default zone; setSettings overwrites its date and zone
     * in place, so anyone holding the object from getSettings sees the change.
     */
    private ZonedDate currentTime = null;
    private int timeSourceMode = 0;

    public TimeZoneModel(DetailedSource source, ModuleContext context) {
        super(context);
        Preconditions.requireNotNull(source);
        timeSource = source;
        // Zone labels are computed once, here, so they keep the daylight offsets in force at
        // construction.
        loadZones();
        currentTime = new ZonedDate(GregorianCalendar.getInstance().getTime(), TimeZone.getDefault());
        addDependent(timeSource);
        enabled = false;
    }

    private void loadZones() {
        String[] ids = TimeZone.getAvailableIDs();
        Calendar calendar = Calendar.getInstance();
        zones = new TimeZoneEntry[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // One Calendar is reused, and buildZone resets its zone for each ID.
            zones[i] = buildZone(calendar, ids[i], TimeZone.getTimeZone(ids[i]));
        }
    }

    public final void setLevel(int level) {
        boolean online;
        switch (level) {
            case 0:
            case 2:
                online = false;
                break;
            case 1:
            case 3:
                online = true;
                break;
            default:
                throw new IllegalArgumentException("Unknown timesource = " + level);
        }
        // The mode is stored only after validation, so a bad level leaves the old mode in place.
        timeSourceMode = level;
        updateState(online);
    }

    public final int getLevel() {
        return timeSourceMode;
    }

    public final TimeZoneEntry[] getEntries() {
        return zones;
    }

    public final TimeZoneEntry getPrimary() {
        // Builds a fresh entry for the stored zone rather than looking it up in zones.
        return zoneFor(currentTime.zone);
    }

    public final ZonedDate getItems() {
        return timeSource.getDetails();
    }

    public final ZonedDate getCurrentTime() {
        ZonedDate time;
        switch (timeSourceMode) {
            case 0:
            case 2:
                time = timeSource.getDetails();
                break;
            case 1:
                time = getLocalTime();
                break;
            case 3:
                time = currentTime;
                break;
            default:
                // Unreachable while only setLevel and resetTimeSource set the mode; with
                // assertions off, the source is used.
                assert false : "Unknown timesource = " + timeSourceMode;
                time = timeSource.getDetails();
        }
        return time;
    }

    public static ZonedDate getLocalTime() {
        Calendar calendar = GregorianCalendar.getInstance();
        TimeZone zone = calendar.getTimeZone();
        TimeZoneEntry entry = zoneFor(zone);
        return new ZonedDate(calendar.getTime(), entry.getTimeZone());
    }

    public final ZonedDate getSettings() {
        return currentTime;
    }

    public final void setSettings(ZonedDate p) {
        if (p == null)
            throw new NullPointerException();
        // Copies the fields into the existing currentTime instead of keeping p, then marks the
        // state online.
        currentTime.date = p.date;
        currentTime.zone = p.zone;
        updateState(true);
    }

    public final void onStarted() {
        resetTimeSource();
    }

    private void resetTimeSource() {
        timeSourceMode = 0;
        notifyChanged();
    }

    public final void onResume() {
        resetTimeSource();
    }

    public final void onStopped() {
        resetTimeSource();
    }

    /**
     * Turns an offset in milliseconds into a label; e.g. 19800000 gives mins 330, hrs 5 and a
     * remainder of 30, so (GMT+5:30), 3600000 gives (GMT+1:00), and 0 gives (GMT).
     */
    private static String formatGmtOffset(int offset) {
        StringBuffer buffer = new StringBuffer("(GMT");
        if (offset > 0)
            buffer.append("+");
        if (offset == 0) {
            buffer.append(")");
        } else {
            // Minutes for offset
            int mins = offset / 60000;
            if (mins < 0)
                mins *= -1;
            int hrs = offset / 3600000;
            buffer.append(hrs);
            buffer.append(":");
            // The sign has already been printed with hrs, so it is dropped only for the minute
            // arithmetic.
            if (hrs < 0)
                hrs *= -1;
            int remainingMins;
            if ((remainingMins = mins - hrs * 60) > 9) {
                buffer.append(remainingMins);
                buffer.append(")");
            } else if (remainingMins > 0 && remainingMins < 10) {
                buffer.append("0");
                buffer.append(remainingMins);
                buffer.append(")");
            } else {
                buffer.append("00)");
            }
        }
        return buffer.toString();
    }

    private static TimeZoneEntry zoneFor(TimeZone zone) {
        Calendar calendar = Calendar.getInstance();
        return buildZone(calendar, zone.getID(), zone);
    }

    private static TimeZoneEntry buildZone(Calendar calendar, String id, TimeZone zone) {
        calendar.setTimeZone(zone);
        // The label uses the sum of the standard and daylight offsets.
        String offset = formatGmtOffset(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
        return new TimeZoneEntry(id, offset);
    }
}
