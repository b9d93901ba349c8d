package unnamed;

import wmt.common.framework.EventOID;

public final class ComponentFactory4
        extends ModelFactory {
    public ComponentFactory4(EventSource eventSource, Category category, MonitorHost connector, Address context, RingNode options, Registrar registrar) {
        super(eventSource, category, connector, context, options, registrar);
    }

    /**
     * Maps each config key to its component. Keys not listed fall through to the generic
     * createComponent.
     */
    public final Describable2 start(ConfigKeys v, ModuleContext ls) {
        return (v == ConfigKeys.EVENTS) ? this.createDefaultPanel(ls) :
                (v == ConfigKeys.WARNINGS) ? this.createNotifier(ls) :
                        (v == ConfigKeys.SUPPLY_VOLTAGE) ? this.createAggregate(new SubModuleContext(ls, "Ncc-48VSupply")) :
                                (v == ConfigKeys.TEMPERATURE) ? this.createAggregate(new SubModuleContext(ls, "NccTemperature")) :
                                        (v == ConfigKeys.PORT_STATUS) ? this.createSynchronizer(ls) :
                                                (v == ConfigKeys.SENSORS) ? this.createCombiner(ls) :
                                                        this.createComponent(v, ls);
    }


    private Describable2 createDefaultPanel(ModuleContext ls) {
        ComponentTable table = new ComponentTable(this.registrar, ls);
        // The enhanced option chooses a different catalog for the same table.
        table.setCatalog(this.options.isEnhanced() ?
                new IduAlarmCatalog(ls.getName(), table) :
                new EventCatalog2(ls.getName(), table));
        return table;
    }

    private Describable2 createNotifier(ModuleContext ls) {
        // The enhanced option selects a different notification OID.
        EventOID oid = this.options.isEnhanced() ? new EventOID("7.4.1.2") : new EventOID("7.3.1.2");
        ChannelSource channelSource = (ChannelSource) this.lookup(ConfigKeys.PORT_STATUS, ProtectionLevel.LOCAL_ONLY);
        ScreenLoader screenLoader = new ScreenLoader(this.eventSource, this.context, channelSource, oid, ls);
        screenLoader.setInterval(4000);
        screenLoader.setTitle(ls.getName());
        return screenLoader;
    }

    private Describable2 createAggregate(ModuleContext ls) {
        SensorMonitor s = new SensorMonitor(this.eventSource, this.context, ls);
        s.setInterval(4000);
        return s;
    }

    private Describable2 createSynchronizer(ModuleContext ls) {
        EvaluatorModel holder = (EvaluatorModel) this.lookup(ConfigKeys.EVENTS);
        ActivatableView notifier = (ActivatableView) this.lookup(ConfigKeys.ACTIVITY_VIEW);
        DeviceRegistry exporter = (DeviceRegistry) this.lookup(ConfigKeys.PORT_REGISTRY, ProtectionLevel.TERMINAL);
        Address2 address = this.registrar.getAddress();

        return this.options.isEnhanced() ?
                new LinkStatusRows(ls.getName(), holder, notifier, exporter, address, registrar, ls)
                : new PortCounterSet(ls.getName(), holder, notifier, exporter, address, registrar, ls);
    }

    private Describable2 createCombiner(ModuleContext ls) {
        ComponentModelManager modelManager = (ComponentModelManager) this.lookup(ConfigKeys.COMPONENT_MODELS, ProtectionLevel.TERMINAL);

        SensorManager sensorManager = new SensorManager(ls, this.connector, modelManager, this.context, new NccSection(new SubModuleContext(ls, "sensorFactory")));
        return sensorManager;
    }
}
