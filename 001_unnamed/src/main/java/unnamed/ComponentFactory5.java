/*
 * Builds the model or panel object for a configuration key. start compares the key against a fixed
 * set of ConfigKeys constants and calls the matching private create method, handing any other key
 * to the inherited createComponent. Many create methods fetch the models of other keys through
 * openDefault or openCall and cast them to the type they pass on, so a key's model depends on the
 * models of the keys it opens. The shared clock, route, sink and codec come from the superclass,
 * and codec.isExtended() picks which of two OID strings the event-related models receive.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Creates the models and panels for each configuration key.
 */
public class ComponentFactory5 extends ModelFactory {

    /**
     * Passes all six arguments to ModelFactory unchanged; this class keeps no state of its own.
     */
    public ComponentFactory5(EventSource source, Category channelGroup, MonitorHost monitorHost, Address address2, RingNode node, Registrar registrar) {
        super(source, channelGroup, monitorHost, address2, node, registrar);
    }

    /**
     * Creates the model for the given key.
     */
    public final Describable2 start(ConfigKeys key, ModuleContext context) {
        Object obj = null;

        // Every branch of the chain below assigns result, so it is always set when returned.
        Describable2 result;

        // Keys are compared by reference, so each branch matches only that ConfigKeys constant
        // itself.
        if (key == ConfigKeys.COMPONENT_TABLE) {
            result = this.createDefaultPanel(context);
        } else if (key == ConfigKeys.EVENT_MONITOR) {
            result = this.createNotifier(context);
        } else if (key == ConfigKeys.TRIBUTARY_PORT) {
            result = this.createAggregate(context);
        } else if (key == ConfigKeys.SINGLE_COMPONENT_PANEL) {
            result = this.createSynchronizer(context);
        } else if (key == ConfigKeys.STATUS_SOURCE) {
            result = this.createCombiner(context);
        } else if (key == ConfigKeys.TRAP_DESTINATIONS) {
            result = this.createPolicy(context);
        } else if (key == ConfigKeys.COUNTER_SNAPSHOTS) {
            result = this.createTracker(context);
        } else if (key == ConfigKeys.PROCESSOR_VIEW) {
            result = this.createProcessorView(context);
        } else if (key == ConfigKeys.MODE_PANEL) {
            result = this.createModePanel(context);
        } else if (key == ConfigKeys.MODEL_HOLDER) {
            result = this.createModelHolder(context);
        } else if (key == ConfigKeys.TRIBUTARY_MANAGER) {
            result = this.createTributaryManager(context);
        } else if (key == ConfigKeys.CONTROL_VIEW) {
            result = this.createControlView(context);
        } else if (key == ConfigKeys.COMPOSITE_VIEW) {
            result = this.createCompositeView(context);
        } else if (key == ConfigKeys.TRIBUTARY_PERFORMANCE) {
            result = this.createTributaryPerformance(context);
        } else if (key == ConfigKeys.TRIBUTARY_PANEL) {
            result = this.createTributaryPanel(context);
        } else if (key == ConfigKeys.TRIBUTARY_MONITOR) {
            result = this.createTributaryMonitor(context);
        } else if (key == ConfigKeys.PORT_EVENT_OIDS) {
            result = this.createPortEventOids(context);
        } else if (key == ConfigKeys.COMPARATOR_VIEW) {
            result = this.createComparatorView(context);
        } else {
            // Any key not listed above is built by the inherited createComponent, with the same
            // context.
            result = this.createComponent(key, context);
        }

        return result;
    }

    /**
     * Creates the tributary panel.
     * @param context
     * @return
     */
    private Describable2 createTributaryPanel(ModuleContext context) {
        // The panel needs three other models: PROCESSOR_VIEW, TRIBUTARY_PERFORMANCE and
        // PORT_EVENT_OIDS. Each cast throws ClassCastException if the model under that key is not
        // of the expected type.
        EthernetCapacityModel idsSource = (EthernetCapacityModel) openDefault(ConfigKeys.PROCESSOR_VIEW);
        TributaryPerformancePanel tdsSource = (TributaryPerformancePanel) openDefault(ConfigKeys.TRIBUTARY_PERFORMANCE);
        ChannelSource alarmTService = (ChannelSource) openDefault(ConfigKeys.PORT_EVENT_OIDS);

        Describable2 panel = new TributaryPanel2(context, idsSource, tdsSource, alarmTService);
        return panel;
    }

    /**
     * Creates the tributary performance panel with its paging task.
     * @param context
     * @return
     */
    private Describable2 createTributaryPerformance(ModuleContext context) {
        TributaryPerfMonitor dataSource = (TributaryPerfMonitor) openDefault(ConfigKeys.TRIBUTARY_MONITOR);
        TributaryPerformancePanel panel = new TributaryPerformancePanel(context, dataSource);
        // The paging task is given the panel it serves, so the panel must exist before setModel
        // links the two.
        panel.setModel(new EntryPagingTask("TributaryPerformanceDataSource", clock, route, panel));
        return panel;
    }

    /**
     * Creates the tributary performance monitor.
     * @param context
     * @return
     */
    private Describable2 createTributaryMonitor(ModuleContext context) {
        // The monitor reads from the DETAILED_SOURCE model and shares the factory's clock and
        // route.
        DetailedSource slotSetValueSource = (DetailedSource) openDefault(ConfigKeys.DETAILED_SOURCE);
        TributaryPerfMonitor dataSource = new TributaryPerfMonitor(context, this.clock, this.route, slotSetValueSource);
        return dataSource;
    }

    /**
     * Creates a default ov
     * @param context
     * @return
     */
    private Describable2 createDefaultPanel(ModuleContext context) {
        ov mainPanel = new ov(sink, context);

        // The extended codec selects an AlarmTreeBuilder as catalog, otherwise a DacEventCatalog.
        // Both are named after the context and bound to mainPanel.
        mainPanel.setCatalog(codec.isExtended() ? new AlarmTreeBuilder(context.getName(), mainPanel)
                : new DacEventCatalog(context.getName(), mainPanel));

        return mainPanel;
    }

    private Describable2 createNotifier(ModuleContext context) {
        EventOID eventOID;
        // Picks one of two OID strings depending on codec.isExtended(). createCombiner and
        // createPortEventOids make the same choice, so all three models agree on the branch.
        if (codec.isExtended()) {
            eventOID = new EventOID("7.4.1.4");
        } else {
            eventOID = new EventOID("7.3.1.4");
        }

        // Unlike the openDefault calls, this opens STATUS_SOURCE with ProtectionLevel.LOCAL_ONLY.
        ChannelSource bitRate = (ChannelSource) openCall(ConfigKeys.STATUS_SOURCE, ProtectionLevel.LOCAL_ONLY);

        ScreenLoader eventLogStateBox;
        eventLogStateBox = new ScreenLoader(this.clock, this.route, bitRate, eventOID, context);
        // The refresh interval and name are set after construction, before the loader is returned
        // to the caller.
        eventLogStateBox.setRefreshInterval(4000);
        eventLogStateBox.setName(context.getName());

        return eventLogStateBox;
    }

    private Describable2 createAggregate(ModuleContext context) {
        ProcessorView stateTable = (ProcessorView) openDefault(ConfigKeys.PROCESSOR_VIEW);
        return new TributaryPort(context, stateTable);
    }

    private Describable2 createSynchronizer(ModuleContext context) {
        CompositeView edfaModel = (CompositeView) openDefault(ConfigKeys.COMPOSITE_VIEW);
        // The table class name passed to the panel is taken from the sink's title.
        String tableClass = sink.getTitle();

        return new SingleComponentPanel(context, edfaModel, tableClass);
    }

    /**
     * Creates the service event model for the OID branch in use.
     * @param context
     * @return
     */
    private Describable2 createCombiner(ModuleContext context) {
        // Gathers COMPONENT_TABLE and ALARM_STATE by default, DEVICE_REGISTRY under
        // ProtectionLevel.TERMINAL, and the sink's style address. The two branches below differ
        // only in the OID string.
        EvaluatorModel loadPercentages = (EvaluatorModel) openDefault(ConfigKeys.COMPONENT_TABLE);

        ActivatableView pmodel = (ActivatableView) openDefault(ConfigKeys.ALARM_STATE);
        DeviceRegistry simpleTlModel = (DeviceRegistry) openCall(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL);
        Address2 address = sink.getStyle();

        ServiceEvents eventLogTableModel;
        if (codec.isExtended()) {
            eventLogTableModel = new ServiceEvents(context.getName(), loadPercentages, pmodel, simpleTlModel, address, "7.4.1.4", sink, context);
        } else {
            eventLogTableModel = new ServiceEvents(context.getName(), loadPercentages, pmodel, simpleTlModel, address, "7.3.1.4", sink, context);
        }

        return eventLogTableModel;
    }

    private Describable2 createPolicy(ModuleContext context) {
        // This uses the same two-step wiring as the other panels: construct the list, then
        // setModel with a renderer that references it.
        TrapDestinationList trapList = new TrapDestinationList(context);
        trapList.setModel(new MonitorRenderer(context.getName(), this.clock, this.route, trapList));
        return trapList;
    }

    private Describable2 createTracker(ModuleContext context) {
        // Unlike most create methods, this one opens no other key; the list depends only on the
        // clock, route and context.
        CounterSnapshotList table = new CounterSnapshotList(this.clock, this.route, context);
        table.setRefreshInterval(4000);

        return table;
    }

    /**
     * Creates the processor view
     * @param context
     * @return
     */
    private Describable2 createProcessorView(ModuleContext context) {
        // Needs the MODE_PANEL, MODEL_HOLDER and TRIBUTARY_MANAGER models; the tributary manager
        // itself is also built over MODEL_HOLDER.
        ModePanel powerModel = (ModePanel) openDefault(ConfigKeys.MODE_PANEL);
        ModelHolder dsAtt = (ModelHolder) openDefault(ConfigKeys.MODEL_HOLDER);
        TributaryManager dsPorts = (TributaryManager) openDefault(ConfigKeys.TRIBUTARY_MANAGER);

        ProcessorView subpanel = new ProcessorView(context, powerModel, dsAtt, dsPorts);
        subpanel.setModel(new TributaryState(context.getName(), this.clock, this.route, subpanel));
        return subpanel;
    }

    /**
     * Creates the mode panel.
     * @param context the module context
     * @return a newly created ModePanel.
     */
    private Describable2 createModePanel(ModuleContext context) {
        // Create the model.
        ModePanel model = new ModePanel(context);

        // TributarySettings is given the panel, so model and panel refer to each other.
        model.setModel(new TributarySettings(context.getName(), this.clock, this.route, model));

        return model;
    }

    private Describable2 createModelHolder(ModuleContext context) {
        // Create the model.
        ModelHolder model = new ModelHolder(context);
        // ModelHolder opens no other key; TRIBUTARY_MANAGER and PROCESSOR_VIEW both fetch this
        // model.
        model.setModel(new IntParameterItem(context.getName(), this.clock, this.route, model));


        return model;
    }

    /**
     * Creates the tributary manager
     * @param context the module context
     * @return a newly created TributaryManager.
     */
    private Describable2 createTributaryManager(ModuleContext context) {
        // Get the parent model.
        ModelHolder parentModel = (ModelHolder) openDefault(ConfigKeys.MODEL_HOLDER);
        // Create the model.
        TributaryManager model = new TributaryManager(parentModel, context);
        model.setModel(new CounterRenderer(context.getName(), this.clock, this.route, model, false));

        return model;
    }

    /**
     * Creates the control view over a settings panel
     * @param context the module context
     * @return a newly created ControlView2.
     */
    private Describable2 createControlView(ModuleContext context) {
        SettingsPanel3 model = new SettingsPanel3(context, false, this.clock, this.route);
        // The settings panel is made read-only and given its own refresh interval before the view
        // wraps it.
        model.setReadOnly(true);
        model.setRefreshInterval(5000);

        ControlView2 view = new ControlView2(context, false, model, 32);
        // The view wraps the read-only settings panel, then gets its own EnumeratedValuesProperty
        // model built over the view.
        view.setModel(new EnumeratedValuesProperty(context.getName(), this.clock, this.route, view));
        return view;
    }

    /**
     * @param context the module context
     * @return a newly created CompositeView.
     */
    private Describable2 createCompositeView(ModuleContext context) {
        // The composite view combines five models opened by key with a PortBinding created fresh
        // on each call.
        ProcessorView centralUnitTableClass = (ProcessorView) openDefault(ConfigKeys.PROCESSOR_VIEW);
        AlarmPanel controlDeviceModel = (AlarmPanel) openDefault(ConfigKeys.PORT_EVENT_OIDS);

        TrapDestinationList customerServiceDirTrapList = (TrapDestinationList) openDefault(ConfigKeys.TRAP_DESTINATIONS);
        CounterSnapshotList pPsd1 = (CounterSnapshotList) openDefault(ConfigKeys.COUNTER_SNAPSHOTS);
        ControlView2 pPsd2 = (ControlView2) openDefault(ConfigKeys.CONTROL_VIEW);
        PortBinding ethernetManagementModuleTableClass = new PortBinding(this.route, this.clock, context);

        CompositeView moduleSynchronizationState = new CompositeView(centralUnitTableClass, controlDeviceModel,
                                       pPsd2, customerServiceDirTrapList, pPsd1, ethernetManagementModuleTableClass, context);
        return moduleSynchronizationState;
    }

    /**
     * @param context the module context
     * @return a newly created PortEventOids.
     */
    private Describable2 createPortEventOids(ModuleContext context) {

        EventObjectSet psFruDirector = (EventObjectSet) openDefault(ConfigKeys.EVENT_OBJECTS);
        ActivatableView tlsm = (ActivatableView) openDefault(ConfigKeys.ALARM_STATE);

        // both models must already be registered
        assert psFruDirector != null;
        // These asserts only run with assertions enabled; without them a null model would reach
        // the PortEventOids constructor unchecked.
        assert tlsm != null;

        PortEventOids eventOIDBuilder;
        // The boolean argument mirrors codec.isExtended() and is passed alongside the matching OID
        // string.
        if (codec.isExtended()) {
            eventOIDBuilder = new PortEventOids(context.getName(), psFruDirector, tlsm, "7.4.1.4", true, context);
        } else {
            eventOIDBuilder = new PortEventOids(context.getName(), psFruDirector, tlsm, "7.3.1.4", false, context);
        }

        return eventOIDBuilder;
    }

    private Describable2 createComparatorView(ModuleContext context) {
        ProcessorView block = (ProcessorView) openDefault(ConfigKeys.PROCESSOR_VIEW);
        AlarmPanel eventLogger = (AlarmPanel) openDefault(ConfigKeys.PORT_EVENT_OIDS);
        // SLOT_MODEL is opened with ProtectionLevel.TERMINAL, as DEVICE_REGISTRY is in
        // createCombiner.
        SlotModel card = (SlotModel) openCall(ConfigKeys.SLOT_MODEL, ProtectionLevel.TERMINAL);

        ComparatorView dev = new ComparatorView(context, block, eventLogger, card);

        return dev;
    }
}
