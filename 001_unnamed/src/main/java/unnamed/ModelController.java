/*
 * Drives a model through start and stop requests and tells listeners how they ended. start either
 * begins at once or, when a load is needed and the controller is not running, puts the model at
 * level 1 with a StartHandler waiting; onClose puts it at level 2 with a StopHandler.
 * onStateChanged hands the model's result to that one pending callback and clears it, and the
 * assertions expect at most one request outstanding. The flags started, running and pending2 are
 * shared with the handlers, which set them and call back into finish, notifyEvent and fireEvent.
 */
package unnamed;

import javax.swing.event.EventListenerList;

/**
    Model controller.
*/
public class ModelController extends AbstractElement implements TribEventSink, StateListener5
{
    public ModelController(final ModuleContext context)
    {
        super(context);

        // modelListener is already assigned here, because field initializers run as soon as super
        // returns.
        addRetryListener(modelListener);
    }

    public final void setModel(final ValueHolder model)
    {
        Preconditions.checkNotNull(model);

        // The old model is detached first; passing the same model again detaches and then
        // re-attaches it.
        if (this.model != null)
            this.model.onRemoved(this);

        this.model = model;
        this.model.onAdded(this);
    }

    private void dispatchEvent(final ChangeEvent2 e)
    {
        final Object[] listeners = listeners2.getListenerList();

        // EventListenerList keeps class and listener pairs in one array, so the walk steps by two
        // from the last pair and notifies the most recently added handler first.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == EventHandler3.class)
            {
                ((EventHandler3)listeners[i + 1]).handleEvent(e);
            }
        }
    }

    public boolean isSelectable()
    {
        return started;
    }

    public boolean isEnabled()
    {
        // True only while running after a start and with a change pending; clearPending, setFlags
        // with false or onRestart turn it off.
        return running && pending2;
    }

    public boolean needsLoad()
    {
        return true;
    }

    private ChangeEvent2 createEvent(final int eventType, final String[] messages)
    {
        return new ChangeEvent2(this, this.name, eventType, messages);
    }

    void startModel()
    {
        assert callback == null : "Model = " + name;

        callback = new StartHandler(this);
        ready2 = false;
        model.setLevel(1);
    }

    void clearModel()
    {
        // A controller with nothing to read (needsLoad false) has no model.
        if (model != null)
            model.reset();
        callback = null;
    }

    public final void addListener(final EventHandler3 listener)
    {
        listeners2.add(EventHandler3.class, listener);
    }

    public final void clearPending()
    {
        pending2 = false;
    }

    public final void onStateChanged(final ConfigChangeEvent e)
    {
        final TestResult result = e.change;
        final String[] messages = e.fieldNames;

        if (callback != null)
        {
            callback.handle(result, messages);
            callback = null;
        }
    }

    void fireEvent(final int eventType, final String[] messages)
    {
        final ChangeEvent2 e = createEvent(eventType, messages);

        if (e != null)
            dispatchEvent(e);
    }

    public final boolean getState()
    {
        return enabled;
    }

    public final void notifyChanged()
    {
        updateState(false);
    }

    public final void notifyEvent(final String reason, final Object payload)
    {
        updateAndFire(false, reason, payload);
    }

    public final void onClose()
    {
        assert callback == null : "Model = " + name;

        callback = new StopHandler(this);
        model.setLevel(2);
    }

    public final void onOpen()
    {
        model.reset();
        callback = null;
    }

    public final void onReset()
    {
        // setFlags(true, false) leaves pending2 as it is rather than clearing it.
        setFlags(true, false);
        notifyEvent(null, null);
    }

    public void onAttach()
    {
    }

    public void onChange()
    {
    }

    public void onResume()
    {
    }

    public void onStarted()
    {
    }

    public void onStopped()
    {
    }

    public final void onStart()
    {
        super.onStart();
        onAttach();
    }

    public final void markFailed()
    {
        notifyChanged();
        super.markFailed();
    }

    public final void onRestart()
    {
        // Clearing running makes the next start() load the model again while needsLoad() is true.
        running = false;
        onResume();
    }

    public final void onStop()
    {
        unlinkAll();
        clearModel();
    }

    private void begin()
    {
        started = true;
        running = true;
        notifyEvent(null, null);
        finish();
    }

    void finish()
    {
        linkAll();
        markStarted();
        onChange();
    }

    public final void start()
    {
        // With the default needsLoad() of true, a controller that is not running goes through the
        // model and a StartHandler, while one already running calls begin directly.
        if (needsLoad() && !running)
            startModel();
        else
            begin();
    }

    public final void updateState(final boolean enabled1)
    {
        updateAndFire(enabled1, null, null);
    }

    void setFlags(final boolean enabled1, final boolean enabled2)
    {
        // pending2 is sticky: starting false, (true, true) raises it and a later (true, false)
        // keeps it true; only enabled1 false clears it.
        if (enabled1)
        {
            pending2 = pending2 || enabled2;
        }
        else
        {
            pending2 = false;
        }
    }

    public final void updateAndFire(final boolean enabled, final String reason,
                                        final Object payload)
    {
        // nothing is updated while the model is at level 1
        if (model == null || model.getLevel() != 1)
        {
            setFlags(true, enabled);
            super.notifyEvent(reason, payload);
        }
    }

    public final void removeListener(final EventHandler3 listener)
    {
        listeners2.remove(EventHandler3.class, listener);
    }

    private final EventListenerList listeners2 = new EventListenerList();

    boolean started = false;

    private boolean pending2 = false;

    public boolean enabled = true;

    private ValueHolder model = null;

    boolean running = false;

    boolean ready2;

    final ModelRetryListener modelListener = new ModelRetryListener(this);

    Callback callback;   // handles the result of the pending model level request
}
