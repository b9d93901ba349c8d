/*
 * Exposes a monitor of type IpAddress2 and a HostCallback state-change hook.
 */
package unnamed;

public interface MonitorHost {

    public abstract IpAddress2 getMonitor();

    public abstract void onStateChanged(HostCallback callback);
}
