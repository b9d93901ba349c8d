package unnamed;

/**
 * Creates the models of an auxiliary module (AUX) for each configuration key; keys not listed fall
 * to createComponent.
 */
public final class BranchControlFactory extends ModelFactory {

    public BranchControlFactory(EventSource source, Category category, MonitorHost monitorHost, Address address,
            RingNode node, Registrar registrar) {
        super(source, category, monitorHost, address, node, registrar);
    }

    public final Describable2 start(ConfigKeys key, ModuleContext context) {
        Describable2 result;
        if (key == ConfigKeys.ALARM_IO) {
            result = new ConditionTablePanel((AlarmIoConfigModel) openDefault(ConfigKeys.ALARM_IO_CONFIG),
                (SlotListPanel) openDefault(ConfigKeys.ALARM_IO_STATE), context);
        } else if (key == ConfigKeys.ALARM_IO_CONFIG) {
            result = createAlarmIoConfig(context);
        } else if (key == ConfigKeys.ALARM_IO_PRESETS) {
            ItemList2 presets = new ItemList2(context);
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
            result = new PortPanel((AuxPortModel) openDefault(ConfigKeys.AUX_PORT_SETTINGS),
                (RPCollection) openDefault(ConfigKeys.AUX_LOOPBACKS), (AlarmPanel) openDefault(ConfigKeys.AUX_PORT_STATUS),
                context);
        } else if (key == ConfigKeys.AUX_PORT_SETTINGS) {
            result = createAuxPorts(context);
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
        } else {
            result = createComponent(key, context);
        }
        return result;
    }

    /**
     * The port settings; the async capacities (new ports start on the first) and the port modes are
     * loaded first.
     */
    private Describable2 createAuxPorts(ModuleContext context) {
        CapacityTable capacities = (CapacityTable) openDefault(ConfigKeys.AUX_CAPACITIES);
        EnumProperty modes = (EnumProperty) openDefault(ConfigKeys.AUX_PORT_MODES);
        AuxPortModel ports = new AuxPortModel(capacities, modes, context);
        ports.addDependent(capacities);
        ports.addDependent(modes);
        ports.setModel(new AuxiliaryPortSettings(context.getName(), clock, route, ports));
        return ports;
    }

    private Describable2 createAlarmIoConfig(ModuleContext context) {
        ItemList2 presets = (ItemList2) openDefault(ConfigKeys.ALARM_IO_PRESETS);
        SlotListPanel state = (SlotListPanel) openDefault(ConfigKeys.ALARM_IO_STATE);
        AlarmIoConfigModel config = new AlarmIoConfigModel(presets, state, context);
        config.setModel(new AlarmSequence(context.getName(), clock, route, config));
        return config;
    }
}
