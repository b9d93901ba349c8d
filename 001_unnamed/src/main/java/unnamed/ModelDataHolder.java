package unnamed;

/**
 * The models one client of a ComponentModelManager uses. The client is registered with each
 * model, which starts the models not running yet; the listeners hear the progress as the models
 * report (ProgressEvent type 0 progress, 1 warnings, 2 all reported).
 */
final class ModelDataHolder implements SelectionListener {
    private final Object owner;
    private Object[] models = new Object[0];
    private ChangeTracker tracker = new ChangeTracker();

    ModelDataHolder(Object owner) {
        this.owner = owner;
    }

    final void update(Object[] newModels, DataListener[] newListeners) {
        // The old models are dropped first, so a model present in both lists is unregistered and
        // then registered again.
        clear();
        ChangeTracker t = new ChangeTracker();
        for (int i = 0; i < newListeners.length; i++)
            t.addListener(newListeners[i]);
        for (int i = 0; i < newModels.length; i++)
            t.addPending(newModels[i]);
        // The models and the tracker are swapped together under the lock that handleSelection
        // reads the tracker with.
        synchronized (this) {
            models = (Object[]) newModels.clone();
            tracker = t;
        }
        // Committed before the client registers, so a model that reports during register finds
        // every model already pending.
        t.commit();
        for (int i = 0; i < newModels.length; i++)
            ((DataElement) newModels[i]).register(owner, this);
    }

    final synchronized int count() {
        return models.length;
    }

    /**
     * Unregisters the client from its models; a model no other client uses stops.
     */
    final void clear() {
        Object[] old;
        synchronized (this) {
            old = models;
            models = new Object[0];
            tracker.reset();
        }
        for (int i = 0; i < old.length; i++)
            ((DataElement) old[i]).unregister(owner);
    }

    /** A model reports that it is ready (1), or ready with warnings (2). */
    public final void handleSelection(ValuesEvent e) {
        ChangeTracker t;
        synchronized (this) {
            // The tracker is only read under the lock; a report that races with update goes to
            // whichever tracker was current.
            t = tracker;
        }
        // Reports with any other code are ignored.
        if (e.code == 1)
            t.removeEntry(e.getSource());
        else if (e.code == 2)
            t.resolveWith(e.getSource(), e.values);
    }
}
