package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the model's connections into bundles by endpoint pair and caches the latest status per
 * connectable.
 */
public class BundleManager extends ModelLoadingPanel implements MetricSource {
    private final CounterSource source;   // the model we are observing
    private Bundle[] bundles = new Bundle[0];
    private static final ModelIdentifier bundleKey = new ModelIdentifier(ConfigKeys.CIRCUIT_STATUS, ProtectionLevel.LOCAL_ONLY);

    // a cache allowing us to find the latest status of connectables
    // otherwise, we would have to do a linear search over all connections
    private final Map bundleByConnectable = new HashMap();

    // ------------------------------------------------------------------------
    //
    // Setup
    //
    // ------------------------------------------------------------------------

    /**
     * Create a new bundle manager for the given model.
     * Monitors the model and notifies listeners.
     */
    public BundleManager(final ModuleContext ctx,
                         final CounterSource model,
                         final LogicalComponentModel asm,
                         final ComponentModelManager half) {
        super(ctx, asm, half, false);
        this.source = model;
        addDependent(model);
        addLink((Describable2)model);
    }

    // ------------------------------------------------------------------------
    //
    // Loading
    //
    // ------------------------------------------------------------------------

    public final void onFetchComplete(final TaskRunner work) {
        // Only the circuit status models are fetched.
        work.runAll(new ModelIdentifier[] { bundleKey });
    }

    public final void onModelsLoaded() {
        // Order matters: the status cache must exist before rebuildBundles reads levels from it.
        registerAll();
        indexConnections();
        rebuildBundles();
    }

    public final void onLoadStart() {
        // Unregisters the previously fetched models before new ones replace them.
        unregisterAll();
    }

    private void registerAll() {
        final Describable2[] connections = getFetchedData().toArray();
        for (int i = 0; i < connections.length; i++) {
            final Describable2 conn = connections[i];
            addLink(conn);
        }
    }

    // stop listening for changes in connections we have cached
    private void unregisterAll() {
        final Describable2[] connections = getFetchedData().toArray();
        for (int i = 0; i < connections.length; i++) {
            final Describable2 conn = connections[i];
            removeLink(conn);
        }
    }

    // ------------------------------------------------------------------------
    //
    // Storing
    //
    // ------------------------------------------------------------------------

    // build our status cache
    private void indexConnections() {
        bundleByConnectable.clear();
        final ModelSet data = getFetchedData();
        final RingNode[] rows = getFetchedRows();
        for (int i = 0; i < rows.length; i++) {
            // get the actual connection status on the server
            // not the fetched status
            final RingNode row = rows[i];
            // Rows that are not circuit entries have no status and are skipped.
            if (row instanceof CircuitEntry) {
                final Displayable2 bundle = (Displayable2)
                    data.findModelFor(bundleKey, row);
                mapSegments((CircuitEntry)row, bundle);
            }
        }
    }

    private void mapSegments(final CircuitEntry connectionSet,
                            final Describable2 cs) {
        // skip missing or unavailable statuses
        if (cs == null || !cs.isSelectable()) {
            assert (false);
            return;
        }
        final Connectable2[] connectables =
                ((CircuitEntry)connectionSet).getRecords();
        for (int i = 0; i < connectables.length; i++) {
            final Connectable2 connectable = connectables[i];
            // A connectable in several circuits keeps the status of the last circuit indexed.
            bundleByConnectable.put(connectable, cs);
        }
    }

    // ------------------------------------------------------------------------
    //
    // Accessing
    //
    // ------------------------------------------------------------------------

    public final Bundle[] getBundles() {
        return bundles;
    }

    /**
     * Return all bundles that have one end connected to the given connectable.
     */
    public final Bundle[] bundlesFor(final Connectable2 connectable) {
        // A null connectable matches no bundle, so an empty array is returned.
        if (connectable == null) {
            return new Bundle[0];
        }
        final List result = new ArrayList();
        for (int i = 0; i < bundles.length; i++) {
            final Bundle bundle = bundles[i];

            if (connectable.equals(bundle.getFirstEnd())
                    || connectable.equals(bundle.getSecondEnd())) {
                result.add(bundle);
            }
        }
        return (Bundle[])result.toArray(new Bundle[result.size()]);
    }

    // ------------------------------------------------------------------------
    //
    // Events
    //
    // ------------------------------------------------------------------------

    /**
     * Whether the tributary map is loaded.
     */
    public final boolean isLoaded() {
        return source.isMapLoaded(ChannelType.TRIBUTARY);
    }

    /**
     * Rebuild the bundles and notify listeners.
     */
    public final void onEvent(final PropertyEvent object) {
        // Any property event rebuilds all bundles before listeners are notified.
        rebuildBundles();
        notifyChanged();
    }

    // ------------------------------------------------------------------------
    //
    // Aggregation
    //
    // ------------------------------------------------------------------------

    /**
     * Iterate over our connections and group them into bundles.
     */
    private void rebuildBundles() {
        final Map groups = new HashMap();
        final Connection[] connections = source.getConnections();

        for (int i = 0; i < connections.length; i++) {
            final Connection connection = connections[i];
            final Set group = groupInto(connection, groups);
            group.add(connection);
        }

        final List bundles = new ArrayList();
        for (final Iterator it = groups.values().iterator(); it.hasNext();) {
            final Set set = (Set)it.next();
            // Groups are never empty because each one is created only to add a connection.
            bundles.add(makeBundle(set));
        }

        this.bundles = (Bundle[])bundles.toArray(new Bundle[0]);
    }

    /**
     * Construct a bundle from the given set of connections.
     */
    private Bundle makeBundle(final Set connections) {
        final Connection[] conn =
                (Connection[])connections.toArray(new Connection[0]);
        if (conn == null || conn.length < 1) {
            assert (false);
            return null;
        }
        // The ends come from the first connection; the others join the same pair, though possibly
        // in reverse direction.
        final Connectable2 firstEnd = conn[0].getFromPole();
        final Connectable2 secondEnd = conn[0].getToPole();
        final Severity firstLevel = latestLevelOf(firstEnd);
        final Severity secondLevel = latestLevelOf(secondEnd);
        // On equal levels the second level is taken; the result is the same either way.
        final Severity maxLevel =
                firstLevel.compareTo(secondLevel) > 0
                ? firstLevel : secondLevel;
        return new Bundle(conn,
                          firstEnd,
                          secondEnd,
                          maxLevel,
                          firstLevel,
                          secondLevel);
    }

    private Severity latestLevelOf(final Connectable2 connectable) {
        final Displayable2 cs = (Displayable2)bundleByConnectable.get(connectable);
        if (cs != null && cs.isSelectable()) {
            return cs.getTheme();
        }
        // A missing or unavailable status counts as UNKNOWN.
        return Severity.UNKNOWN;
    }

    /**
     * If we were to connect two pieces of equipment together
     * many times, we would have a vector of connections,
     * connecting twice as many ports. This gives us a logical
     * way to count this as a single instance of connectivity
     * by grouping all connections connecting the same pair of
     * rooms together.
     */
    private Set groupInto(final Connection connection,
                         final Map map) {
        final Object key = pairKey(connection);
        final Set bundle;
        if (!map.containsKey(key)) {
            bundle = new HashSet();
            map.put(key, bundle);
        } else {
            bundle = (Set)map.get(key);
        }
        return bundle;
    }

    private static Object pairKey(final Connection connection) {
        // Example: A to B and B to A both give {A, B}, so they land in one bundle. A connection
        // from a port to itself gives a one-element set.
        final Set set = new HashSet();
        // use a set so the order doesn't matter
        set.add(connection.getFromPole());
        set.add(connection.getToPole());
        return set;
    }
}
