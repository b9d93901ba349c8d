package unnamed;

import java.util.List;

/**
 * Represents a plug-in.
 */
public class LogicalComponent extends BaseModelController implements
        RingNode, ChannelSettings {

    /**
     * Kept as given, and checked not to be null in the constructor.
     */
    public final String name2;

    public final PhysicalComponent[] locations;

    private final DelegatingHandler controller;

    private DeviceRegistry rules;

    private final AbstractPartTable registry;

    private final PropertyStore labels;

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
        // initialize must run before the controller is built, because the controller is built from
        // getLocation().
        initialize();

        this.controller = new DelegatingHandler(
            this, monitor, factory, getLocation().getLocation(), state);
        this.controller.dispatch(new Callback() {
            public void run() {
                onChange();
            }
        });

        // The three views are created by the controller, so the controller must be assigned first.
        rules = (DeviceRegistry) createView(ConfigKeys.RULES,
            ProtectionLevel.TERMINAL, true);
        setRules(rules);
        addView((Lifecycle) rules, false);

        registry = (AbstractPartTable) createView(ConfigKeys.REGISTRY,
            ProtectionLevel.LOCAL_ONLY, true);
        addModel((ObservedModel) registry, true);

        labels = (PropertyStore) createView(ConfigKeys.LABELS,
            ProtectionLevel.TERMINAL, true);
        addModel((ObservedModel) labels, true);
        setLabels(labels);
    }

    public final void attachTo(EventChangeListener handler) {
        controller.process(handler);
    }

    public final void getItems() {
        controller.close();
    }

    public ComponentType lookup(Address2 location) {
        Preconditions.assertNotNull(location);
        // Only this component's own first location is accepted; any other location throws.
        if (!getLocation().getLocation().equals(location)) {
            throw new IllegalArgumentException("Unknown location " + location);
        }
        return getLocation().getComponentType();
    }

    public final ProtectionType getProtectionType() {
        return ProtectionType.NON_PROTECTED;
    }

    public final boolean isUnlocked() {
        Address2 loc = getState();
        if (rules.isLocked(loc) || rules.isPending(loc)) {
            return false;
        }
        return true;
    }

    public final PathLabel getSettings() {
        return describePath(rules, getState(), getDefaults());
    }

    /**
     * Describes why the location is not ready, prefixed by the blocking
     * defaults description if any.
     */
    public static PathLabel describePath(DeviceRegistry rules,
                                             Address2 location,
                                             Status defaults) {
        PathLabel warning = null;
        // A blocking default is returned even when the location is ready; otherwise its
        // description prefixes the port state's.
        if (defaults.blocking) {
            warning = defaults;
        }
        if (rules.isReady(location)) {
            return warning;
        }
        String prefix = (warning == null) ? "" : (warning.getDescription() + ". ");
        PathLabel settings = rules.getPortState(location);
        String descr = prefix + settings.getDescription();
        return new NamedIcon(settings.getIcon(), descr);
    }

    public final boolean isReady() {
        Address2 loc = getState();
        // Returns the rules' lock state, not their ready state.
        return rules.isLocked(loc);
    }

    public final boolean isReady2() {
        ComponentType range = getRange();
        if (range == ComponentType.RAC) {
            return rules.isReady(getState());
        } else {
            // Only valid for RAC plug-ins; other types fail the assertion, or return false when
            // assertions are off.
            assert false: "isOduReady() should not be called for non RAC" +
                                                            " plug-in.";
            return false;
        }
    }

    public final boolean isLocked() {
        return checkOduReady();
    }

    private boolean checkOduReady() {
        ComponentType range = getRange();
        if (range == ComponentType.RAC) {
            return rules.isLocked(getState());
        } else {
            assert false: "isOduReady() should not be called for non RAC" +
                                                            " plug-in.";
            return false;
        }
    }

    public final boolean isEnabled() {
        Address2 loc = getState();
        return rules.isReady(loc);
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
        // Enabled when there is no parent or the parent's protection type is active.
        if ((parent == null) || parent.getProtectionType().isActive()) {
            return true;
        }
        return false;
    }

    public String getDisplayName(ConnectionType line) {
        return getLocation().getDisplayName();
    }

    public ComponentType getRange() {
        return getLocation().getComponentType();
    }

    public final Lifecycle createView(ConfigKeys viewClass,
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

    public ComponentAddress getPort() {
        return getLocation().getLocation();
    }

    public Address2[] getChildren() {
        Address2 location = getLocation().getLocation();
        return new Address2[] {location};
    }

    public final void flush() {
        controller.flush();
    }

    public final Status getDefaults() {
        return controller.getDefaults();
    }

    public boolean equals(Object other) {
        return ElementUtil.isEqual(this, other);
    }

    public int hashCode() {
        return ElementUtil.hashCodeOf(this);
    }

    public String toString() {
        return "LogicalComponent@" + Integer.toHexString(hashCode())
            + " [" + name2 + ", " + getDisplayName(ConnectionType.DEFAULT) +
            ", " + getLocation() + "]";
    }

    public int compareTo(Object other) {
        return ElementUtil.compare(this, other);
    }

    public final Address2 getState() {
        // The state is always the address of the first location.
        return getChildren()[0];
    }

    public final void onEvent(PropertyEvent property) {
        onChange();
    }

    public final void linkTo(RingNode parent) {
        this.parent = parent;
    }

    public final Device getParentDevice() {
        return parent;
    }

    public final Device[] getState2() {
        return new Device[0];
    }

    public void accept(LogicalComponentVisitor visitor) {
        PhysicalComponent location = rules.getPortEntry(getState());
        ComponentType range = (location != null) ? location.getComponentType() :
            ComponentType.NONE;
        visitor.visitType(range);
        // The results of these calls are not used; only the visitor calls pass data on.
        rules.getPortInfo(getState());
        visitor.visitTitle(caption);
        getTitle();
        getDefaults();
        getType();
        visitor.visitLocation(getState());
        visitor.visitFlag(isUnlocked());
    }

    public final String getType() {
        return getLocationName(getLocation());
    }

    private PhysicalComponent getLocation() {
        // Only the first location is used, so the locations array must not be empty.
        return locations[0];
    }

    public final String getLocationName(PhysicalComponent location) {
        // Returns "Unknown" until the registry has loaded.
        if (!registry.isLoaded()) {
            return "Unknown";
        }
        return registry.getEntry(location.getLocation()).name;
    }

}
