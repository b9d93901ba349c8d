/*
 * Builds the model for each configuration key of the module and wires models together by opening
 * the keys they depend on through openDefault or openCall. Keys that start does not list go to
 * createComponent. Several keys open the same dependencies, for example AUX_PORT_SETTINGS for
 * AUX_PORTS, AUX_CONTROLS and TRIBUTARY_PORT. Models that talk to the terminal get a command built
 * from the context name, clock and route.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Creates the models of an auxiliary module (AUX) for each configuration key; keys not listed fall
 * to createComponent.
 */
public final class BranchControlFactory extends ModelFactory {

    public BranchControlFactory(EventSource source, Category category, MonitorHost monitorHost, Address address,
            RingNode node, Registrar registrar) {
        super(source, category, monitorHost, address, node, registrar);
    }

    /**
     * The extended codec flag changes four branches: the AUX_PORT_STATUS flag, the COMPONENT_TABLE
     * catalog, the STATUS_SOURCE class and the EVENT_MONITOR OID.
     */
    public final Describable2 start(ConfigKeys key, ModuleContext context) {
        Describable2 result;
        if (key == ConfigKeys.ALARM_IO) {
            // Opening ALARM_IO_CONFIG goes through createAlarmIoConfig, which itself opens
            // ALARM_IO_PRESETS and ALARM_IO_STATE; ALARM_IO_STATE is then opened again here.
            result = new ConditionTablePanel((AlarmIoConfigModel) openDefault(ConfigKeys.ALARM_IO_CONFIG),
                (SlotListPanel) openDefault(ConfigKeys.ALARM_IO_STATE), context);
        } else if (key == ConfigKeys.ALARM_IO_CONFIG) {
            result = createAlarmIoConfig(context);
        } else if (key == ConfigKeys.ALARM_IO_PRESETS) {
            ItemList2 presets = new ItemList2(context);
            // The command is given the list it is then set on, so each refers to the other. The
            // same pattern recurs for capacities and loopbacks.
            presets.setModel(new RawDataCommand(context.getName(), clock, route, presets));
            result = presets;
        } else if (key == ConfigKeys.ALARM_IO_STATE) {
            SlotListPanel state = new SlotListPanel(context, clock, route);
            // The names and states of the alarm inputs are polled every 5 seconds.
            state.setRefreshInterval(5000);
            result = state;
        } else if (key == ConfigKeys.AUX_PORTS) {
            result = new ConfigTable(context, (AuxPortModel) openDefault(ConfigKeys.AUX_PORT_SETTINGS),
                (AlarmPanel) openDefault(ConfigKeys.AUX_PORT_STATUS));
        } else if (key == ConfigKeys.AUX_CONTROLS) {
            // Needs three other keys, so this opens the whole aux port chain, including capacities
            // and modes through AUX_PORT_SETTINGS.
            result = new PortPanel((AuxPortModel) openDefault(ConfigKeys.AUX_PORT_SETTINGS),
                (RPCollection) openDefault(ConfigKeys.AUX_LOOPBACKS), (AlarmPanel) openDefault(ConfigKeys.AUX_PORT_STATUS),
                context);
        } else if (key == ConfigKeys.AUX_PORT_SETTINGS) {
            result = createAuxPorts(context);
        } else if (key == ConfigKeys.TRIBUTARY_PORT) {
            // The circuit ends of the module: its aux ports (read by the circuit screens).
            result = new AuxPortSource(context, (AuxPortModel) openDefault(ConfigKeys.AUX_PORT_SETTINGS));
        } else if (key == ConfigKeys.AUX_CAPACITIES) {
            CapacityTable capacities = new CapacityTable(context);
            capacities.setModel(new AsyncParityBinding(context.getName(), clock, route, capacities));
            result = capacities;
        } else if (key == ConfigKeys.AUX_PORT_MODES) {
            // The ports of this module joined to NCC ports are NMS ports; the store is keyed by the
            // module's context name (slot4...).
            result = new EnumProperty(route.getLocator().getLabel(),
                (PortConfigModel) openCall(ConfigKeys.NCC_PORTS, ProtectionLevel.TERMINAL), context);
        } else if (key == ConfigKeys.AUX_LOOPBACKS) {
            PairSettingList loopbacks = new PairSettingList(context);
            loopbacks.setModel(new AuxLoopbackSetting(context.getName(), clock, route, loopbacks));
            result = loopbacks;
        } else if (key == ConfigKeys.AUX_PORT_STATUS) {
            result = new SubsystemEventIds(context.getName(), (EventObjectSet) openDefault(ConfigKeys.EVENT_OBJECTS),
                (ActivatableView) openDefault(ConfigKeys.ALARM_STATE), codec.isExtended(), context);
        } else if (key == ConfigKeys.COMPONENT_TABLE) {
            ov events = new ov(sink, context);
            // The catalog is built around the event set it is then installed in.
            events.setCatalog(codec.isExtended() ? (RefreshablePanel) new AlarmEventCatalog2(context.getName(), events)
                : new AlarmEventTable(context.getName(), events));
            result = events;
        } else if (key == ConfigKeys.STATUS_SOURCE) {
            result = createStatusSource(context);
        } else if (key == ConfigKeys.EVENT_MONITOR) {
            ScreenLoader severity = new ScreenLoader(clock, route, (ChannelSource) openDefault(ConfigKeys.STATUS_SOURCE),
                new EventOID(codec.isExtended() ? "7.4.1.5" : "7.3.1.5"), context);
            // Uses the same unit as the 5000 above, so this is 4 seconds.
            severity.setRefreshInterval(4000);
            severity.setName(context.getName());
            result = severity;
        } else {
            result = createComponent(key, context);
        }
        return result;
    }

    /** The problems of the module: its alarm events and the state of its plug-in place. */
    private Describable2 createStatusSource(ModuleContext context) {
        // COMPONENT_TABLE is opened before the status page, so the page receives an event set
        // whose catalog is already chosen.
        EvaluatorModel events = (EvaluatorModel) openDefault(ConfigKeys.COMPONENT_TABLE);
        ActivatableView state = (ActivatableView) openDefault(ConfigKeys.ALARM_STATE);
        DeviceRegistry registry = (DeviceRegistry) openCall(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL);
        // Both classes take the same arguments; only the codec flag decides between them.
        if (codec.isExtended())
            return new PortEventPage(context.getName(), events, state, registry, sink.getStyle(), sink, context);
        return new ClockFaultEvents(context.getName(), events, state, registry, sink.getStyle(), sink, context);
    }

    /**
     * The port settings; the async capacities (new ports start on the first) and the port modes are
     * loaded first.
     */
    private Describable2 createAuxPorts(ModuleContext context) {
        // Both are opened before the port model is constructed, because its constructor takes
        // them.
        CapacityTable capacities = (CapacityTable) openDefault(ConfigKeys.AUX_CAPACITIES);
        EnumProperty modes = (EnumProperty) openDefault(ConfigKeys.AUX_PORT_MODES);
        AuxPortModel ports = new AuxPortModel(capacities, modes, context);
        ports.addDependent(capacities);
        ports.addDependent(modes);
        // The command is attached only after both dependents are registered.
        ports.setModel(new AuxiliaryPortSettings(context.getName(), clock, route, ports));
        return ports;
    }

    private Describable2 createAlarmIoConfig(ModuleContext context) {
        // Follows the same order as createAuxPorts: the dependencies are opened first, then the
        // model and its command.
        ItemList2 presets = (ItemList2) openDefault(ConfigKeys.ALARM_IO_PRESETS);
        SlotListPanel state = (SlotListPanel) openDefault(ConfigKeys.ALARM_IO_STATE);
        AlarmIoConfigModel config = new AlarmIoConfigModel(presets, state, context);
        config.setModel(new AlarmSequence(context.getName(), clock, route, config));
        return config;
    }
}
