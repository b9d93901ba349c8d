/*
 * Builds the models of one module, one per ConfigKeys key, in start, and hands any key it does not
 * handle to createComponent. Most keys pair a holder object with a reader made from the context
 * name and the inherited clock and route. That reader is then set back as the holder's model. A
 * model that needs another key's model gets it through openDefault, or through openCall at
 * ProtectionLevel.TERMINAL for the terminal's own models, so asking for one key can build a chain
 * of others. The module's ComponentType (sink.getRange()) and codec.isExtended() choose the event
 * catalog and the event prefix.
 */
package unnamed;

import javax.swing.JPanel;

import wmt.common.framework.EventOID;

/**
 * Creates the models of an Ethernet module (DAC ES, DAC GE) for each configuration key; keys not
 * listed fall to createComponent.
 */
public final class RootControlFactory extends ModelFactory {

    public RootControlFactory(EventSource source, Category category, MonitorHost monitorHost, Address address,
            RingNode node, Registrar registrar) {
        super(source, category, monitorHost, address, node, registrar);
    }

    /**
     * Keys are compared by identity, so each ConfigKeys constant selects exactly one branch.
     * Dependencies are resolved while building: for example, CHANNEL_CAPACITY opens
     * CHANNEL_ALLOCATION, which opens CAPACITY_TYPE and CAPACITY_LIMITS, and CAPACITY_TYPE opens
     * CAPACITY_TYPES.
     */
    public final Describable2 start(ConfigKeys key, ModuleContext context) {
        Describable2 result;
        if (key == ConfigKeys.CHANNEL_CAPACITY) {
            result = new ChannelCapacityModel((ChannelAllocator) openDefault(ConfigKeys.CHANNEL_ALLOCATION), context);
        } else if (key == ConfigKeys.CHANNEL_ALLOCATION) {
            result = createChannelAllocation(context);
        } else if (key == ConfigKeys.CAPACITY_TYPE) {
            result = createCapacityType(context);
        } else if (key == ConfigKeys.CAPACITY_TYPES) {
            result = createCapacityTypes(context);
        } else if (key == ConfigKeys.CAPACITY_LIMITS) {
            result = createCapacityLimits(context);
        } else if (key == ConfigKeys.OPERATION_MODE) {
            // The operation mode combines the VLAN port model and the link aggregation group, so
            // both of those keys are built before it.
            result = new CompositeSetting((VlanPortModel) openDefault(ConfigKeys.VLAN_PORTS),
                (LagGroupControl) openDefault(ConfigKeys.LINK_AGGREGATION), context);
        } else if (key == ConfigKeys.VLAN_PORTS) {
            result = createVlanPorts(context);
        } else if (key == ConfigKeys.LINK_AGGREGATION) {
            result = createLinkAggregation(context);
        } else if (key == ConfigKeys.ETHERNET_PORTS) {
            result = new PortTablePanel(context, (PortList) openDefault(ConfigKeys.ETHERNET_STATUS),
                (ConfigurableGrid) openDefault(ConfigKeys.ETHERNET_CONFIG));
        } else if (key == ConfigKeys.ETHERNET_STATUS) {
            EthernetPortStatus status = new EthernetPortStatus(context);
            // The status holder must exist before its reader, because the reader is given the
            // holder. The reader is then installed as the holder's model, the same two-step
            // pattern the create methods below follow.
            status.setModel(new EthernetStatusReader(context.getName(), clock, route, status));
            result = status;
        } else if (key == ConfigKeys.RWPR_BRIDGE) {
            result = createRwprBridge(context);
        } else if (key == ConfigKeys.ETHERNET_CONFIG) {
            result = createEthernetConfig(context);
        } else if (key == ConfigKeys.ETHERNET_OPTIONS) {
            result = createEthernetOptions(context);
        } else if (key == ConfigKeys.VLAN_SETTINGS) {
            result = new VlanPortEditor((ConfigurableGrid) openDefault(ConfigKeys.ETHERNET_CONFIG), context);
        } else if (key == ConfigKeys.MAX_FRAME_SIZE) {
            result = createMaxFrameSize(context);
        } else if (key == ConfigKeys.PACKET_CONFIG) {
            result = createPacketConfig(context);
        } else if (key == ConfigKeys.PRIORITY_MODE) {
            result = createPriorityMode(context);
        } else if (key == ConfigKeys.PRIORITY_SELECTION) {
            result = createPrioritySelection(context);
        } else if (key == ConfigKeys.DIFFSERV_PRIORITY_TABLE) {
            // The two priority tables use the same controller type and differ only in the map key
            // they wrap: DIFFSERV_MAP here, DOT1P_MAP on the next branch.
            result = new VlanTableController((SlotArray) openDefault(ConfigKeys.DIFFSERV_MAP), context);
        } else if (key == ConfigKeys.DOT1P_PRIORITY_TABLE) {
            result = new VlanTableController((SlotArray) openDefault(ConfigKeys.DOT1P_MAP), context);
        } else if (key == ConfigKeys.DIFFSERV_MAP) {
            SlotArray map = new SlotArray(context);
            // Both maps are SlotArray holders; only the reader differs (KX here, PortModeSetting
            // for DOT1P_MAP).
            map.setModel(new KX(context.getName(), clock, route, map));
            result = map;
        } else if (key == ConfigKeys.DOT1P_MAP) {
            SlotArray map = new SlotArray(context);
            map.setModel(new PortModeSetting(context.getName(), clock, route, map));
            result = map;
        } else if (key == ConfigKeys.ETHERNET_HISTORY) {
            result = createEthernetHistory(context);
        } else if (key == ConfigKeys.DEVICE) {
            // DEVICE does not build anything; it returns the factory's own sink.
            result = sink;
        } else if (key == ConfigKeys.PORT_COUNTERS) {
            // The counter poller is addressed as "rmon" under the context and gets the module's
            // ComponentType from sink.getRange(). Its 1500 refresh interval is separate from the
            // 1000 used by the traffic dashboard's poller.
            RmonPoller rmon = new RmonPoller(new NamedAddress(context, "rmon"), clock, route, sink.getRange());
            rmon.setRefreshInterval(1500);
            result = new PortCounterPanel(new PortStatsModel(new NamedAddress(context, "portStats"), rmon), context);
        } else if (key == ConfigKeys.PORT_STATES) {
            // This branch makes its own FlagHolder under the address name "rwprCapability", built
            // the same way as in createRwprBridge. The link status monitor takes it as its RWPR
            // capability flag.
            FlagHolder rwpr = new FlagHolder(new NamedAddress(context, "rwprCapability"));
            rwpr.setModel(new TcCapabilityControl(context.getName(), clock, route, rwpr));
            LinkStatusMonitor states = new LinkStatusMonitor(context, clock, route, rwpr);
            states.setRefreshInterval(1500);
            result = states;
        } else if (key == ConfigKeys.BUNDLE_PANEL) {
            result = createTrafficPanel(context);
        } else if (key == ConfigKeys.CONTENT_PANEL) {
            // The overview's view is not in the sources: nothing puts LinkStatusPanel together with
            // anything, so this dashboard tab shows a blank panel.
            result = new ContentModel(context, new JPanel());
        } else if (key == ConfigKeys.COMPONENT_TABLE) {
            result = createEventTable(context);
        } else if (key == ConfigKeys.STATUS_SOURCE) {
            // The status source needs the event table (COMPONENT_TABLE), the alarm state, and the
            // terminal-level device registry. It also gets the same eventPrefix that EVENT_MONITOR
            // uses, so both work on one event branch.
            result = new ServiceEvents(context.getName(), (EvaluatorModel) openDefault(ConfigKeys.COMPONENT_TABLE),
                (ActivatableView) openDefault(ConfigKeys.ALARM_STATE),
                (DeviceRegistry) openCall(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL), sink.getStyle(),
                eventPrefix(), sink, context);
        } else if (key == ConfigKeys.EVENT_MONITOR) {
            // Opening STATUS_SOURCE here builds the whole chain in the previous branch, including
            // the event table and the device registry.
            ScreenLoader severity = new ScreenLoader(clock, route, (ChannelSource) openDefault(ConfigKeys.STATUS_SOURCE),
                new EventOID(eventPrefix()), context);
            severity.setRefreshInterval(4000);
            severity.setName(context.getName());
            result = severity;
        } else {
            // Every key not matched above goes to createComponent, which may build the other keys
            // that the branches above open.
            result = createComponent(key, context);
        }
        return result;
    }

    /** The detailed dashboard: the traffic charts of a port or channel picked from a list. */
    private Describable2 createTrafficPanel(ModuleContext context) {
        // This poller has its own "trafficRmon" address and a 1000 refresh interval, so it runs
        // apart from the PORT_COUNTERS poller.
        RmonPoller rmon = new RmonPoller(new NamedAddress(context, "trafficRmon"), clock, route, sink.getRange());
        rmon.setRefreshInterval(1000);
        RateHistoryModel statistics = new RateHistoryModel(new NamedAddress(context, "traffic"), rmon);
        ChannelAllocator rates = (ChannelAllocator) openDefault(ConfigKeys.CHANNEL_ALLOCATION);
        EthernetPortStatus ports = (EthernetPortStatus) openDefault(ConfigKeys.ETHERNET_STATUS);
        // The rate history is made dependent on both the channel allocation and the port status.
        // The content model is in turn made dependent on the history, which links the dashboard to
        // all three.
        statistics.addDependent(rates);
        statistics.addDependent(ports);
        ContentModel content = new ContentModel(context, new TrafficPanel(rates, ports, statistics));
        content.addDependent(statistics);
        return content;
    }

    /** The events of the module: the DAC GE catalog, or the DAC ES one of the terminal's profile. */
    private Describable2 createEventTable(ModuleContext context) {
        ov events = new ov(sink, context);
        // The test order matches eventPrefix: DAC_GE first, then codec.isExtended(). This keeps
        // the catalog and the prefix in step. The cast to RefreshablePanel gives the conditional
        // expression one common type for its two branches.
        if (sink.getRange() == ComponentType.DAC_GE)
            events.setCatalog(new AlarmCatalog2(context.getName(), events));
        else
            events.setCatalog(codec.isExtended() ? (RefreshablePanel) new EthernetEventCatalog(context.getName(), events)
                : new AlarmEventCatalog(context.getName(), events));
        return events;
    }

    /** The event branch of the module, as its catalog numbers it. */
    private String eventPrefix() {
        // There are three results: one for DAC_GE, and for any other type one of two, chosen by
        // codec.isExtended().
        if (sink.getRange() == ComponentType.DAC_GE)
            return "7.3.1.12";
        return codec.isExtended() ? "7.4.1.7" : "7.3.1.7";
    }

    /** The quarter-hour and daily Ethernet history of the ports, with the terminal's events. */
    private Describable2 createEthernetHistory(ModuleContext context) {
        // These three terminal-level models (time source, alarm log, history reset panel) are
        // opened once and shared by the quarter-hour and daily models below.
        DetailedSource time = (DetailedSource) openCall(ConfigKeys.DETAILED_SOURCE, ProtectionLevel.TERMINAL);
        AlarmLog log = (AlarmLog) openCall(ConfigKeys.ALARM_LOG, ProtectionLevel.TERMINAL);
        HistoryPanel reset = (HistoryPanel) openCall(ConfigKeys.HISTORY, ProtectionLevel.TERMINAL);
        // Each period has its own last-change IndexMonitor, with a distinct address and AlarmKind,
        // and starts from MultiPartValue(0).
        IndexMonitor qHour = new IndexMonitor(new NamedAddress(context, "qHourIndex"), clock, route, new AttributeDefinition(
            "Ethernet QHour Last Change Index", AlarmKind.ETH_QHOUR_LAST_CHANGE_INDEX, new MultiPartValue(0)));
        IndexMonitor day = new IndexMonitor(new NamedAddress(context, "dayIndex"), clock, route, new AttributeDefinition(
            "Ethernet Daily Last Change Index", AlarmKind.ETH_DAILY_LAST_CHANGE_INDEX, new MultiPartValue(0)));
        // The two periods differ in address names, index monitor, the boolean given to
        // EthernetStatistics (false for quarter-hour, true for daily), and the count given to
        // PeriodicStatsModel (672 against 30).
        return new EthernetHistory(context,
            new PeriodicStatsModel(new NamedAddress(context, "qHour"), new EthernetStatistics(new NamedAddress(context,
                "qHourTable"), clock, route, time, qHour, false), 672, log, reset),
            new PeriodicStatsModel(new NamedAddress(context, "day"), new EthernetStatistics(new NamedAddress(context,
                "dayTable"), clock, route, time, day, true), 30, log, reset));
    }

    /**
     * The channel sizes split the capacity of the selected type between the two channels, within
     * the limits the terminal reports.
     */
    private Describable2 createChannelAllocation(ModuleContext context) {
        // The selected type and the limits are opened first because the allocator's constructor
        // takes both.
        SelectableChoice type = (SelectableChoice) openDefault(ConfigKeys.CAPACITY_TYPE);
        CapacityLimits limits = (CapacityLimits) openDefault(ConfigKeys.CAPACITY_LIMITS);
        ChannelAllocator allocator = new ChannelAllocator(context, type, limits);
        allocator.setModel(new CapacityChannel(context.getName(), clock, route, allocator));
        return allocator;
    }

    private Describable2 createCapacityType(ModuleContext context) {
        // The capacity type choice is built over the CAPACITY_TYPES list, so that list is opened
        // before the choice gets its reader.
        SelectableChoice choice = new SelectableChoice((ComponentList) openDefault(ConfigKeys.CAPACITY_TYPES), context);
        choice.setModel(new EthernetCapacityProperty(context.getName(), clock, route, choice));
        return choice;
    }

    private Describable2 createCapacityTypes(ModuleContext context) {
        ComponentList types = new ComponentList(context);
        types.setModel(new ByteStreamProcessor(context.getName(), clock, route, types));
        return types;
    }

    private Describable2 createCapacityLimits(ModuleContext context) {
        CapacityLimits limits = new CapacityLimits(context);
        limits.setModel(new CapacityLimitsCommand(context.getName(), clock, route, limits));
        return limits;
    }

    private Describable2 createVlanPorts(ModuleContext context) {
        VlanPortModel ports = new VlanPortModel(context);
        ports.setModel(new ModeOfOperationTask(context.getName(), clock, route, ports));
        return ports;
    }

    private Describable2 createLinkAggregation(ModuleContext context) {
        LagGroupControl group = new LagGroupControl(context);
        group.setModel(new LinkAggGroupConfig(context.getName(), clock, route, group));
        return group;
    }

    /**
     * The RWPR table of the ports and channels, the bridge priority and the bridge id; they are
     * read only while the module's TC capability (RWPR) is on.
     */
    private Describable2 createRwprBridge(ModuleContext context) {
        // The bridge makes its own RWPR flag. It is shared by the port table, the channel device,
        // the bridge priority setting, the bridge id panel and the controller.
        FlagHolder rwpr = new FlagHolder(new NamedAddress(context, "rwprCapability"));
        rwpr.setModel(new TcCapabilityControl(context.getName(), clock, route, rwpr));
        CompositeSetting mode = (CompositeSetting) openDefault(ConfigKeys.OPERATION_MODE);
        SlotContainer capacity = (SlotContainer) openDefault(ConfigKeys.CHANNEL_ALLOCATION);
        RwprPortTable ports = new RwprPortTable(new NamedAddress(context, "rwprPorts"), rwpr, mode);
        ports.setModel(new RwprPortHandler(context.getName(), clock, route, ports));
        EthernetDevice channels = new EthernetDevice(new NamedAddress(context, "rwprChannels"), rwpr, mode, capacity);
        // The two transport channels C1 and C2 are created with false, while RwprPortTable creates
        // its four port rows with true.
        channels.setChannels(new RwprPortState[] {new RwprPortState("C1", false), new RwprPortState("C2", false)});
        return new RwprTableController(context, ports, channels,
            new PortSetting(new NamedAddress(context, "rwprBridgePriority"), rwpr), rwpr,
            (ConfigurableGrid) openDefault(ConfigKeys.ETHERNET_CONFIG), (PortList) openDefault(ConfigKeys.ETHERNET_STATUS),
            mode, capacity, new SettingsPanel2(new NamedAddress(context, "bridgeId"), clock, route, rwpr));
    }

    private Describable2 createEthernetConfig(ModuleContext context) {
        // The port grid takes the ETHERNET_OPTIONS model in its constructor, so the options are
        // built before the grid. VLAN_SETTINGS and ETHERNET_PORTS open this grid in turn.
        ConfigurableGrid ports = new ConfigurableGrid(context, (TribModeState) openDefault(ConfigKeys.ETHERNET_OPTIONS));
        ports.setModel(new EthernetPortSettings(context.getName(), clock, route, ports));
        return ports;
    }

    private Describable2 createEthernetOptions(ModuleContext context) {
        TribModeState options = new TribModeState(context);
        options.setModel(new LinkAggregationOptions(context.getName(), clock, route, options));
        return options;
    }

    private Describable2 createMaxFrameSize(ModuleContext context) {
        // The frame size model is built over the packet configuration, so PACKET_CONFIG is opened
        // first.
        PortRangeModel frameSize = new PortRangeModel((PacketConfig) openDefault(ConfigKeys.PACKET_CONFIG), context);
        frameSize.setModel(new EthernetPacketSizeCommand(context.getName(), clock, route, frameSize));
        return frameSize;
    }

    private Describable2 createPacketConfig(ModuleContext context) {
        PacketConfig config = new PacketConfig(context);
        config.setModel(new MaxPacketSizeState(context.getName(), clock, route, config));
        return config;
    }

    /** The port priority mode is also the priority mode of both transport channels. */
    private Describable2 createPriorityMode(ModuleContext context) {
        // The priority mode selector wraps the PRIORITY_SELECTION model, which is opened before
        // the selector gets its reader.
        PortSelector mode = new PortSelector((ItemSelection) openDefault(ConfigKeys.PRIORITY_SELECTION), context);
        mode.setModel(new EthernetChannelPriority(context.getName(), clock, route, mode));
        return mode;
    }

    private Describable2 createPrioritySelection(ModuleContext context) {
        ItemSelection selection = new ItemSelection(context);
        selection.setModel(new EthernetPriorityModeCommand(context.getName(), clock, route, selection));
        return selection;
    }
}
