/*
 * Swing action listener that forwards each timer tick to ConnectionMonitor.refresh for the monitor
 * it holds.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class TimerTickListener
    implements ActionListener
{
    private final ConnectionMonitor monitor;

    private TimerTickListener(ConnectionMonitor connectionmonitor)
    {
        monitor = connectionmonitor;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        ConnectionMonitor.refresh(monitor);
    }

    /**
     * Public constructor whose extra tag argument is ignored; it delegates to the private one.
     */
    public TimerTickListener(ConnectionMonitor connectionmonitor, ConnectionMonitorTag monitortag)
    {
        this(connectionmonitor);
    }
}
