/*
 * Passes each value change on to the monitor's notifyChanged.
 */
package unnamed;

public final class ProfileChangeListener
    implements ValueChangeListener
{
    private final ModemProfileMonitor monitor;

    public ProfileChangeListener(ModemProfileMonitor monitor)
    {
        this.monitor = monitor;
    }

    public final void onEvent(ValueChangeEvent event)
    {
        ModemProfileMonitor.fireUpdate(monitor);
    }
}
