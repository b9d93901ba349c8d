/*
 * Builds the model objects for a small set of configuration keys. start maps six keys to private
 * builders and passes every other key to the inherited createComponent. The clock components
 * depend on each other: CLOCK_STATUS is built from the CLOCK_VALUE and CLOCK_SOURCE objects, and
 * EVENT_MONITOR requests STATUS_SOURCE, whose builder needs COMPONENT_TABLE. Nothing here tests
 * codec.isExtended(), so the catalog, the OID and the status source class are fixed.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class BasicComponentFactory extends ModelFactory
{
    public BasicComponentFactory(EventSource eventsource, Category category, MonitorHost monitorhost, Address address, RingNode ringnode, Registrar registrar)
    {
        super(eventsource, category, monitorhost, address, ringnode, registrar);
    }

    public final Describable2 start(ConfigKeys key, ModuleContext context)
    {
        Describable2 component = null;
        if(key == ConfigKeys.COMPONENT_TABLE)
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

    /**
     * COMPONENT_TABLE always gets a BasicAlarmCatalog. The catalog receives the table itself, so
     * the table is built first.
     */
    private Describable2 createDefaultPanel(ModuleContext context)
    {
        ov componenttable = new ov(sink, context);
        componenttable.setCatalog(new BasicAlarmCatalog(context.getName(), componenttable));
        return componenttable;
    }

    private Describable2 createNotifier(ModuleContext context)
    {
        // The OID string is fixed, and the loader gets a refresh interval of 4000. Unlike the one
        // in AuxComponentFactory, it is not given a name.
        EventOID eventoid = new EventOID("7.3.1.6");
        ChannelSource channelsource = (ChannelSource)openCall(ConfigKeys.STATUS_SOURCE, ProtectionLevel.LOCAL_ONLY);
        ScreenLoader modelpanel = new ScreenLoader(clock, route, channelsource, eventoid, context);
        modelpanel.setRefreshInterval(4000);
        return modelpanel;
    }

    private Describable2 createAggregate(ModuleContext context)
    {
        ConfigModel settingmodel = new ConfigModel(context);
        settingmodel.setModel(new ClockSourceConfig(context.getName(), clock, route, settingmodel));
        return settingmodel;
    }

    private Describable2 createSynchronizer(ModuleContext context)
    {
        // The CLOCK_VALUE object is later cast to SettingValue in createCombiner, so LinkControl
        // must implement it.
        LinkControl clockvalue = new LinkControl(context.getName(), clock, route, context);
        clockvalue.setRefreshInterval(5000);
        return clockvalue;
    }

    private Describable2 createCombiner(ModuleContext context)
    {
        // CLOCK_VALUE is cast to SettingValue and CLOCK_SOURCE to ConfigModel, matching what
        // createSynchronizer and createAggregate build for those keys.
        SettingValue settingvalue = (SettingValue)openDefault(ConfigKeys.CLOCK_VALUE);
        ConfigModel settingmodel = (ConfigModel)openDefault(ConfigKeys.CLOCK_SOURCE);
        InterfacePairState clockstatus = new InterfacePairState(settingmodel, settingvalue, context);
        return clockstatus;
    }

    /**
     * Takes the same seven inputs as the status source in AuxComponentFactory but always builds an
     * EventOidCommand.
     */
    private Describable2 createPolicy(ModuleContext context)
    {
        EvaluatorModel evaluatormodel = (EvaluatorModel)openDefault(ConfigKeys.COMPONENT_TABLE);
        ActivatableView activatableview = (ActivatableView)openDefault(ConfigKeys.ALARM_STATE);
        DeviceRegistry deviceregistry = (DeviceRegistry)openCall(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL);
        Address2 nodeaddress = sink.getStyle();
        EventOidCommand statussource = new EventOidCommand(context.getName(), evaluatormodel, activatableview, deviceregistry, nodeaddress, sink, context);
        return statussource;
    }
}
