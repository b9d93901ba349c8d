package unnamed;

/**
 * <p>Node made of two ports, both of which must be ComponentLocator
 * instances.</p>
 */
public class SwitchPortNode
    extends NodeBase
    implements ComponentLocator {

    /**
     * Constructs a new instance of SwitchPortNode.
     */
    public SwitchPortNode(final String toolTip,
                          final MonitorHost registry,
                          final ComponentFactory3 range,
                          final EventSource pageRequest) {
        super(toolTip, registry, range, pageRequest);
    }

    /**
     * Adds the specified child port to this instance of
     * SwitchPortNode.
     *
     * @param port child to be added
     */
    @Override
    public final void addChild(final ConnectorPort port) {
        // Runs after the super call has stored the port, because childPort is only readable once
        // it is set. The assert fires only when assertions are enabled; otherwise the cast in
        // findComponent is what fails.
        assert port instanceof ComponentLocator : port + " " + port.getClass ();
        super.addChild(port);
        // Every child port is raised to SUPER_PROTECTION and tied to this node.
        childPort.attach(ProtectionLevel.SUPER_PROTECTION, this);
    }

    /**
     * Binds the specified port to the specified handle.
     *
     * @param bind handle
     * @param target port to bind
     */
    @Override
    public final void bind(final Labeled bind, final ConnectorPort target) {
        // The ComponentLocator rule applies to bound ports too, because findComponent casts boundPort
        // to that type.
        assert target instanceof ComponentLocator;
        super.bind(bind, target);
        // The protection level is set after super.bind, so that boundPort already refers to the
        // new target.
        boundPort.attach(ProtectionLevel.SUPER_PROTECTION, this);
    }

    /**
     * Returns the component type of this node.
     */
    @Override
    public final ComponentType getRange() {
        return ComponentType.DUAL_LINK;
    }

    /**
     * Returns the number of local node identifiers supported by this instance
     * of SwitchPortNode.
     */
    @Override
    public final int getCount() {
        // This node exposes exactly one local identifier, and checkId guards every lookup by id.
        return 1;
    }

    /**
     * Returns the item having the given local identifier.
     *
     * @param id local identifier
     */
    @Override
    public final InterfaceId getItem(final int id) {
        checkIndex(id);
        return InterfaceId.forSlot(getStyle().number);
    }

    /**
     * Returns the human-readable label for the item having the given local
     * identifier.
     *
     * @see #getItem(int)
     *
     * @param id local identifier
     */
    @Override
    public final String getLabel(final int id) {
        checkIndex(id);
        // For example, a base label formatted as "Link A" gives "Link A NMS".
        return CompositeNameSource.formatLabel(getTitle(), labelStyle) + " " + "NMS";
    }

    /**
     * Returns the component having the given id and type, or null if no such component
     * is found.
     *
     * @param id component identifier
     * @param type component type
     */
    @Override
    public final RingNode findComponent(final String id,
                                        final ComponentType type) {
        // The search order is this node, then the child port, then the bound port, and the first
        // match wins. Both ports must already be set, or the casts below run on a null field.
        final RingNode generation = super.findComponent(id, type);
        if (generation != null) {
            return generation;
        }

        final RingNode k = ((ComponentLocator)childPort).findComponent(id, 
                                                                  type);
        if (k != null) {
            return k;
        }

        final RingNode state = ((ComponentLocator)boundPort).
                                     findComponent(id, type);
        if (state != null) {
            return state;
        }

        return null;
    }
}
