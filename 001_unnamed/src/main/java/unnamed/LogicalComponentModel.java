package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The logical components (plug-ins and their links) of the terminal, built from the physical
 * components of the data source. The nodes are rebuilt whenever the data source changes; nodes
 * still at the same place are kept. Listeners hear SERVICE_AVAILABILITY false then true around a
 * rebuild that changed the nodes, and MODEL_WRITE_STATUS with the model when a model of a node
 * changes.
 */
public final class LogicalComponentModel extends BaseModelController {
    private final ComponentFactory builder;
    private final ListenerSet listeners = new ListenerSet();
    private final List routeListeners = new ArrayList();
    private final EventChangeListener nodeListener = new NodeListener();
    private RingNode[] nodes = new RingNode[0];

    public LogicalComponentModel(ModuleContext context, DataSource2 source, ComponentFactory builder) {
        super(context);
        Preconditions.checkNotNull(source, builder);
        this.builder = builder;
        addDependent(source);
        addLink(source);
    }

    public final synchronized RingNode[] getNodes() {
        // A copy of the array, so callers can neither replace nor reorder the nodes the model
        // holds.
        return (RingNode[]) nodes.clone();
    }

    /**
     * The node whose place is named so (slot1, ring0...).
     *
     * @throws IllegalArgumentException when no node has the name.
     */
    public final RingNode findByKey(String name) {
        RingNode[] list = getNodes();
        for (int i = 0; i < list.length; i++) {
            // The first node whose label equals the name wins; a null name matches no node and
            // ends in the exception.
            if (list[i].getLocator().getLabel().equals(name))
                return list[i];
        }
        throw new IllegalArgumentException("No component " + name);
    }

    public final void addListener(ModelChangeListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ModelChangeListener listener) {
        listeners.remove(listener);
    }

    /** Told when protection pairs of the terminal are formed, changed or dissolved; once each. */
    public final synchronized void addRouteListener(RouteListener2 listener) {
        Preconditions.checkNotNull(listener);
        // Listeners are compared with equals, so adding the same listener twice still leaves it
        // told only once.
        if (!routeListeners.contains(listener))
            routeListeners.add(listener);
    }

    /** The data source changed (or was linked at start): the nodes are built again. */
    public final void onEvent(PropertyEvent event) {
        RingNode[] old = getNodes();
        // The current nodes are passed in, and any node the builder returns again counts as kept
        // below.
        List built = builder.buildComponents(Arrays.asList(old), new Labeled[0]);
        RingNode[] fresh = (RingNode[]) built.toArray(new RingNode[built.size()]);
        // Same nodes in the same order: no availability events are sent and no node is attached
        // again.
        if (Arrays.asList(old).equals(built))
            return;
        listeners.dispatch(new ValueChangeEvent2(this, TerminalServicesEventType.SERVICE_AVAILABILITY, Boolean.FALSE));
        List kept = Arrays.asList(old);
        for (int i = 0; i < fresh.length; i++) {
            // Only new nodes get the node listener, so a kept node is never attached to it twice.
            if (!kept.contains(fresh[i]))
                fresh[i].attachTo(nodeListener);
        }
        // The swap takes the lock getNodes uses, so a reader sees either the whole old array or
        // the whole new one.
        synchronized (this) {
            nodes = fresh;
        }
        notifyChanged();
        listeners.dispatch(new ValueChangeEvent2(this, TerminalServicesEventType.SERVICE_AVAILABILITY, Boolean.TRUE));
    }

    private final class NodeListener implements EventChangeListener {
        public final void eventOccurred(PropertyEvent e) {
            // The event carries the node's changed model as its value.
            listeners.dispatch(new ValueChangeEvent2(LogicalComponentModel.this,
                TerminalServicesEventType.MODEL_WRITE_STATUS, e.getSource()));
        }
    }
}
