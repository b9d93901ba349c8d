/*
 * Status indicator that shows a timed control built over the combined source and tracks whether a
 * channel's settings are valid. Validity is taken once at attach (available) and again on each
 * property event (clear); their combination gives the selected and expanded states. Lifecycle
 * hooks deactivate the control on start, and commit it and reset the combined source on stop,
 * before the parent's handling. getIndex exposes the control's state seconds, which CounterSetting
 * sends to the device.
 */
package unnamed;

import java.awt.Component;

public final class StatusIndicatorItem extends ModelController
    implements Displayable3, StatusListener, Disposable
{
    private final ChannelSettings source;
    /**
     * Latest validity from property events; false until the first event.
     */
    private boolean clear;
    /**
     * Validity captured when attached.
     */
    private boolean available;
    private final TimedControl view;
    private final CombinedSource container;

    public StatusIndicatorItem(ChannelSettings channelsettings, CombinedSource combinedsource, ModuleContext modulecontext)
    {
        super(modulecontext);
        available = false;
        Preconditions.checkNotNull(channelsettings, combinedsource);
        source = channelsettings;
        container = combinedsource;
        addDependent(source);
        addDependent(combinedsource);
        addLink(source);
        view = TimedControl.create(combinedsource, new TimerService(TimerService.STATUS_INDICATOR));
        view.addObserver(this);
        reportFailureToManager();
        enabled = false;
    }

    public final Component getComponent()
    {
        return view.view;
    }

    public final void onStopped()
    {
        // Pending control values are committed and the combined source reset before the parent's
        // stop handling.
        view.commitPending();
        container.reset();
        super.onStopped();
    }

    public final void onStarted()
    {
        // The control is deactivated before the parent's start handling runs.
        view.deactivate();
        super.onStarted();
    }

    public final void onAttach()
    {
        super.onAttach();
        available = source.isValid();
    }

    public final boolean isSelected()
    {
        return clear && available;
    }

    public final boolean isExpanded()
    {
        // Expanded whenever the latest event found the settings invalid, including before any
        // event arrives.
        return !clear;
    }

    public final int getIndex()
    {
        return view.getState().seconds;
    }

    public final boolean needsLoad()
    {
        // Always loads, unlike ComponentStatusItem, which also requires the attach-time lock.
        return true;
    }

    public final void timedControlChanged(TimedControl timedcontrol)
    {
        updateState(true);
    }

    public final void onEvent(PropertyEvent propertyevent)
    {
        clear = source.isValid();
        notifyChanged();
    }
}
