/*
 * Creates one ModemProfileEntry per requested part, all of them sharing this monitor and listener.
 */
package unnamed;

public final class ProfileSourceFactory
    implements FacingSource
{
    private ValueChangeListener listener;
    private final ModemProfileMonitor monitor;

    public ProfileSourceFactory(ModemProfileMonitor monitor, ValueChangeListener listener)
    {
        this.monitor = monitor;
        this.listener = listener;
    }

    public final PsSource facingFor(MultiPartValue part)
    {
        return new ModemProfileEntry(monitor, listener, part);
    }
}
