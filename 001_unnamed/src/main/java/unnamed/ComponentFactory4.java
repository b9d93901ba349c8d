/*
 * Builds the model objects for a terminal's configuration keys. start picks a builder by
 * ConfigKeys value and otherwise defers to the inherited createComponent. Several builders vary by
 * codec.isExtended(), choosing between two catalog, event-identifier or row-set variants. Builders
 * also request other keys from the factory: EVENT_MONITOR asks for STATUS_SOURCE, which in turn
 * asks for COMPONENT_TABLE, ALARM_STATE and DEVICE_REGISTRY. Each result is cast to the type its
 * builder expects.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class ComponentFactory4
        extends ModelFactory {
    public ComponentFactory4(EventSource eventSource, Category category, MonitorHost connector, Address context, RingNode options, Registrar registrar) {
        super(eventSource, category, connector, context, options, registrar);
    }

    public final Describable2 start(ConfigKeys v, ModuleContext ls) {
        // Keys compare by identity. Supply voltage and temperature share one builder and differ
        // only in the named child address of ls they are bound to.
        return (v == ConfigKeys.COMPONENT_TABLE) ? this.createDefaultPanel(ls) :
                (v == ConfigKeys.EVENT_MONITOR) ? this.createNotifier(ls) :
                        (v == ConfigKeys.SUPPLY_VOLTAGE) ? this.createAggregate(new NamedAddress(ls, "Ncc-48VSupply")) :
                                (v == ConfigKeys.TEMPERATURE) ? this.createAggregate(new NamedAddress(ls, "NccTemperature")) :
                                        (v == ConfigKeys.STATUS_SOURCE) ? this.createSynchronizer(ls) :
                                                (v == ConfigKeys.SENSOR_MANAGER) ? this.createCombiner(ls) :
                                                        this.createComponent(v, ls);
    }


    private Describable2 createDefaultPanel(ModuleContext ls) {
        ov table = new ov(this.sink, ls);
        table.setCatalog(this.codec.isExtended() ?
                new IduAlarmCatalog(ls.getName(), table) :
                new EventCatalog2(ls.getName(), table));
        return table;
    }

    private Describable2 createNotifier(ModuleContext ls) {
        EventOID oid = this.codec.isExtended() ? new EventOID("7.4.1.2") : new EventOID("7.3.1.2");
        // The status source is looked up with LOCAL_ONLY protection and must be a ChannelSource,
        // or the cast throws ClassCastException.
        ChannelSource channelSource = (ChannelSource) this.openCall(ConfigKeys.STATUS_SOURCE, ProtectionLevel.LOCAL_ONLY);
        ScreenLoader screenLoader = new ScreenLoader(this.clock, this.route, channelSource, oid, ls);
        screenLoader.setRefreshInterval(4000);
        screenLoader.setName(ls.getName());
        return screenLoader;
    }

    private Describable2 createAggregate(ModuleContext ls) {
        SensorMonitor s = new SensorMonitor(this.clock, this.route, ls);
        s.setRefreshInterval(4000);
        return s;
    }

    private Describable2 createSynchronizer(ModuleContext ls) {
        // The synchronizer wires the component table, alarm state and device registry into one row
        // set named after ls; the registry is opened with TERMINAL protection.
        EvaluatorModel holder = (EvaluatorModel) this.openDefault(ConfigKeys.COMPONENT_TABLE);
        ActivatableView notifier = (ActivatableView) this.openDefault(ConfigKeys.ALARM_STATE);
        DeviceRegistry exporter = (DeviceRegistry) this.openCall(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL);
        Address2 address = this.sink.getStyle();

        return this.codec.isExtended() ?
                new LinkStatusRows(ls.getName(), holder, notifier, exporter, address, sink, ls)
                : new PortCounterSet(ls.getName(), holder, notifier, exporter, address, sink, ls);
    }

    private Describable2 createCombiner(ModuleContext ls) {
        ComponentModelManager modelManager = (ComponentModelManager) this.openCall(ConfigKeys.COMPONENT_MODEL, ProtectionLevel.TERMINAL);

        // The sensor manager gets its own section under the child address named sensorFactory.
        SensorManager sensorManager = new SensorManager(ls, this.transport, modelManager, this.route, new NccSection(new NamedAddress(ls, "sensorFactory")));
        return sensorManager;
    }
}
