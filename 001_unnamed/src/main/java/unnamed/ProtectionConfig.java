package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

/**
 * Model of the protection screen: the terminal's protectable components in a list (each protection
 * pair of the ProtectionTable, and each module not in a pair that its ports let be protected), and
 * the protection controls of the one selected, which add, remove and swap the pairs. The ports of
 * the modules are fetched with the model.
 */
public final class ProtectionConfig extends ModelLoadingPanel implements ProtectionCommands, ProtectionCreator {
    /** The ports of the modules, and their parts (a module is shown as fitted once they are read). */
    private static final ModelIdentifier[] portKeys = {new ModelIdentifier(ConfigKeys.TRIBUTARY_PORT, ProtectionLevel.LOCAL_ONLY),
        new ModelIdentifier(ConfigKeys.LINK_INFO, ProtectionLevel.LOCAL_ONLY), new ModelIdentifier(ConfigKeys.PART_TABLE, ProtectionLevel.LOCAL_ONLY)};

    private final ProtectionTable table;
    private final LogicalComponentModel components;
    private final ListPanel list = new ListPanel(false, true, false, new SizeOptions());
    private final ProtectionPanel3 options = new ProtectionPanel3(this);
    private List items = new ArrayList();

    public ProtectionConfig(ModuleContext context, ProtectionTable table, LogicalComponentModel components,
            ComponentModelManager manager) {
        super(context, components, manager, false);
        Preconditions.checkNotNull(table);
        this.table = table;
        this.components = components;
        // The table is a dependent and a link, so it is fetched with the model and its changes
        // reach onEvent.
        addDependent((DataElement) table);
        addLink(table);
        list.setName("protectableList");
        list.addChangeListener(new SelectionHandler(this));
    }

    public final void onFetchComplete(TaskRunner runner) {
        // Once the model is fetched, the port keys are read too; modules show as fitted only after
        // the part table arrives.
        runner.runAll(portKeys);
    }

    /** The table or a module changed: the list is built again. */
    public final void onEvent(PropertyEvent event) {
        notifyChanged();
    }

    /** The pairs of the table, then the modules not in a pair that can be protected. */
    public final ExtendedDescriptor[] getItems() {
        List result = new ArrayList();
        Set paired = new HashSet();
        // A pair is listed only when both its contexts match a ConnectorPort. Otherwise it is left
        // out, and a member that was found is listed again as an unpaired module.
        for (int i = 0; i < table.size(); i++) {
            ProtectionPair pair = table.getPair(i);
            RingNode a = find(pair.getContextA());
            RingNode b = find(pair.getContextB());
            if (a instanceof ConnectorPort && b instanceof ConnectorPort) {
                result.add(new Item(this, (ConnectorPort) a, (ConnectorPort) b, pair));
                paired.add(a);
                paired.add(b);
            }
        }
        // Modules with no protection profiles cannot be protected and are left out.
        RingNode[] nodes = components.getNodes();
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i] instanceof ConnectorPort && !paired.contains(nodes[i])
                    && ((ConnectorPort) nodes[i]).getProfiles().length > 0)
                result.add(new Item(this, (ConnectorPort) nodes[i], null, null));
        return (ExtendedDescriptor[]) result.toArray(new ExtendedDescriptor[result.size()]);
    }

    /**
     * The first node whose locator label matches is returned, or null when none matches; the
     * instanceof checks above reject null.
     */
    private RingNode find(Labeled place) {
        RingNode[] nodes = components.getNodes();
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i].getLocator().getLabel().equals(place.getLabel()))
                return nodes[i];
        return null;
    }

    /**
     * The list of the protectable components, rebuilt from the model; the selection is kept when
     * the selected component is still there.
     */
    public final JComponent getComponentList() {
        // The selection is read before the model is replaced. It is skipped while the list is
        // empty, since nothing can have been selected.
        Device selected = items.isEmpty() ? null : list.getSelected();
        items = new ArrayList(Arrays.asList(getItems()));
        list.setModel(items, new SelectionModel(), ViewMode.TREE);
        // Items are equal by source label, so a rebuilt item with the same source keeps the
        // selection; the new instance is selected.
        if (items.contains(selected))
            list.select((Device) items.get(items.indexOf(selected)));
        else
            list.ensureSelection();
        if (items.isEmpty())
            list.showMessage("No protectable components");
        return list;
    }

    public final JComponent getOptionsPanel() {
        updateOptions();
        return options;
    }

    private void updateOptions() {
        Device selected = list.getSelected();
        if (selected instanceof ExtendedDescriptor)
            options.update((ExtendedDescriptor) selected);
        else
            options.clear();
    }

    /** Drops the selection; the next getComponentList selects the first component again. */
    public final void reset() {
        list.clearSelection();
        options.clear();
    }

    /** Asks for the partner and the type (ProtectionDialog); the other unprotected components are the candidates. */
    public final void protect(ExtendedDescriptor item) {
        List candidates = new ArrayList();
        // The item itself (compared by source label) and every pair are left out, so only unpaired
        // modules remain as candidates.
        ExtendedDescriptor[] all = getItems();
        for (int i = 0; i < all.length; i++)
            if (!all[i].equals(item) && !all[i].isActive())
                candidates.add(all[i]);
        new ProtectionDialog(item, (ExtendedDescriptor[]) candidates.toArray(new ExtendedDescriptor[candidates.size()]), this).show();
    }

    /** Dissolves the pair the item stands for; its members become unprotected. */
    public final void breakProtection(ExtendedDescriptor item) {
        // The source of a pair item is its primary context; for a lone module it is the module's
        // own source.
        table.removePair(item.getSource());
    }

    public final void swapPrimaryAndSecondary(ExtendedDescriptor item) {
        table.swapPair(item.getSource());
    }

    /** The item becomes the primary member and the partner the secondary one. */
    public final void create(ExtendedDescriptor item, ExtendedDescriptor partner, ProtectionType type) {
        table.addPair(item.getSource(), partner.getSource(), type);
    }

    private static final class SelectionHandler implements PartnerSelectionListener {
        private final ProtectionConfig config;

        SelectionHandler(ProtectionConfig config) {
            this.config = config;
        }

        public void onChange() {
            config.updateOptions();
        }
    }

    /**
     * A protectable component: a module not in a pair (its place the source), or a protection pair
     * of two modules (its protection context the source, the modules its members).
     */
    static final class Item implements ExtendedDescriptor, Device {
        private final ProtectionConfig config;
        private final ConnectorPort primary;
        private final ConnectorPort secondary;
        private final ProtectionPair pair;

        Item(ProtectionConfig config, ConnectorPort primary, ConnectorPort secondary, ProtectionPair pair) {
            this.config = config;
            this.primary = primary;
            this.secondary = secondary;
            this.pair = pair;
        }

        public boolean isActive() {
            return pair != null;
        }

        /** The types both components allow; none while either is in a pair. */
        public ProtectionType[] resolveSeries(Descriptor partner) {
            List result = new ArrayList();
            // Empty when either side is already a pair. The common types keep the order of this
            // item's profiles.
            if (!isActive() && !(partner instanceof ExtendedDescriptor && ((ExtendedDescriptor) partner).isActive())) {
                List other = Arrays.asList(partner.getProfiles());
                ProtectionType[] own = getProfiles();
                for (int i = 0; i < own.length; i++)
                    if (other.contains(own[i]))
                        result.add(own[i]);
            }
            return (ProtectionType[]) result.toArray(new ProtectionType[result.size()]);
        }

        /** The name and place(s), e.g. "Link [Slot 1 + Slot 4]". */
        public String getLabel() {
            // secondary is null for a lone module, so only one place is shown.
            String places = primary.getStyle().name + (secondary == null ? "" : " + " + secondary.getStyle().name);
            return CompositeNameSource.formatLabel(getName3(), places);
        }

        public Device getRenderer() {
            return this;
        }

        public Object getValue() {
            return this;
        }

        /** A pair's title is its name, empty until one is given. */
        public String getTitle() {
            if (pair == null)
                return primary.getTitle();
            // A pair's name is stored in the table under its primary context.
            String name = config.table.getValue(pair.getPrimaryContext());
            return name == null ? "" : name;
        }

        public void setTitle(String title) {
            if (pair == null)
                primary.setTitle(title);
            else
                config.table.setValue(pair.getPrimaryContext(), title);
        }

        public Status getDefaults() {
            return primary.getDefaults();
        }

        public CapacitySetting getDevice() {
            return primary.getDevice();
        }

        public Address2 getStyle() {
            return primary.getStyle();
        }

        /** A pair is protected already: nothing more to choose. */
        public ProtectionType[] getProfiles() {
            // Because a pair has no profiles, resolveSeries gives it no types, and getItems keeps
            // only modules with profiles.
            return pair == null ? primary.getProfiles() : new ProtectionType[0];
        }

        public ProtectionType getProtectionType() {
            return getProtection();
        }

        public ProtectionType getProtection() {
            return pair == null ? ProtectionType.NON_PROTECTED : pair.getPolicy();
        }

        /** A pair shows as a protected link, ring or tributary. */
        public ComponentType getRange() {
            if (pair == null)
                return primary.getRange();
            ProtectionType type = pair.getPolicy();
            // Tributary is tested first, then ring, then dual, because a type can carry several
            // flags. RING_PROTECTION_BOTH is both ring and dual and shows as RING.
            return type.isTributary() ? ComponentType.DATA_PROT_TRIB : type.isRing() ? ComponentType.RING
                : type.isDual() ? ComponentType.DUAL_LINK : ComponentType.LINK;
        }

        public Labeled getSource() {
            return pair == null ? primary.getSource() : pair.getPrimaryContext();
        }

        public Set getKeys() {
            return primary.getKeys();
        }

        public Connectable2[] getRecords() {
            return primary.getRecords();
        }

        public Connectable2 findRecord(ConnectionType type) {
            return primary.findRecord(type);
        }

        public String getName3() {
            return primary.getName3();
        }

        public String getType() {
            return primary.getType();
        }

        public boolean isEnabled3() {
            return true;
        }

        public String getDisplayName(ConnectionType type) {
            return primary.getDisplayName(type);
        }

        public Address2[] getChildren() {
            return primary.getChildren();
        }

        public ComponentType lookup(Address2 place) {
            return primary.lookup(place);
        }

        public boolean isLoaded() {
            return primary.isLoaded();
        }

        /** The members of a pair, primary first. */
        public Device[] getState() {
            // Empty for a lone module, whose secondary is null.
            return pair == null ? new Device[0] : new Device[] {primary, secondary};
        }

        public Device getParentDevice() {
            return null;
        }

        public void onStateChanged(LogicalComponentVisitor visitor) {
            primary.onStateChanged(visitor);
        }

        /**
         * Ordered by source label. Any other type of argument throws ClassCastException.
         */
        public int compareTo(Object other) {
            return getSource().getLabel().compareTo(((Item) other).getSource().getLabel());
        }

        /**
         * equals and hashCode both use the source label, so they stay consistent; two items with
         * the same label count as one in the list.
         */
        public boolean equals(Object other) {
            return other instanceof Item && ((Item) other).getSource().getLabel().equals(getSource().getLabel());
        }

        public int hashCode() {
            return getSource().getLabel().hashCode();
        }

        public String toString() {
            return getLabel();
        }
    }
}
