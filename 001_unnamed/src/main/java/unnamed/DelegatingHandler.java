/*
 * Wraps a ComponentTree built during construction and forwards views, entries, attach, refresh,
 * reset, state, listeners and dispatch to it. It keeps only the Labeled handler for itself, which
 * getLocator returns.
 */
package unnamed;

import java.util.List;

public final class DelegatingHandler implements EventSource, Address {
    private ComponentTree delegate;
    public Labeled handler;

    public DelegatingHandler(RingNode opts, MonitorHost monitorHost, ComponentFactory3 panelFactory, Labeled handler, EventSource owner)
    {
        // These four arguments must be non-null; owner is not checked here and goes straight to
        // the ComponentTree constructor.
        Preconditions.requireAllNonNull(new Object[] {
            monitorHost, panelFactory, handler, opts
        });
        this.handler = handler;
        this.delegate = createDelegate(panelFactory, monitorHost, opts, owner);
    }

    private ComponentTree createDelegate(ComponentFactory3 panelFactory, MonitorHost monitorHost, RingNode opts, EventSource owner) {
        Preconditions.requireNonNull(panelFactory);
        ComponentTree result = new ComponentTree(owner);
        // The factory builds the tree's root and receives the tree twice plus this handler, so it
        // runs while this object is still being constructed.
        result.root = panelFactory.createPanelWithExtra(result, monitorHost, this, opts, result);
        return result;
    }

    public final Describable2 createView(ConfigKeys configKeys, ProtectionLevel protectionLevel, boolean flag) {
        return delegate.createView(configKeys, protectionLevel, flag);
    }

    public final List getEntriesFor(int flags) {
        return delegate.getEntriesFor(flags);
    }

    public final void attach(ProtectionLevel protectionLevel, EventSource owner) {
        delegate.attach(protectionLevel, owner);
    }

    public final void refresh() {
        delegate.refresh();
    }

    public final Labeled getLocator() {
        return handler;
    }

    public final void setHandler(Labeled handler) {
        // Unlike direct writes to the public field, this setter rejects null.
        Preconditions.requireNonNull(handler);
        this.handler = handler;
    }

    public final void process(EventChangeListener listener) {
        delegate.addListener(listener);
    }

    public final void reset() {
        delegate.reset();
    }

    public final Status getState() {
        return delegate.getState();
    }

    /**
     * Has the same effect as reset: the delegate is reset and nothing else is released.
     */
    public final void close() {
        delegate.reset();
    }

    public final void dispatch(Runnable callback) {
        delegate.dispatch(callback);
    }
}
