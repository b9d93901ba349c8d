package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The software load state of each module the data source lists, polled: idle, loading (with the
 * percent done), loaded (a new version waits in the inactive bank) or failed (with the module's
 * message). A module that does not answer has no software to manage.
 */
public final class ComponentStatusModel extends AbstractModelPanel {
    /**
     * Holds one poll per module.
     */
    private final Broadcaster polls = new Broadcaster();
    private final MonitorHost host;
    private final Address place;
    private final DataSource2 source;
    private final Map states = new HashMap();

    public ComponentStatusModel(ModuleContext context, MonitorHost host, Address place, DataSource2 source) {
        super(context);
        Preconditions.checkNotNull(host, place, source);
        this.host = host;
        this.place = place;
        this.source = source;
        addDependent(source);
    }

    public final void setRefreshInterval(int interval) {
        polls.setLevel(interval);
    }

    public final void start() {
        refresh();
        polls.startAll();
    }

    public final void onStop() {
        polls.stopAll();
    }

    /** Polls the modules the source lists now; what was known is dropped. */
    public final void refresh() {
        // Only the map is touched under the lock; the polls are replaced outside it.
        synchronized (this) {
            states.clear();
        }
        // Old polls go before new ones, so a module is not polled twice.
        polls.removeAll();
        PhysicalComponent[] components = getComponents();
        // Modules the source lists later are polled only after the next refresh.
        for (int i = 0; i < components.length; i++) polls.add(new StatusRequest(components[i]).poll);
        super.refresh();
    }

    public final PhysicalComponent[] getComponents() {
        return source.getComponents();
    }

    /** The state of the module; Status.NONE until it answered, or when it has no software. */
    public final synchronized Status getStatus(PhysicalComponent component) {
        Status status = (Status) states.get(component);
        return status == null ? Status.NONE : status;
    }

    /** Those of the items the action may be sent to now. */
    public final PhysicalComponent[] getAllowedComponents(PhysicalComponent[] items, ConfigAction action) {
        List allowed = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            // Each lookup takes the lock on its own, so states may change between items.
            Status status = getStatus(items[i]);
            boolean ok;
            // CANCEL needs a loading module; activation and rollback need a loaded, inactive
            // version; anything else needs an available module.
            if (action == ConfigAction.CANCEL) ok = status.state == Status.LOADING;
            else if (action == ConfigAction.ACTIVATE || action == ConfigAction.FORCE_ACTIVATE || action == ConfigAction.ROLLBACK)
                ok = status.state == Status.LOADED;
            else ok = status.isAvailable();
            if (ok) allowed.add(items[i]);
        }
        return (PhysicalComponent[]) allowed.toArray(new PhysicalComponent[allowed.size()]);
    }

    /** True when every item can take a command (none is loading, all have software). */
    public final boolean allClear(PhysicalComponent[] items) {
        for (int i = 0; i < items.length; i++) {
            // A module not heard from yet (NONE) also blocks.
            if (!getStatus(items[i]).isAvailable()) return false;
        }
        return true;
    }

    /** True while a module loads. */
    public final synchronized boolean isBusy() {
        for (java.util.Iterator it = states.values().iterator(); it.hasNext();) {
            if (((Status) it.next()).state == Status.LOADING) return true;
        }
        return false;
    }

    private void update(PhysicalComponent component, Status status) {
        synchronized (this) {
            // An equal status is not stored again; null then marks no change, so refreshView runs
            // on every reply but updateView only on a change.
            if (status.equals(states.get(component))) {
                status = null;
            } else {
                states.put(component, status);
            }
        }
        refreshView();
        if (status != null) updateView();
    }

    /** One module's load state: the code the module reports, percent done and message. */
    public static final class Status {
        public static final int IDLE = 0;
        public static final int LOADING = 1;
        public static final int LOADED = 2;
        public static final int FAILED = 3;
        /**
         * State -1 lies below IDLE, so isAvailable is false for NONE.
         */
        public static final Status NONE = new Status(-1, 0, "");

        public final int state;
        public final int progress;
        public final String message;

        public Status(int state, int progress, String message) {
            this.state = state;
            this.progress = progress;
            this.message = message;
        }

        /** The module has software to manage and is not loading. */
        public final boolean isAvailable() {
            // States 0, 2, 3 and any code above 3 count as available; 1 and -1 do not.
            return state >= IDLE && state != LOADING;
        }

        public final boolean equals(Object other) {
            if (!(other instanceof Status)) return false;
            Status s = (Status) other;
            // message must not be null, as equals calls it.
            return state == s.state && progress == s.progress && message.equals(s.message);
        }

        public final int hashCode() {
            // The message is left out, which equal statuses still satisfy; e.g. LOADING at 40%
            // hashes to 1040.
            return state * 1000 + progress;
        }

        public final String toString() {
            switch (state) {
                case IDLE: return "Idle";
                case LOADING: return "Loading " + progress + "%";
                case LOADED: return "Loaded, not active";
                case FAILED: return "Failed: " + message;
                default: return "No software";
            }
        }
    }

    /** The poll of one module. */
    private final class StatusRequest implements EventHandler, Handler {
        private final PhysicalComponent component;
        final PollingController poll;

        StatusRequest(PhysicalComponent component) {
            this.component = component;
            poll = new PollingController(this, this, host, place);
        }

        public final void handleEvent(Transaction request) {
            // All three items ask the module at its location's port context.
            PortContext context = PortContext.parse(component.getLocation().label, true);
            request.addEntry(new IntegerDataItem(context, AlarmKind.SOFTWARE_STATE, 0));
            request.addEntry(new IntegerDataItem(context, AlarmKind.SOFTWARE_PROGRESS, 0));
            request.addEntry(new DisplayString(context, AlarmKind.SOFTWARE_MESSAGE, 0));
        }

        public final void handleArgs(Object[] values) {
            // Values come in the order handleEvent added them: state, progress, message.
            update(component, new Status(((IntegerDataItem) values[0]).value, ((IntegerDataItem) values[1]).value,
                ((DisplayString) values[2]).text));
        }

        /** An error reply: the module has no software to manage. */
        public final void handle(Transaction reply, Labeled place) {
            update(component, Status.NONE);
            // For these two reply statuses the poll also reconnects.
            if (reply.isStatus(71) || reply.status == 13) poll.reconnect();
        }
    }
}
