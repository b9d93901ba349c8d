package unnamed;

/**
 * Factory for panels.
 */
public abstract class PanelFactory extends CallFactory {
    /**
     * Create a new <code>PanelFactory</code>.
     *
     * @param agent     the event source.
     * @param category  the category.
     * @param eth0Name  the monitor host.
     * @param eth1Name  the address.
     * @param portCount the ring node.
     * @param z         the registrar.
     */
    public PanelFactory(final EventSource agent,
                        final Category category,
                        final MonitorHost eth0Name,
                        final Address eth1Name,
                        final RingNode portCount,
                        final Registrar z) {
        super(agent, category, eth0Name, eth1Name, portCount, z);
    }

    /**
     * Create a panel with the given key.
     *
     * @param key   the panel key.
     * @param state the controller's state.
     * @return The panel.
     */
    public final Describable2 createPanel(
            final ConfigKeys key,
            final ModuleContext state) {
        // Keys other than the three handled return null.
        Describable2 result = null;

        if (key == ConfigKeys.DEFAULT_PANEL) {
            result = createDefaultPanel(state);
        } else if (key == ConfigKeys.SINK_PANEL) {
            // The sink panel is a shared field, so every request for it returns the same instance
            // rather than a new one.
            result = this.sink;
        } else if (key == ConfigKeys.PART_TABLE) {
            result = createPartTable(state);
        }

        return result;
    }

    /**
     * Create the default panel.
     *
     * @param state the controller's state.
     * @return The panel.
     */
    private Describable2 createDefaultPanel(
            final ModuleContext state) {
        // The cast assumes the part table opened for PART_TABLE is an AbstractPartTable; otherwise
        // this throws ClassCastException.
        final AbstractPartTable table = (AbstractPartTable)
                openDefault(ConfigKeys.PART_TABLE);
        return new LabellingInfoPage(state, table);
    }

    /**
     * The part table of the module, each location read once per start.
     */
    private Describable2 createPartTable(final ModuleContext state) {
        return new ChannelStatusManager(state, clock, route, sink, null);
    }
}
