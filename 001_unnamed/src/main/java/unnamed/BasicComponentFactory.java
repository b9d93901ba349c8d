package unnamed;

import wmt.common.framework.EventOID;

/**
 * Builds the model components for the basic unit type, one per configuration key.
 */
public final class BasicComponentFactory extends ModelFactory
{
    public BasicComponentFactory(EventSource eventsource, Category category, MonitorHost monitorhost, Address address, RingNode ringnode, Registrar registrar)
    {
        super(eventsource, category, monitorhost, address, ringnode, registrar);
    }

    /**
     * Keys that are not matched here go to the shared ModelFactory handling through
     * createComponent.
     */
    public final ModelComponent start(ConfigKeys key, ModuleContext context)
    {
        ModelComponent component = null;
        if(key == ConfigKeys.ALARM_TABLE)
            component = createDefaultPanel(context);
        else
        if(key == ConfigKeys.EVENT_MONITOR)
            component = createNotifier(context);
        else
        if(key == ConfigKeys.CLOCK_SOURCE)
            component = createAggregate(context);
        else
        if(key == ConfigKeys.CLOCK_VALUE)
            component = createSynchronizer(context);
        else
        if(key == ConfigKeys.CLOCK_STATUS)
            component = createCombiner(context);
        else
        if(key == ConfigKeys.STATUS_SOURCE)
            component = createPolicy(context);
        else
            // keys without a unit-specific model go to the shared factory
            component = createComponent(key, context);
        return component;
    }

    private ModelComponent createDefaultPanel(ModuleContext context)
    {
        ComponentTable componenttable = new ComponentTable(node, context);
        componenttable.addComponent(new BasicAlarmCatalog(context.getName(), componenttable));
        return componenttable;
    }

    private ModelComponent createNotifier(ModuleContext context)
    {
        // The notifier polls this event OID every four seconds, reading channels from the status
        // source found in the local scope.
        EventOID eventoid = new EventOID("7.3.1.6");
        ChannelSource channelsource = (ChannelSource)findComponent(ConfigKeys.STATUS_SOURCE, LookupScope.LOCAL);
        ModelPanel modelpanel = new ModelPanel(connection, agent, channelsource, eventoid, context);
        modelpanel.setRefreshInterval(4000);
        return modelpanel;
    }

    private ModelComponent createAggregate(ModuleContext context)
    {
        SettingModel settingmodel = new SettingModel(context);
        settingmodel.addComponent(new ClockSourceConfig(context.getName(), connection, agent, settingmodel));
        return settingmodel;
    }

    private ModelComponent createSynchronizer(ModuleContext context)
    {
        ClockSettingValue clockvalue = new ClockSettingValue(context.getName(), connection, agent, context);
        clockvalue.setRefreshInterval(5000);
        return clockvalue;
    }

    private ModelComponent createCombiner(ModuleContext context)
    {
        // Needs the CLOCK_VALUE and CLOCK_SOURCE components, so those keys must be resolvable when
        // CLOCK_STATUS is built.
        SettingValue settingvalue = (SettingValue)getComponent(ConfigKeys.CLOCK_VALUE);
        SettingModel settingmodel = (SettingModel)getComponent(ConfigKeys.CLOCK_SOURCE);
        ClockStatus clockstatus = new ClockStatus(settingmodel, settingvalue, context);
        return clockstatus;
    }

    /**
     * Wires the status source to the alarm table, the activation view and the inherited device
     * registry for this node's address.
     */
    private ModelComponent createPolicy(ModuleContext context)
    {
        // Resolving ALARM_TABLE here makes the status source depend on the alarm table.
        EvaluatorModel evaluatormodel = (EvaluatorModel)getComponent(ConfigKeys.ALARM_TABLE);
        ActivatableView activatableview = (ActivatableView)getComponent(ConfigKeys.ACTIVATION_VIEW);
        DeviceRegistry deviceregistry = (DeviceRegistry)findComponent(ConfigKeys.DEVICE_REGISTRY, LookupScope.INHERITED);
        NodeAddress nodeaddress = node.getAddress();
        BasicStatusSource statussource = new BasicStatusSource(context.getName(), evaluatormodel, activatableview, deviceregistry, nodeaddress, node, context);
        return statussource;
    }
}
