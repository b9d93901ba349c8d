/*
 * Watches whether a connection exists to the host's monitor address. A Swing timer calls refresh
 * through a TimerTickListener every second on the event dispatch thread; each call probes the
 * connection manager and notifies observers only when the result differs from the stored state.
 */
package unnamed;

import javax.swing.Timer;

public final class ConnectionMonitor extends BaseModelController
    implements SettingsMarker, StatusModel
{
    private final MonitorHost context;
    private final Timer timer;
    private boolean connected;

    public ConnectionMonitor(MonitorHost monitorhost, ModuleContext modulecontext)
    {
        super(modulecontext);
        // Polls the connection state once a second
        timer = new Timer(1000, new TimerTickListener(this, null));
        // Starts as connected, so only a failing first probe raises a change notification.
        connected = true;
        Preconditions.checkNotNull(monitorhost);
        context = monitorhost;
        timer.start();
    }

    private void getState()
    {
        boolean flag = probeConnection();
        if(connected != flag)
        {
            connected = flag;
            notifyChanged();
        }
    }

    public final boolean isConnected()
    {
        return connected;
    }

    private boolean probeConnection()
    {
        boolean ok = false;
        // Any exception during the probe counts as no connection.
        try
        {
            ok = ConnectionManager2.getInstance().hasConnection(getConnectionSource());
        } catch (Exception _ex) { }
        return ok;
    }

    private IpAddress2 getConnectionSource()
    {
        return context.getMonitor();
    }

    /**
     * Static entry the timer's listener uses to reach the private probe.
     */
    public static void refresh(ConnectionMonitor monitor)
    {
        monitor.getState();
    }


}
