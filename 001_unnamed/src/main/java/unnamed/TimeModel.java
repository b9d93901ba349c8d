/*
 * Tracks a remote date and time zone, starting from the local clock, and refreshes them through a
 * PollingController. Each poll adds a date-and-time request to a transaction in handleEvent.
 * handleArgs decodes the reply and, on success, replaces both values, refreshes the view and
 * notifies listeners.
 */
package unnamed;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class TimeModel extends AbstractModelPanel
    implements DetailedSource, EventHandler
{

    public TimeModel(MonitorHost host, Address address, ModuleContext context)
    {
        super(context);
        date = GregorianCalendar.getInstance().getTime();
        timeZone = GregorianCalendar.getInstance().getTimeZone();
        timeSync = null;
        timeSync = new PollingController(this, connection, host, address);
    }

    /**
     * Builds a new ZonedDate from the current fields on each call.
     */
    public final ZonedDate getDetails()
    {
        return new ZonedDate(date, timeZone);
    }

    public final TimeZone getTimeZone2()
    {
        return timeZone;
    }

    public final boolean isEnabled()
    {
        return isReady();
    }

    public final void setRefreshInterval(int interval) {
        timeSync.setInterval(interval);
    }

    public final void onStart()
    {
    }

    public final void setHeld(boolean flag)
    {
        timeSync.persistent = flag;
    }

    public final void start()
    {
        timeSync.start();
    }

    public final void onStop()
    {
        // Polling stops before the superclass shutdown runs.
        timeSync.stop();
        super.onStop();
    }

    public final void handleEvent(Transaction transaction)
    {
        transaction.addEntry(new OctetStringValue(PortContext.TERMINAL_ENABLED, AlarmKind.DATE_AND_TIME, 0));
    }

    public final void handleArgs(Object args[])
    {
        OctetStringValue value = (OctetStringValue)args[0];
        byte bytes[] = value.bytes;
        ZonedDate zonedDate;
        try
        {
            zonedDate = CodecUtil.decodeDateAndTime(bytes);
        }
        catch(RuntimeException e)
        {
            System.out.println((new StringBuffer()).append(this).append(": time value is corrupted").toString());
            e.printStackTrace(System.out);
            return;
        }
        // Date and zone are both updated from one decoded value before the view refresh and the
        // notification.
        date = zonedDate.date;
        timeZone = zonedDate.zone;
        refreshView();
        notifyChanged();
    }

    private Date date;
    private TimeZone timeZone;
    private PollingController timeSync;
}
