/*
 * Polls each component the source lists for read and write values of instances 1 and 2, and keeps
 * the latest result of each per component. refresh clears stored results, rebuilds one poll per
 * component, direction and instance in the sampler, and start runs refresh before starting every
 * poll. Each poll's handler parses a reply into a VersionNumber and stores it through addReading
 * or addWriting, or stores VersionNumber.EMPTY when the poll fails, then refreshes the view. Every
 * lookup or store throws IllegalArgumentException for a component the source does not list at that
 * moment.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ComponentDataModel extends AbstractModelPanel implements ConfigurableView2 {
    /**
     * Holds the PollingControllers built by refresh; the refresh interval and enabled flag set on
     * this model are passed straight to it.
     */
    private final Broadcaster sampler = new Broadcaster();
    private final MonitorHost model;
    private final Address lookup;
    private final DataSource2 source;
    /**
     * Maps each PhysicalComponent to the StatePair of its read-direction results; writeDataMap
     * holds the write-direction results the same way.
     */
    private final Map readDataMap = new HashMap();
    private final Map writeDataMap = new HashMap();

    public ComponentDataModel(ModuleContext ctx, MonitorHost dispatcher, Address targetId, DataSource2 source) {
        super(ctx);
        Preconditions.checkNotNull(source);
        this.source = source;
        addDependent(this.source);
        this.model = dispatcher;
        this.lookup = targetId;
    }

    public final void setRefreshInterval(int interval) {
        sampler.setLevel(interval);
    }

    public final void setEnabled(boolean enabled) {
        sampler.setEnabled(enabled);
    }

    /** Builds the polls of the components the source lists, then starts them. */
    public final void start() {
        refresh();
        sampler.startAll();
    }

    public final void onStop() {
        sampler.stopAll();
    }

    public final void refresh() {
        // Stored results are dropped before polls are rebuilt, so a component no longer listed
        // keeps no stale values.
        clearMaps();
        PhysicalComponent[] components = getComponents();
        // Old polls are removed before new ones are added, so those of an earlier refresh do not
        // keep running beside the new set.
        sampler.removeAll();
        for (int i = 0; i < components.length; ++i) {
            PhysicalComponent c = components[i];
            // Instances 1 and 2 are the only ones addToMap accepts; each component gets four polls
            // (read and write for each instance), so three components give twelve.
            for (int inst = 1; inst <= 2; ++inst) {
                ComponentRequest s = new ComponentRequest(c, true, inst);
                sampler.add(s.request);
                ComponentRequest q = new ComponentRequest(c, false, inst);
                sampler.add(q.request);
            }
        }
        super.refresh();
    }

    public final PhysicalComponent[] getComponents() {
        return source.getComponents();
    }

    /**
     * Returns a new empty StatePair when no result has arrived yet; otherwise the stored pair,
     * which later results keep updating in place.
     */
    public final StatePair getReadings(PhysicalComponent component) {
        checkComponent(component);
        if (!readDataMap.containsKey(component)) {
            return new StatePair();
        }
        return (StatePair) readDataMap.get(component);
    }

    public final StatePair getWritings(PhysicalComponent component) {
        checkComponent(component);
        if (!writeDataMap.containsKey(component)) {
            return new StatePair();
        }
        return (StatePair) writeDataMap.get(component);
    }

    /**
     * Builds one ConfigKey per listed component, in the source's order, pairing its location with
     * its readings and writings; components with no results yet get empty pairs.
     */
    public final DataSet toDataSet() {
        DataSet data = new DataSet();

        PhysicalComponent[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            PhysicalComponent component = components[i];
            data.add(new ConfigKey(component.getLocation(), getReadings(component), getWritings(component)));
        }
        return data;
    }

    private void clearMaps() {
        readDataMap.clear();
        writeDataMap.clear();
    }

    public final void addReading(PhysicalComponent component, int instance, VersionNumber data) {
        addToMap(readDataMap, component, instance, data);
    }

    public final void addWriting(PhysicalComponent component, int instance, VersionNumber data) {
        addToMap(writeDataMap, component, instance, data);
    }

    /**
     * Creates the component's StatePair on its first result; instance 1 fills the primary value, 2
     * the secondary, and any other number throws IllegalArgumentException.
     */
    private void addToMap(Map map, PhysicalComponent component, int instance, VersionNumber value) {
        Preconditions.checkNotNull(map, value);
        checkComponent(component);

        StatePair state = (StatePair) map.get(component);
        if (state == null) {
            state = new StatePair();
            map.put(component, state);
        }

        if (instance == 1) {
            state.setPrimary(value);
        } else if (instance == 2) {
            state.setSecondary(value);
        } else {
            throw new IllegalArgumentException("Instance " + instance);
        }
    }

    public final void onClose() {
    }

    private void checkComponent(PhysicalComponent component) {
        // Membership is tested with equals against the list the source returns now, not against
        // the keys already stored in the maps.
        List temp = Arrays.asList(getComponents());
        if (!temp.contains(component)) {
            throw new IllegalArgumentException("Invalid Component " + component + " does not exsist. " + temp);
        }
    }

    /**
     * One poll for a single component, direction and instance: it builds the request entry and
     * also receives the reply or the failure for its PollingController.
     */
    private final class ComponentRequest implements EventHandler, Handler {
        private final PhysicalComponent component;
        private final boolean isRead;
        private final int instance;
        public PollingController request;
        private final ComponentDataModel owner;

        public ComponentRequest(PhysicalComponent component, boolean isRead, int instance) {
            owner = ComponentDataModel.this;
            this.component = component;
            this.isRead = isRead;
            this.instance = instance;
            // Passes itself both as the request builder and as the result handler; refresh reads
            // the request field to add it to the sampler.
            request = new PollingController(this, this, owner.model, owner.lookup);
        }

        public final void handleEvent(Transaction trans) {
            // Adds one STATUS entry addressed by the component's location key, the direction and
            // the instance number.
            PortContext s = PortContext.ofPort(component.getLocation().getKey(), isRead);
            trans.addEntry(new DisplayString(s, AlarmKind.STATUS, instance));
        }

        public final void handleArgs(Object[] values) {
            try {
                // The first reply value must be a DisplayString whose text becomes a
                // VersionNumber; an IllegalArgumentException from parsing or from the component
                // check is printed, and then no value is stored and the view is not refreshed.
                DisplayString result = (DisplayString) values[0];
                VersionNumber asset = new VersionNumber(result.text);

                if (isRead) {
                    owner.addReading(component, instance, asset);
                } else {
                    owner.addWriting(component, instance, asset);
                }
                owner.refreshView();
                owner.updateView();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        /**
         * Failure path: records VersionNumber.EMPTY so the view shows no value, and reconnects the
         * poll only for the two status values tested below.
         */
        public final void handle(Transaction transaction, Labeled state) {
            if (isRead) {
                owner.addReading(component, instance, VersionNumber.EMPTY);
            } else {
                owner.addWriting(component, instance, VersionNumber.EMPTY);
            }
            if (transaction.isStatus(71) || transaction.status == 13) {
                request.reconnect();
            }
            owner.refreshView();
            owner.updateView();
        }
    }
}
