/*
 * Status item that shows a timed control built over the combined source and tracks the lock state
 * of a channel's settings. The lock state is taken once at attach (active2) and again on every
 * property event (alarmed); together with an externally set flag these decide whether an alarm is
 * active, whether the item is clear, and whether it needs loading. Lifecycle hooks deactivate the
 * control on start, and commit it and reset the combined source on stop, before the parent's
 * handling.
 */
package unnamed;

import java.awt.Component;

public final class ComponentStatusItem extends ModelController
    implements CompositeSource2, Disposable
{
    /**
     * Set only through setFlag; gates isAlarmActive.
     */
    private boolean flag;
    private ChannelSettings source;
    /**
     * Lock state captured at attach time.
     */
    private boolean active2;
    /**
     * Lock state refreshed on each property event; false until the first one.
     */
    private boolean alarmed;
    private final TimedControl view;
    private CombinedSource container;

    public ComponentStatusItem(ChannelSettings channelsettings, CombinedSource combinedsource, ModuleContext modulecontext)
    {
        super(modulecontext);
        flag = false;
        Preconditions.checkNotNull(channelsettings);
        source = channelsettings;
        container = combinedsource;
        addDependent(source);
        addDependent(combinedsource);
        reportFailureToManager();
        addLink(source);
        view = TimedControl.create(combinedsource, new TimerService(TimerService.COMPONENT_STATUS));
        view.addObserver(this);
        enabled = false;
    }

    public final Component getComponent()
    {
        return view.view;
    }

    public final int getIndex()
    {
        return view.getState().seconds;
    }

    public final boolean isAlarmActive()
    {
        // All three must hold: flag true and alarmed true but active2 false (not locked at attach)
        // gives false.
        return flag && alarmed && active2;
    }

    public final boolean isClear()
    {
        // Clear only when the settings were unlocked at attach and are still unlocked at the
        // latest event.
        return !active2 && !alarmed;
    }

    public final void setFlag(boolean flag1)
    {
        flag = flag1;
        updateState(true);
    }

    public final void onEvent(PropertyEvent propertyevent)
    {
        alarmed = source.isLocked();
        notifyChanged();
    }

    public final void onAttach()
    {
        super.onAttach();
        active2 = source.isLocked();
    }

    public final boolean needsLoad()
    {
        // Loading also requires the settings to have been locked at attach.
        return super.needsLoad() && active2;
    }

    public final void timedControlChanged(TimedControl timedcontrol)
    {
        updateState(true);
    }

    public final void onStarted()
    {
        // The control is deactivated before the parent's start handling runs.
        view.deactivate();
        super.onStarted();
    }

    public final void onStopped()
    {
        // Pending control values are committed and the combined source reset before the parent's
        // stop handling.
        view.commitPending();
        container.reset();
        super.onStopped();
    }
}
