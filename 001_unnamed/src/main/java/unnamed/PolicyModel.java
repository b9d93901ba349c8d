package unnamed;

/**
 * The shared POLICY model of a module: its node and the module's policy configuration
 * (ConfigKeys.POLICY_CONFIG). Loaded once they are; tells its listeners of their changes.
 */
public final class PolicyModel extends BaseModelController {
    public PolicyModel(ModuleContext context, MonitorHost monitor, Address address, RingNode node, ChannelListener config) {
        super(context);
        Preconditions.checkAllNotNull(monitor, address, node, config);
        // Loaded only once both node and config are; changes of either of them reach onEvent.
        addDependent(node, true);
        addDependent(config, true);
        addLink(node);
        addLink(config);
    }

    public final void onEvent(PropertyEvent event) {
        notifyChanged();
    }
}
