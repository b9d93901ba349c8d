/*
 * Presents two PropertyStores and a SiteInfo to callers as one name store keyed by PortContext,
 * and registers all three as dependents and links at construction. The node callbacks move a name
 * between ports only through getValue and setValue, so they follow the same routing. They clear a
 * vacated port by writing an empty string. Static helpers format labels and titles, showing
 * Unnamed for an empty name.
 */
package unnamed;

/**
 * Routes each property by id kind: ring or prot ids to primary, the terminal to the site
 * name, the rest to fallback.
 */
public final class CompositeNameSource extends BaseModelController implements PropertyStore, RouteListener2 {
    private final PropertyStore primary;
    private final PropertyStore fallback;
    private final SiteInfo contextName;

    public CompositeNameSource(ModuleContext ctx, PropertyStore primary, PropertyStore fallback, SiteInfo contextName) {
        super( ctx);
        this.contextName = contextName;
        this.primary = primary;
        this.fallback = fallback;
        addDependent(this.contextName);
        addDependent(this.primary);
        addDependent(this.fallback);
        addLink((Describable2) this.contextName);
        addLink(this.primary);
        addLink(this.fallback);
    }

    public final String getValue(PortContext id) {
        // The ring-or-prot test runs first, so an id that is also terminal still reads from
        // primary.
        return id.isRingOrProt() ? this.primary.getValue(id) : (id.isTerminal() ? this.contextName.getName2() : this.fallback.getValue(id));
    }

    public final void setValue(PortContext id, String value) {
        PropertyStore store;
        if (id.isRingOrProt()) {
            store = this.primary;
        } else {
            if (id.isTerminal()) {
                // The terminal name lives in the site info, not in either store.
                this.contextName.setName2(value);
                return;
            }

            store = this.fallback;
        }

        store.setValue(id, value);
    }

    public final void onEvent(PropertyEvent event) {
        // Only a non-null ContextNameChanged entry matters; its value is not inspected.
        if (event.get("ContextNameChanged") != null) {
            notifyChanged();
        }

    }

    public final void onNodeRemoved(PortContext node, PortContext target, PortContext other) {
        // A ring node just loses its value. Any other node hands its value to target first, since
        // reading it after the clear below would copy an empty string.
        if (!node.isRing()) {
            this.setValue(target, this.getValue(node));
        }

        this.setValue(node, "");
    }

    public final void onNodeReplaced(PortContext node, PortContext previous, PortContext replacement) {
        // A ring replacement starts empty. Otherwise the node's value is read before node and
        // previous are cleared, so it survives on the replacement.
        if (replacement.isRing()) {
            this.setValue(replacement, "");
        } else {
            this.setValue(replacement, this.getValue(node));
            this.setValue(node, "");
            this.setValue(previous, "");
        }

    }

    public final void onNodeUpdated(PortContext node, PortContext other) {
    }

    /**
     * A null name throws NullPointerException from length; name "" with detail "x" gives "Unnamed
     * [x]".
     */
    public static String formatLabel(String name, String detail) {
        return new StringBuffer().append(orUnnamed(name)).append(" [").append(detail).append("]").toString();
    }

    private static String orUnnamed(String name) {
        return name.length() == 0 ? "Unnamed" : name;
    }

    /**
     * Same empty-name rule as formatLabel: name "" with suffix "S" gives "Unnamed - S".
     */
    public static String formatTitle(String name, String suffix) {
        return new StringBuffer().append(name.length() == 0 ? "Unnamed" : name).append(" - ").append(suffix).toString();
    }
}
