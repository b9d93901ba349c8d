package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The models of one component (or of the terminal), created on first lookup by the component's
 * factory and kept by key. Lookups at another protection level go to the container attached for
 * that level; a container made for a component is attached to its owner at TERMINAL level and to
 * itself at PRIMARY level. The
 * container is also the registrar of its models: they hand it their retry listeners, failure
 * reports and, while waiting to be retried, themselves.
 */
public final class ComponentTree implements EventSource, Registrar {
    /** The factory of the models of this container. */
    public CallFactory root;

    /**
     * Keyed by ConfigKeys; order keeps the models in the order added, which is the order
     * getEntriesFor and reset use.
     */
    private final Map models = new HashMap();
    private final List order = new ArrayList();
    private final Map levels = new HashMap();
    private final List listeners = new ArrayList();
    private final List callbacks = new ArrayList();
    private final List handlers = new ArrayList();
    private final List failures = new ArrayList();
    private final Set observers = new HashSet();
    /**
     * One listener handed to every model, so a change of any model reaches the listeners and
     * callbacks of this container.
     */
    private final EventChangeListener forwarder = new Forwarder();

    public ComponentTree(EventSource owner) {
        // With no owner no level is attached, so lookups at TERMINAL or PRIMARY return null.
        if (owner != null) {
            attach(ProtectionLevel.TERMINAL, owner);
            // A component's own models are its PRIMARY ones until a pairing attaches another side.
            attach(ProtectionLevel.PRIMARY, this);
        }
    }

    /** Stores a model made elsewhere under its key, as if this container had created it. */
    public final synchronized void put(ConfigKeys key, Describable2 model) {
        Preconditions.checkNotNull(key, model);
        models.put(key, model);
        order.add(model);
        // The model is wired only after it is stored, so its first change already finds it held.
        model.itemAdded(forwarder);
    }

    /**
     * The model of the key at the level; at LOCAL_ONLY it is created by the factory when missing
     * and create is set. Null when there is none.
     */
    public final Describable2 createView(ConfigKeys key, ProtectionLevel level, boolean create) {
        // The attached container is asked at LOCAL_ONLY, so it answers from its own models and a
        // lookup is passed on at most once.
        if (level != ProtectionLevel.LOCAL_ONLY) {
            EventSource other;
            synchronized (this) {
                other = (EventSource) levels.get(level);
            }
            // Called outside the lock, so two containers never hold each other's locks.
            return other == null ? null : other.createView(key, ProtectionLevel.LOCAL_ONLY, create);
        }
        Describable2 model;
        synchronized (this) {
            model = (Describable2) models.get(key);
        }
        if (model == null && create && root != null) {
            // The factory runs outside the lock; another thread may store the same key meanwhile,
            // so the map is checked again and the model stored first is kept.
            model = root.createCall(key);
            if (model != null) {
                synchronized (this) {
                    Describable2 made = (Describable2) models.get(key);
                    if (made != null)
                        return made;
                }
                put(key, model);
            }
        }
        return model;
    }

    /** The models held; with bit 1 of the mask set only those that write to the terminal. */
    public final synchronized List getEntriesFor(int mask) {
        List result = new ArrayList();
        for (int i = 0; i < order.size(); i++) {
            Object model = order.get(i);
            // Bit 1 is the value 1: a mask of 0 returns every model, 1 only the TribEventSink
            // ones.
            if ((mask & 1) == 0 || model instanceof TribEventSink)
                result.add(model);
        }
        return result;
    }

    public final synchronized void attach(ProtectionLevel level, EventSource container) {
        Preconditions.checkNotNull(level);
        // A null container detaches the level, and lookups there then return null.
        if (container == null)
            levels.remove(level);
        else
            levels.put(level, container);
    }

    /** Retries the models that wait for it, after the terminal did not respond. */
    public final void refresh() {
        RetryListener[] list;
        synchronized (this) {
            // Copied under the lock and run outside it, so a handler may register again or call
            // into this container while the list is walked.
            list = (RetryListener[]) handlers.toArray(new RetryListener[handlers.size()]);
        }
        for (int i = 0; i < list.length; i++)
            list[i].stop();
    }

    /** Restarts every model, so it reads the terminal again when next started. */
    public final void reset() {
        Object[] list;
        synchronized (this) {
            list = order.toArray();
        }
        // Every model is restarted before any is started, so one started here never sees a
        // dependency that is not yet restarted.
        for (int i = 0; i < list.length; i++)
            if (list[i] instanceof DataElement)
                ((DataElement) list[i]).restart();
        // A model still in use is not registered afresh (another client, or a model depending on
        // it, keeps it), so nothing else starts it: it reads the terminal again here.
        for (int i = 0; i < list.length; i++)
            if (list[i] instanceof ModelController && ((ModelController) list[i]).started && ((ModelController) list[i]).ready
                    && !((ModelController) list[i]).running && ((ModelController) list[i]).callback == null)
                ((ModelController) list[i]).start();
    }

    /** Told of every change of the models of this container, the event's source being the model. */
    public final synchronized void addListener(EventChangeListener listener) {
        // A listener is told once per change however often it is added; callbacks have no such
        // check, and one added twice runs twice.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /** Runs the callback whenever a model of this container changes. */
    public final synchronized void dispatch(Runnable callback) {
        callbacks.add(callback);
    }

    public final synchronized void removeListener(EventChangeListener listener) {
        listeners.remove(listener);
    }

    public final synchronized void addHandler(RetryListener handler) {
        handlers.add(handler);
    }

    public final synchronized void addFilter(TextBuffer report) {
        failures.add(report);
    }

    public final synchronized void addObserver(DataElement observer) {
        observers.add(observer);
    }

    public final synchronized void removeObserver(DataElement observer) {
        observers.remove(observer);
    }

    public final Status getState() {
        // Always OK.
        return Status.OK;
    }

    private final class Forwarder implements EventChangeListener {
        public final void eventOccurred(PropertyEvent e) {
            EventChangeListener[] list;
            Runnable[] runs;
            synchronized (ComponentTree.this) {
                // Snapshots taken under the lock; listeners and callbacks run outside it.
                list = (EventChangeListener[]) listeners.toArray(new EventChangeListener[listeners.size()]);
                runs = (Runnable[]) callbacks.toArray(new Runnable[callbacks.size()]);
            }
            for (int i = 0; i < list.length; i++)
                list[i].eventOccurred(e);
            // A callback that changes a model of this container (the component telling a model
            // that watches it) does not run the callbacks again, or they would call each other
            // without end.
            if (running.get() != null)
                return;
            // The guard is per thread, so changes made on other threads still run the callbacks.
            running.set(Boolean.TRUE);
            try {
                for (int i = 0; i < runs.length; i++)
                    runs[i].run();
            } finally {
                // Cleared in finally, so a callback that throws does not stop the callbacks of
                // later changes on this thread.
                running.remove();
            }
        }
    }

    /**
     * Non-null while this container's callbacks run on the current thread.
     */
    private final ThreadLocal running = new ThreadLocal();
}
