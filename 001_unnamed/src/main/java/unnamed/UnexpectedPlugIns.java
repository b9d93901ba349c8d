package unnamed;

/**
 * The plug-in places where the terminal detected a plug-in it is not configured for: the places
 * SlotsGroup shows as unexpected "SLOT n" nodes. The terminal reports its plug-ins through the
 * configured plug-in table only (see PlugInRegistry), so no place is reported; every other lookup
 * goes to the data source.
 */
public final class UnexpectedPlugIns extends BaseModelController implements DataSource2 {
    private final DataSource2 source;

    public UnexpectedPlugIns(ModuleContext context, DataSource2 source) {
        super(context);
        Preconditions.checkNotNull(source);
        this.source = source;
        addDependent(source);
        addLink(source);
    }

    public final void onEvent(PropertyEvent event) {
        // Any change of the source is passed on, since every lookup except getAddresses reads from
        // it.
        notifyChanged();
    }

    public final Address2[] getAddresses() {
        // Always empty, so SlotsGroup shows no unexpected slot nodes; a new array on each call.
        return new Address2[0];
    }

    public final Category getCategory() {
        return source.getCategory();
    }

    public final PhysicalComponent[] getComponents() {
        return source.getComponents();
    }

    public final PhysicalComponent getComponent(Address2 address) {
        return source.getComponent(address);
    }

    public final boolean hasFlag(Address2 address) {
        return source.hasFlag(address);
    }

    public final void setAll(PhysicalComponent[] components) {
        source.setAll(components);
    }

    public final String getValue(PortContext id) {
        return source.getValue(id);
    }

    public final void setValue(PortContext id, String name) {
        source.setValue(id, name);
    }
}
