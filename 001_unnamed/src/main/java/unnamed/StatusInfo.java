package unnamed;

/**
 * What the chassis holds at each location: the physical component detected there and the state of
 * the module at that location. Ready while both sources are.
 */
public final class StatusInfo extends BaseModelController {
    private final DataSource2 components;
    private final StatusProvider states;

    public StatusInfo(ModuleContext context, DataSource2 components, StatusProvider states) {
        super(context);
        // Both sources must be non-null; the getters use them without checks.
        Preconditions.checkNotNull(components, states);
        this.components = components;
        this.states = states;
        addDependent((DataElement) components);
        addDependent((DataElement) states);
        addLink(components);
        addLink(states);
    }

    /** Null when nothing is detected at the location. */
    public final PhysicalComponent findComponent(Address2 location) {
        return components.getComponent(location);
    }

    public final StatusIndicator2 getIndicator(Address2 location) {
        return states.getStatus(location);
    }

    /**
     * A change of either source is passed on as one change.
     */
    public final void onEvent(PropertyEvent event) {
        notifyChanged();
    }
}
