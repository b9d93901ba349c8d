/*
 * Binds every data source in a ModelSet to one host listener. setModels replaces all bindings with
 * one per source and leaves them unsubscribed with the host disabled. activate subscribes each
 * binding, sends one initial update through it, and then enables and resets the host. deactivate
 * unsubscribes them all, refreshes the host and disables it. Every update, initial or live,
 * reaches the host through sendUpdate as refresh, handleEvent, reset.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ModelBinder {

    private final StateListener4 host;
    /**
     * Null until setModels. refresh throws IllegalStateException if it runs before then.
     */
    private ModelSet models = null;
    /**
     * Binding does not override equals, so each new Binding is a distinct member of this set.
     */
    private final Set bindings = new HashSet();

    public ModelBinder(final StateListener4 host) {
        Preconditions.checkNotNull(host);
        this.host = host;
    }

    public final void setModels(final ModelSet models) {
        Preconditions.checkNotNull(models);

        this.models = models;
        refresh();
    }

    private void refresh() {
        if(models == null) {
            throw new IllegalStateException("Models have not been set.");
        }

        // Old bindings are unsubscribed before the set is cleared, so replaced sources stop
        // reaching the host.
        unbindAll();
        createBindings();

        // All bindings must be inactive until activate is called.
        deactivate();
    }

    private void createBindings() {
        assert bindings.size() == 0;

        final Describable2[] dataSources = models.toArray();
        for(int i = 0; i < dataSources.length; i++) {
            bindings.add(new Binding(this, dataSources[i]));
        }
    }

    private void unbindAll() {
        for(final Iterator i = bindings.iterator(); i.hasNext();) {
            final Binding current = (Binding) i.next();
            current.unsubscribe();
        }
        bindings.clear();
    }

    public final void activate() {
        if(bindings != null) {
            for(final Iterator i = bindings.iterator(); i.hasNext();) {
                final Binding current = (Binding) i.next();
                current.subscribe();

                // Send an initial update through each binding.
                current.onUpdate(null);
            }
        }
        // The host is enabled only after every binding has sent its first update.
        host.setEnabled(true);
        host.reset();
    }

    public final void deactivate() {
        if(bindings != null) {
            for(final Iterator i = bindings.iterator(); i.hasNext();) {
                final Binding current = (Binding) i.next();
                current.unsubscribe();
            }
        }
        host.refresh();
        host.setEnabled(false);
    }

    /**
     * Each update is bracketed by refresh before and reset after the host handles it.
     */
    private void sendUpdate(final ItemChangeListener source, final PropertyEvent event) {
        host.refresh();
        host.handleEvent(source, event);
        host.reset();
    }

    public static final class Binding {
        private final ItemChangeListener source;
        private final EventChangeListener listener;
        private final ModelBinder owner;

        public Binding(final ModelBinder owner, final ItemChangeListener dataSource) {
            this.owner = owner;
            assert dataSource != null;
            this.source = dataSource;

            // A single listener instance is kept per binding, so subscribe and unsubscribe pass
            // the same object to itemAdded and itemRemoved.
            this.listener = new EventChangeListener() {
                private final Binding binding;
                {
                    this.binding = Binding.this;
                }
                public final void eventOccurred(final PropertyEvent event) {
                    binding.onUpdate(event);
                }
            };
        }

        public final void subscribe() {
            source.itemAdded(listener);
        }

        public final void unsubscribe() {
            source.itemRemoved(listener);
        }

        /**
         * Private, but still reachable from ModelBinder.activate, because a nested class's private
         * members are visible within the enclosing class.
         */
        private void onUpdate(final PropertyEvent event) {
            owner.sendUpdate(source, event);
        }
    }
}
