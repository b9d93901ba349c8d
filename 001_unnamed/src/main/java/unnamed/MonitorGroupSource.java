package unnamed;

/**
 * Supplies the monitor groups to show.
 */
public interface MonitorGroupSource extends Device
{
    public abstract MonitorGroup[] getState();
}
