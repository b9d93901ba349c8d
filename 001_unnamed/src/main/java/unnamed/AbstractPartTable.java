package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * The parts of one module: a row for each of its locations (its slot and the ODU of that slot),
 * kept in location order. Subclasses read the rows from the terminal, one poller per location,
 * and report them through putPart.
 */
public abstract class AbstractPartTable extends BaseModelController {
    private final Device module;
    /**
     * Keys are Address2, so the rows sort by declaration order. A second putPart for a location
     * replaces its row.
     */
    private final Map parts = new TreeMap();
    private boolean loaded = false;

    /** True to read each location once per start instead of at every interval. */
    public boolean persistentPolling = false;

    /** Time between two reads of a location, in milliseconds. */
    public int pollInterval = 10000;

    public AbstractPartTable(ModuleContext context, Device module) {
        super(context);
        Preconditions.checkNotNull(module);
        this.module = module;
    }

    /**
     * @param persistent read each location once per start
     * @param optional   a failed read does not fail the users of the table
     */
    public final void configure(boolean persistent, boolean optional) {
        persistentPolling = persistent;
        if (optional) {
            markOptional();
        }
    }

    /** The locations of the module, one row each. */
    public final Address2[] getKeys() {
        return module.getChildren();
    }

    /**
     * Synchronized with sortedParts and reload, so a copy never sees the map half changed.
     */
    public final synchronized void putPart(Address2 location, String label, String partNumber,
            String revision, String serialNumber, long id) {
        parts.put(location, new PartDescription(location, label, partNumber, revision, serialNumber, id));
    }

    /** The rows read so far, in location order. */
    public final synchronized PartDescription[] sortedParts() {
        return (PartDescription[]) parts.values().toArray(new PartDescription[parts.size()]);
    }

    /** True once every location has answered since the last reload. */
    public final boolean isLoaded() {
        return loaded;
    }

    /** Drops the rows read so far; subclasses set up their readers first. */
    public void reload() {
        synchronized (this) {
            parts.clear();
        }
        loaded = false;
        notifyChanged();
    }

    /** The table becomes ready for its users once every location has answered. */
    public final void onInitialLoadComplete() {
        loaded = true;
        // Only the first complete load starts the base. A complete load after that only notifies.
        if (!ready) {
            super.start();
        }
        notifyChanged();
    }

    public final void onPartRefreshed() {
        notifyChanged();
    }

    /** Starts the readers; a module without locations is ready at once. */
    public void start() {
        // The rows are cleared before the readers start, so every row comes from this start.
        reload();
        startAll();
        // With no locations there is nothing to wait for, so the base starts here instead of in
        // onInitialLoadComplete.
        if (getKeys().length == 0) {
            super.start();
        }
    }

    public void onStop() {
        stopAll();
        super.onStop();
    }

    public abstract void startAll();

    public abstract void stopAll();
}
