/*
 * Models a plug-in at one or more physical locations, of which only the first supplies the
 * address, type, label and title key. The constructor sets up a DelegatingHandler, has it create
 * the rules, part table, labels and circuit-port views, and registers them as dependents and
 * links. Questions about port state (locked, linked, active, enabled) go to the rules view keyed
 * by getStyle(), and titles go to the labels view. Circuit ends, capacity and protection types
 * come from the ports view when one exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents a plug-in.
 */
public class LogicalComponent extends BaseModelController implements
        RingNode, ChannelSettings, ConnectorPort {

    /**
     * The name passed at construction, also given to the superclass through its NamedContext.
     */
    public final String name2;

    /**
     * Never empty; element 0 is the location used by getStyle, getRange, getTitle, getType and
     * lookup.
     */
    public final PhysicalComponent[] locations;

    private final DelegatingHandler controller;

    private DeviceRegistry rules;

    private final AbstractPartTable registry;

    private final PropertyStore labels;

    /** The circuit ports of the module (TRIBUTARY_PORT, or LINK_INFO of a RAC); null if it has none. */
    private final TableSource ports;

    /**
     * Set by linkTo; null means no parent, which isEnabled3 treats as enabled.
     */
    public RingNode parent;

    public LogicalComponent(String name, MonitorHost monitor,
                PhysicalComponent location, ComponentFactory3 factory,
                EventSource state) {
        this(name, monitor, new PhysicalComponent[] {location}, factory, state);
    }

    public LogicalComponent(String name, MonitorHost monitor,
                PhysicalComponent[] locations, ComponentFactory3 factory,
                EventSource state) {
        super(new NamedContext(name));
        Preconditions.assertNotNull(new Object[] {name, monitor,locations, factory, state});

        this.name2 = name;
        this.locations = locations;
        // Locations are checked before the handler is built, because the handler needs the first
        // location's address.
        initialize();

        this.controller = new DelegatingHandler(
            this, monitor, factory, getLocation().getLocation(), state);
        // The Runnable given to the handler calls onChange, which notifies this component's
        // listeners.
        this.controller.dispatch(new Runnable() {
            public void run() {
                onChange();
            }
        });

        // Rules and labels are both linked and registered as dependents; the part table is only a
        // dependent.
        rules = (DeviceRegistry) createView(ConfigKeys.RULES,
            ProtectionLevel.TERMINAL, true);
        addLink(rules);
        addDependent(rules, false);

        registry = (AbstractPartTable) createView(ConfigKeys.PART_TABLE,
            ProtectionLevel.LOCAL_ONLY, true);
        addDependent(registry, true);

        labels = (PropertyStore) createView(ConfigKeys.LABELS,
            ProtectionLevel.TERMINAL, true);
        addDependent(labels, true);
        addLink(labels);

        TableSource found = (TableSource) createView(ConfigKeys.TRIBUTARY_PORT, ProtectionLevel.LOCAL_ONLY, true);
        // Modules without tributary ports fall back to the link-info view. ports stays null if
        // neither exists, and it is linked only when present.
        ports = found != null ? found : (TableSource) createView(ConfigKeys.LINK_INFO, ProtectionLevel.LOCAL_ONLY, true);
        addDependent(ports, true, true);
        if (ports != null)
            addLink((Describable2) ports);
    }

    public final void attachTo(EventChangeListener handler) {
        controller.process(handler);
    }

    public final void getItems() {
        controller.close();
    }

    /**
     * Accepts only the first location's address; any other address throws
     * IllegalArgumentException.
     */
    public ComponentType lookup(Address2 location) {
        Preconditions.assertNotNull(location);
        if (!getLocation().getLocation().equals(location)) {
            throw new IllegalArgumentException("Unknown location " + location);
        }
        return getLocation().getType();
    }

    public final ProtectionType getProtection() {
        return ProtectionType.NON_PROTECTED;
    }

    /**
     * Unlocked means the port at getStyle() is neither locked nor linked in the rules view.
     */
    public final boolean isUnlocked() {
        Address2 loc = getStyle();
        if (rules.isPortLocked(loc) || rules.isPortLinked(loc)) {
            return false;
        }
        return true;
    }

    public final PathLabel getSettings() {
        return describePath(rules, getStyle(), getDefaults());
    }

    /**
     * Describes why the location is not ready, prefixed by the blocking
     * defaults description if any.
     */
    public static PathLabel describePath(DeviceRegistry rules,
                                             Address2 location,
                                             Status defaults) {
        // Example: with blocking defaults described as "A" and an inactive port whose state reads
        // "B", the result is a label "A. B" that uses the port state's icon. An active port
        // returns the blocking defaults, or null when they are not blocking.
        PathLabel warning = null;
        if (defaults.blocking) {
            warning = defaults;
        }
        if (rules.isPortActive(location)) {
            return warning;
        }
        String prefix = (warning == null) ? "" : (warning.getDescription() + ". ");
        PathLabel settings = rules.getPortState(location);
        String descr = prefix + settings.getDescription();
        return new NamedIcon(settings.getIcon(), descr);
    }

    public final boolean isReady() {
        Address2 loc = getStyle();
        return rules.isPortEnabled(loc);
    }

    /**
     * isReady2 asks whether the port is active, whereas checkOduReady asks whether it is enabled;
     * both apply only to RAC modules.
     */
    public final boolean isReady2() {
        ComponentType range = getRange();
        if (range == ComponentType.RAC) {
            return rules.isPortActive(getStyle());
        } else {
            assert false: "isOduReady() should not be called for non RAC" +
                                                            " plug-in.";
            return false;
        }
    }

    public final boolean isLocked() {
        return checkOduReady();
    }

    /**
     * For a non-RAC module this fails the assertion when assertions are enabled and otherwise
     * returns false.
     */
    private boolean checkOduReady() {
        ComponentType range = getRange();
        if (range == ComponentType.RAC) {
            return rules.isPortEnabled(getStyle());
        } else {
            assert false: "isOduReady() should not be called for non RAC" +
                                                            " plug-in.";
            return false;
        }
    }

    public final boolean isEnabled() {
        Address2 loc = getStyle();
        return rules.isPortActive(loc);
    }

    public final boolean isValid() {
        return checkOduReady();
    }

    public final String getName3() {
        return name2;
    }

    public final String getTitle() {
        return labels.getValue(getLocation().getLocation().getKey());
    }

    public final void setTitle(String title) {
        labels.setValue(getLocation().getLocation().getKey(), title);
    }

    public final boolean isEnabled3() {
        // Enabled unless a parent exists and its protection is not enabled.
        if ((parent == null) || parent.getProtection().enabled) {
            return true;
        }
        return false;
    }

    /** The capacity of the module's ports, e.g. "16xE1 Tributary", when it has any. */
    public String getDisplayName(ConnectionType line) {
        // Without ports, the first location's label is shown instead.
        return ports != null ? ports.getTitle() : getLocation().getLabel();
    }

    /** The module's circuit ends, one per connection type of its ports; none until they are read. */
    public final Connectable2[] getRecords() {
        // Builds new Connectable2 objects on each call, one per connection type the ports report,
        // and only once the ports view is selectable; otherwise the array is empty.
        List result = new ArrayList();
        if (ports != null && ((Describable2) ports).isSelectable()) {
            ConnectionType[] types = ports.getState();
            for (int i = 0; i < types.length; i++)
                result.add(new Connectable2(types[i], this, new Points(ports, types[i])));
        }
        return (Connectable2[]) result.toArray(new Connectable2[result.size()]);
    }

    public final Connectable2 findRecord(ConnectionType type) {
        Connectable2[] records = getRecords();
        // Compares types by identity and returns the first match, or null when the type is absent
        // or the ports are not yet readable.
        for (int i = 0; i < records.length; i++)
            if (records[i].getConnectionType() == type)
                return records[i];
        return null;
    }

    /** The circuit type of the ports (unknown without ports). */
    public final CapacitySetting getDevice() {
        return ports != null ? ports.getDescriptor() : CapacitySetting.unknown;
    }

    /** The protection types the module allows. */
    public final ProtectionType[] getProfiles() {
        // Without ports a new empty array is returned, never null.
        return ports != null ? ports.getEntries() : new ProtectionType[0];
    }

    public final ProtectionType getProtectionType() {
        return getProtection();
    }

    public final Labeled getSource() {
        return getLocator();
    }

    public final Set getKeys() {
        // Without ports a new empty set is returned, never null.
        return ports != null ? ports.getItems() : new HashSet();
    }

    /** The points of one connection type of the ports, numbered from 1. */
    private static final class Points implements IndexedLabels {
        private final TableSource ports;
        private final ConnectionType type;

        Points(TableSource ports, ConnectionType type) {
            this.ports = ports;
            this.type = type;
        }

        /**
         * Both values come straight from the ports table for this connection type, and nothing is
         * cached.
         */
        public int count() {
            return ports.indexOfField(type);
        }

        public String labelAt(int index) {
            return ports.getFieldValue(type, index);
        }
    }

    public ComponentType getRange() {
        return getLocation().getType();
    }

    public final Describable2 createView(ConfigKeys viewClass,
        ProtectionLevel role, boolean reload) {
        return controller.createView(viewClass, role, reload);
    }

    public final List getEntriesFor(int mask) {
        return controller.getEntriesFor(mask);
    }

    public final void attach(ProtectionLevel role, EventSource state) {
        controller.attach(role, state);
    }

    public final void refresh() {
        controller.refresh();
    }

    public Address2 getPort() {
        return getLocation().getLocation();
    }

    /**
     * Always a new one-element array holding the first location's address.
     */
    public Address2[] getChildren() {
        Address2 location = getLocation().getLocation();
        return new Address2[] {location};
    }

    public final void flush() {
        controller.reset();
    }

    public final Status getDefaults() {
        return controller.getState();
    }

    /**
     * equals, hashCode and compareTo all delegate to ElementUtil; change them together so that
     * equal components keep equal hashes.
     */
    public boolean equals(Object other) {
        return ElementUtil.equalsElement(this, other);
    }

    public int hashCode() {
        return ElementUtil.hashElement(this);
    }

    public String toString() {
        // Includes the hash code and the STANDARD display name, so it reads the ports view when
        // one exists.
        return "LogicalComponent@" + Integer.toHexString(hashCode())
            + " [" + name2 + ", " + getDisplayName(ConnectionType.STANDARD) +
            ", " + getLocation() + "]";
    }

    public int compareTo(Object other) {
        return ElementUtil.compare(this, other);
    }

    public final Address2 getStyle() {
        // The place is always the address of the first location.
        return getChildren()[0];
    }

    public final void onEvent(PropertyEvent property) {
        onChange();
    }

    /** True once the parts of the component have been read. */
    public final boolean isLoaded() {
        return registry.isLoaded();
    }

    public final Labeled getLocator() {
        return controller.getLocator();
    }

    public final void linkTo(RingNode parent) {
        this.parent = parent;
    }

    public final Device getParentDevice() {
        return parent;
    }

    public final Device[] getState() {
        return new Device[0];
    }

    public void onStateChanged(LogicalComponentVisitor visitor) {
        // The visitor receives, in this order, the type at this address in the rules view (NONE
        // when there is no entry), the title, the address and the unlocked flag.
        PhysicalComponent location = rules.getPortEntry(getStyle());
        ComponentType range = (location != null) ? location.getType() :
            ComponentType.NONE;
        visitor.visitType(range);
        rules.getPortInfo(getStyle());
        visitor.visitTitle(getTitle());
        getTitle();
        getDefaults();
        getType();
        visitor.visitLocation(getStyle());
        visitor.visitFlag(isUnlocked());
    }

    public final String getType() {
        return getLocationName(getLocation());
    }

    /** Checks the locations: at least one, none null. */
    private void initialize() {
        // Rejects an empty array with IllegalArgumentException before any other check.
        if (locations.length == 0)
            throw new IllegalArgumentException("A component needs a location");
        Preconditions.assertNotNull(locations);
    }

    /** A linked model or a model of this component changed; listeners of the component are told. */
    public void onChange() {
        notifyChanged();
    }

    private PhysicalComponent getLocation() {
        return locations[0];
    }

    public final String getLocationName(PhysicalComponent location) {
        // Returns the part number of the first part, in sorted order, at the given location's
        // address; "Unknown" when the part table is not loaded yet or has no part there.
        if (!registry.isLoaded()) {
            return "Unknown";
        }
        PartDescription[] parts = registry.sortedParts();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].location.equals(location.getLocation()))
                return parts[i].partNumber;
        }
        return "Unknown";
    }

}
