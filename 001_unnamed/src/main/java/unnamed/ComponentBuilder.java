/*
 * Builds a Swing component tree for a Device hierarchy and caches each built item in
 * componentCache, keyed by its device. buildComponent enters buildChild, which calls buildNode;
 * buildNode calls back into buildChild through buildChildren for each member, so the tree is built
 * depth first. A device with no members becomes a SlotCard or ItemCard; an ItemCard may be paired
 * with an ODU card inside a CompositeSection. A device with members becomes a ProtectionItemPanel.
 * configure sets the enabled state, listener and content of each leaf, and finish registers every
 * node with the selection model and attaches its mouse handlers. The SizeOptions style and the
 * renderer are shared by every node built, and leaves change the style's flags in place.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ComponentBuilder {

    /**
     * selection model the built components are registered with.
     */
    private final SelectionModel nodeSource;

    /**
     * defines the visual appearance of added nodes.
     */
    private final SizeOptions style;

    /**
     * mouse context handed to the created adapters.
     */
    private final MouseHandler context;

    /**
     * defines the UI context in use.
     */
    private final ViewMode mode;

    /**
     * map containing all created components.
     */
    public final BidirectionalMap componentCache = new BidirectionalMap();

    /**
     * runtime decoration source.
     */
    private SlotInspector renderer = new EmptyDeviceInfo();

    /**
     * set to enable node actions.
     */
    public UnitSelectionHandler actionHandler = null;

    /**
     * the help to attach to all
     * child components created
     * by this builder.
     */
    public String helpText;

    /**
     * ctor.
     *
     * @param style
     */
    public ComponentBuilder(
                            final SizeOptions style
            ) {
        // Delegates with no mouse context, selection model or mode, so the mode becomes
        // ViewMode.DEFAULT and finish registers nothing with a model.
        this(null, null, null, style);
    }

    /**
     * @param context
     * @param nodeSource
     * @param mode
     * @param style
     */
    public ComponentBuilder(
            final MouseHandler context, final SelectionModel nodeSource,
            final ViewMode mode, final SizeOptions style) {
        this.context = context;

        if (nodeSource == null) {
          // Without a model, only the default mode is accepted, and it is stored whatever was
          // passed.
          assert mode == null || mode == ViewMode.DEFAULT;

          this.mode = ViewMode.DEFAULT;
          this.nodeSource = null;
        } else {
          // With a model, a mode is required because finish asks it whether each device is
          // selectable.
          assert mode != null;

          this.mode = mode;
          this.nodeSource = nodeSource;
        }

        this.style = style;
    }

   /**
    * @param d
    * @return
    */
   public final ProtectionItem buildComponent(final Device d) {
       // The root is built as specific and inspectable, so it gets the style's preferred size and
       // keeps the default background; it is also put into componentCache.
       return this.buildChild(d, true, true);
   }

   public final void setRenderer(final SlotInspector no) {
      // A null renderer is replaced by an EmptyDeviceInfo, so the build code calls the renderer
      // without null checks.
      this.renderer = no == null ? new EmptyDeviceInfo() : no;
   }

    /**
     * @param d device have associated data
     * @param adapter
     * @param specific
     * @param inspectable
     * @return
     */
    private ProtectionItem buildNode(final Device d,
            final MouseAdapter adapter, final boolean specific,
            final boolean inspectable) {
        // A specific node must also be inspectable; children are built with specific=false, so
        // their inspectable flag comes from the parent's ring setting.
        assert !specific || inspectable;

        ProtectionItem[] children = null;
        String name = null, id = null, text = null;
        ProtectionItem result = null;
        boolean leaf = true;

        name = d.getName3();
        id = d.getType();
        text = d.getProtection().label;

        // The name and the protection label are both required before any component is made.
        Preconditions.notNull(name, text);

        // select classifying icon
        ComponentType icon = d.getRange();
        // A device with no range falls back to NONE, so the icon lookup and spanFor still get a
        // type.
        if (icon == null) {
            icon = ComponentType.NONE;
        }
        final int span = spanFor(icon);

        Icon realIcon = getIcon(icon);

        // create component based on device class
        Device[] members = d.getState();
        // An inspectable device with no members is shown as a tree node whose single child is the
        // device itself, and leaf=false keeps decorations off that panel's header.
        if (inspectable) {
            if (members.length == 0) {
                members = new Device[] {d};
                leaf = false;

                // For example, "DAC 1" becomes "DATA 1", because substring(3) keeps the leading
                // space and the rest of the name.
                if (name.startsWith("DAC ")) {
                    name = new StringBuffer().append("DATA").append(
                            name.substring(3)).toString();
                }
            }
        } else {
            // A non-inspectable device that reports itself loaded is forced to a leaf and shown
            // with the unexpected icon under its style name.
            if (d.isLoaded()) {
                // mark as leaf
                members = new Device[0];

                // mark as unexpected
                realIcon = IconLoader.getIcon(this, "comp_unexpected.png");
                name = d.getStyle().name;
            }
        }

        // These flags are written on the shared style object, so they stay in effect for later
        // components built with it until the next leaf sets them again.
        if (members.length == 0) {
            this.style.opaque = icon.isFanType();
            this.style.bordered =
                    icon == ComponentType.NCC || icon == ComponentType.ODU;

            ComponentType slot = this.renderer.getSlotState(d);
            if (d.isLoaded()) {
                SlotCard slotcomp = new SlotCard(realIcon,
                        name, icon, slot, this.renderer.getPlacement(d), this.style);

                // The listener is added only if a handler is set at build time, but it reads
                // actionHandler again when the card is clicked.
                if (this.actionHandler != null) {
                    slotcomp.addActionListener(new ActionListener() {
                        /**
                         * called from gui when user clicks the component.
                         *
                         * @param e
                         */
                        public final void actionPerformed(
                                final ActionEvent e) {
                            ComponentBuilder.this.actionHandler.onSelected(d);
                        }
                    });
                }

                result = slotcomp;
            } else {

                final ItemCard tu = new ItemCard(realIcon,
                        name, id, text, this.style);
                result = tu;

                // A RAC connection is shown as its own card next to an ODU card. If the ODU is
                // unknown, the second card reads "Missing", in plain text at fixed size and in
                // bold HTML otherwise, and uses the NONE icon.
                if (icon == ComponentType.RAC && d instanceof RacOduConnection) {
                    // add ODU or Missing component
                    final RacOduConnection rd =
                            (RacOduConnection) d;
                    String abb = rd.getOduStatus();
                    ComponentType k = ComponentType.ODU;

                    if (rd.isUnknown()) {
                        abb = this.style.fixedSize ?
                                "Missing" :
                                "<html><b>Missing</b></html>";
                        k = ComponentType.NONE;
                    }

                    final ItemCard ods = new ItemCard(
                            getIcon(k), rd.getOduLabel(), abb, text, this.makeStyle());

                    // wrap
                    result = new CompositeSection(new ProtectionItem[] {tu, ods}, this.style);

                    // initialize
                    this.configure(result, d, adapter);
                }
            }

            // initialize
            this.configure(result, d, adapter);
        } else {// create tree node
            // Inner-node path: ring protection decides whether the children are built as
            // inspectable and whether they are labelled East/West.
            final ProtectionType kind = d.getProtection();
            final boolean ring = kind != null
                    && kind.isRing();
            children = this.buildChildren(members, ring);

            // create sub tree
            final String abb = d.getTitle();
            d.getDefaults();
            // A non-terminal node lists its children directly. A terminal node wraps them in one
            // GridPanelGroup inside its panel.
            if (icon != ComponentType.TERMINAL) {
                final Connectable2 hint = getHint(d,
                    ring ? ConnectionType.RING : ConnectionType.STANDARD);

                final ProtectionItemPanel p = new ProtectionItemPanel(
                        realIcon, kind,
                        abb, name, text, hint, children,
                        this.getPreferredSize(specific), this.style, span);

                if (!d.isEnabled3()) {
                    p.header.disable();
                }

                // Only devices that really have members get the decoration panel as header
                // content; the self-wrapping case set leaf to false above.
                if (leaf) {
                    p.setContent(this.buildPanel(d, adapter));
                }

                // A ring node must have at least two members, because the first two children are
                // indexed directly and labelled East and West.
                if (ring) {
                    p.addPrimaryNote(getHint(d, ConnectionType.RING_EXCESS_EAST));
                    p.addSecondaryNote(getHint(d, ConnectionType.RING_EXCESS_WEST));
                    children[0].setRoleText("East");
                    children[1].setRoleText("West");
                } else if (children.length == 2) {
                    children[0].setRoleText("Primary");
                    children[1].setRoleText("Secondary");
                }

                result = p;
                // Nested (non-specific) panels get the light background, which sets them apart
                // from the root.
                if (!specific) {
                    p.setBackgroundColor(ProtectionItemPanel.lightBackground);
                }
            } else {
                final Connectable2 hint = getHint(d, ConnectionType.STANDARD);
                final GridPanelGroup tc = new GridPanelGroup(children);
                final ProtectionItemPanel p = new ProtectionItemPanel(
                        realIcon, kind,
                        abb, name, text, hint,
                        new ProtectionItem[] {tc},
                        this.getPreferredSize(specific), this.style, span);
                result = p;
            }
        }

        // Registration runs for both the leaf and the tree path; children is null for leaves.
        this.finish(d, children, adapter, result);

        return result;
    }

    /**
     * @return
     */
    private SizeOptions makeStyle() {
        // The shared style is returned unless it is disabled. In that case a copy is changed, so
        // setting resizable=false does not affect other components.
        SizeOptions style = this.style;
        if (!this.style.enabled) {
            style = new SizeOptions(this.style);
            style.resizable = false;
        }

        return style;
    }

    /**
     * @param dev
     * @return
     */
    private static int spanFor(final ComponentType dev) {
        // RAC and the link and ring types span 0 and every other type spans 1; the value is passed
        // to ProtectionItemPanel.
        if (dev == ComponentType.RAC || dev == ComponentType.LINK_PLAIN
                || dev == ComponentType.LINK
                || dev == ComponentType.RING || dev == ComponentType.DUAL_LINK
                || dev == ComponentType.RING_ALT
                ) {
            return 0;
        }

        return 1;
    }

    /**
     * @param dev
     * @param icon
     * @return
     */
    private static Connectable2 getHint(final Device dev,
            final ConnectionType icon) {
        // Only Descriptor devices carry connection records; any other device yields a null hint.
        if (!(dev instanceof Descriptor)) {
            return null;
        }

        Descriptor d = (Descriptor) dev;

        return d.findRecord(icon);
    }

    /**
     * @param result
     * @param d
     * @param adapter
     */
    private void configure(final ProtectionItem result,
            final Device d, final MouseAdapter adapter) {
        // A component is enabled when the renderer knows it or the device is loaded; this method
        // sets it enabled but does not set it disabled. For example, if hasComponent is true and
        // the device is not loaded, the refresh label is shown instead of decorations.
        boolean meaningful = false;
        final boolean present = d.isLoaded();
        final Severity ns = this.renderer.resolveKind(d);
        if (this.renderer.hasComponent(d) || present) {
            result.setEnabledState(true);

            meaningful = true;
        }

        result.setListener(ns);

        if (meaningful && !present) {
            final JLabel tu = new JLabel("Press 'Refresh' to update");
            tu.setFont(PaletteManager.getPlainFont());
            result.setContent(tu);
        } else {
            // Without focusable style, a loaded or unknown component gets no decoration content.
            if (!this.style.focusable) {
                return;
            }

            result.setContent(this.buildPanel(d, adapter));
        }
    }

    /**
     * @param specific
     * @return
     */
    private Dimension getPreferredSize(
            final boolean specific) {
                // Only specific nodes get the style's size; null leaves sizing to the layout.
                return specific ? this.style.size : null;
            }

    /**
     * @param d
     * @param children
     * @param adapter
     * @param result
     */
    private void finish(final Device d,
            final ProtectionItem[] children, final MouseAdapter adapter,
            final ProtectionItem result) {
        // register within model
        final boolean selectable = this.mode.isSelectable(d);

        // The adapter and the help tooltip are attached, and the item is registered, only when a
        // selection model exists.
        if (this.nodeSource != null) {
            this.applyAdapter(result, adapter);
            this.nodeSource.addItem(d, result, selectable);
        }

        // Devices that the mode says are not selectable get no row handler, and their children get
        // no context.
        if (!selectable) {
            return;
        }

        result.addMouseListener(new RowMouseHandler(
                this.nodeSource, d));

        // Each direct child gets the same adapter as its parent and is bound to this device in the
        // model.
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                final ProtectionItem tc = children[i];
                this.applyAdapter(tc, adapter);
                tc.setContext(this.nodeSource, d);
            }
        }
    }

    /**
     * @param result
     * @param adapter
     */
    private void applyAdapter(final ProtectionItem result,
            final MouseAdapter adapter) {
        result.addMouseListener(adapter);

        // Every component registered in a model gets the builder's current helpText as its
        // tooltip.
        ComponentHelper.setTooltip(result.getComponent(), this.helpText);
    }

    /**
     * @param d
     * @param ml
     */
    private JComponent buildPanel(final Device d,
            final MouseAdapter ml) {
        // The layout has one row, any number of columns and a 1-pixel horizontal gap. A null icon
        // array from the renderer leaves the panel empty.
        final JPanel panel = new JPanel(new GridLayout(1, 0, 1, 0));
        panel.setOpaque(false);
        final IconType[] ics = this.renderer.getComponents(d);
        if (ics != null) {
            for (int i = 0; i < ics.length; i++) {
                final IconType ki = ics[i];
                final JLabel vu = new JLabel(ki.getIcon());
                // Each decoration label gets the node's own adapter, so clicks on an icon are
                // handled like clicks on the node.
                vu.addMouseListener(ml);
                vu.setToolTipText(ki.getLabel());

                panel.add(vu);
            }
        }

        return panel;
    }

    /**
     * @param realChildType
     * @return
     */
    private Icon getIcon(final ComponentType realChildType) {
        ImageIcon gn;
        // At fixed size an ODU icon is scaled to 0.6 and other types use getIcon2; otherwise the
        // type is cast to IconType and its icon field is used.
        if (this.style.fixedSize) {
            if (realChildType == ComponentType.ODU) {
                gn = realChildType.createIcon(.6f);
            } else {
                gn = realChildType.getIcon2();
            }
        } else {
            gn = ((IconType) realChildType).icon;
        }

        // A missing icon is only printed; null is returned and the component is built without an
        // icon.
        if (gn == null) {
            System.out.println(new StringBuffer()
                    .append("Can't find icon for type: ")
                    .append(((IconType) realChildType).name).append(" - ")
                    .append(((IconType) realChildType).description)
                    .toString());
        }

        return gn;
    }

    /**
     * @param childHandlers
     * @param onRing
     * @return
     */
    private ProtectionItem[] buildChildren(final Device[] childHandlers,
            final boolean onRing) {
        ProtectionItem[] children;
        children = new ProtectionItem[childHandlers.length];

        // Children keep the order of the members, which decides the East/West and
        // Primary/Secondary labels.
        for (int i = 0; i < childHandlers.length; i++) {
            children[i] = this.buildChild(childHandlers[i],
                    false, onRing);
        }

        return children;
    }

    /**
     * @param familyMember
     * @param level
     * @param inspectable
     * @return
     */
    private ProtectionItem buildChild(final Device familyMember,
            final boolean level, final boolean inspectable) {
        // Each device gets its own MouseActionAdapter, which shares the mouse context and
        // componentCache.
        final ProtectionItem dd = this.buildNode(familyMember, new MouseActionAdapter(
                familyMember, this.context, this.componentCache), level, inspectable);

        // The mapping is added after the whole subtree is built, so children are cached before
        // their parent.
        this.componentCache.addMapping(familyMember, dd);

        return dd;
    }
}
