/*
 * Builds the models of the terminal from a ConfigKeys key. start tests the key by identity against
 * a chain of constants, and no key is tested twice, so the order of the tests does not change the
 * result. Many models are built from the models opened for other keys through openDefault, so
 * opening one key may open a chain of others first; several keys are answered with another key's
 * model instead of a new one. The create helpers mostly build a model, attach a reader or writer
 * built from the inherited clock and route with setModel, or set a polling interval in
 * milliseconds.
 */
package unnamed;

/**
 * Builds the models of the terminal itself (the root container of a ComponentModelManager), one
 * per key. The terminal type (the category) and the formatter of component names come from
 * ComponentFactory7.
 */
public final class TargetControlFactory extends CallFactory {
    /**
     * Used only when the data source and the logical model are built, by PlugInApplicationTask and
     * the logical model's ComponentFactory.
     */
    private final ValueFormatter names;

    public TargetControlFactory(EventSource root, Category category, ValueFormatter names,
            MonitorHost host, Address address, Registrar registrar) {
        super(root, category, host, address, null, registrar);
        // A null formatter is rejected here, not later when the data source or logical model is
        // first built.
        Preconditions.checkNotNull(names);
        this.names = names;
    }

    /** Null for a key the terminal has no model for. */
    public final Describable2 start(ConfigKeys key, ModuleContext context) {
        // LOGIN_STATUS, SECURITY_STATE and PASSWORDS each build their own RadioDataHandler from
        // clock and route; none of them is shared.
        if (key == ConfigKeys.LOGIN_STATUS)
            return new LoginSession(new RadioDataHandler(clock, route), context);
        if (key == ConfigKeys.SECURITY_STATE)
            return createSecurityState(context);
        if (key == ConfigKeys.DATA_SOURCE)
            return createDataSource(context);
        if (key == ConfigKeys.LOGICAL_MODEL)
            return createLogicalModel(context);
        if (key == ConfigKeys.STATUS_MODEL)
            return new ConnectionMonitor(clock, context);
        // Both parent keys call createParent, so each builds its own ParentedComponent, starting
        // from the same address.
        if (key == ConfigKeys.ORIGINAL_PARENT || key == ConfigKeys.MODIFIED_PARENT)
            return createParent(context);
        // This factory does not build the mode source; the manager's component factory does, and
        // its result is cast here.
        if (key == ConfigKeys.MODE_SOURCE)
            return (Describable2) manager().componentFactory.createView(clock, route);
        if (key == ConfigKeys.DEVICE_REGISTRY)
            return new PlugInRegistry(context, (DataSource2) openDefault(ConfigKeys.DATA_SOURCE));
        // RULES, like STATUS_PROVIDER below, is answered with the model opened for
        // DEVICE_REGISTRY, which itself opens DATA_SOURCE.
        if (key == ConfigKeys.RULES)
            return openDefault(ConfigKeys.DEVICE_REGISTRY);
        // LABELS opens DEVICE_REGISTRY, DATA_SOURCE and SITE_INFO, so all three are built first
        // when missing.
        if (key == ConfigKeys.LABELS)
            return new CompositeNameSource(context, (PropertyStore) openDefault(ConfigKeys.DEVICE_REGISTRY),
                (PropertyStore) openDefault(ConfigKeys.DATA_SOURCE), (SiteInfo) openDefault(ConfigKeys.SITE_INFO));
        // Both route listener keys are answered with the LABELS model.
        if (key == ConfigKeys.ROUTE_LISTENER || key == ConfigKeys.SECONDARY_ROUTE_LISTENER)
            return openDefault(ConfigKeys.LABELS);
        if (key == ConfigKeys.REMOTE_LAUNCH_MENU)
            return new RemoteLaunchMenu(context);
        // The UnexpectedPlugIns object is built new for each slots group, not opened by a key.
        if (key == ConfigKeys.SLOTS_GROUP)
            return new SlotsGroup(context, (LogicalComponentModel) openDefault(ConfigKeys.LOGICAL_MODEL),
                new UnexpectedPlugIns(context, (DataSource2) openDefault(ConfigKeys.DATA_SOURCE)),
                (PropertyStore) openDefault(ConfigKeys.LABELS));
        if (key == ConfigKeys.SEVERITY_TABLE)
            return new SeverityTable(context, (LogicalComponentModel) openDefault(ConfigKeys.LOGICAL_MODEL), manager());
        if (key == ConfigKeys.STATUS_PROVIDER)
            return openDefault(ConfigKeys.DEVICE_REGISTRY);
        if (key == ConfigKeys.STATUS_INFO)
            return new StatusInfo(context, (DataSource2) openDefault(ConfigKeys.DATA_SOURCE),
                (StatusProvider) openDefault(ConfigKeys.STATUS_PROVIDER));
        // MODULE_SET and SLOT_MODEL below are aliases of STATUS_INFO and DATA_SOURCE.
        if (key == ConfigKeys.MODULE_SET)
            return openDefault(ConfigKeys.STATUS_INFO);
        if (key == ConfigKeys.SLOT_MODEL)
            return openDefault(ConfigKeys.DATA_SOURCE);
        // Opening CIRCUIT_TABLE opens LOGICAL_MODEL as well, so the logical model is ready by the
        // time the bundle manager receives it.
        if (key == ConfigKeys.BUNDLE_MANAGER)
            return new BundleManager(context, (CounterSource) openDefault(ConfigKeys.CIRCUIT_TABLE),
                (LogicalComponentModel) openDefault(ConfigKeys.LOGICAL_MODEL), manager());
        if (key == ConfigKeys.BUS_LOOPBACK)
            return createBusLoopback(context);
        // Opening BUS_LOOPBACK first opens CIRCUIT_UNITS, which in turn opens the circuit table,
        // circuit type, item container and circuit details.
        if (key == ConfigKeys.CIRCUIT_LOOPBACKS)
            return new LoopbackTablePanel((TextValueItem) openDefault(ConfigKeys.BUS_LOOPBACK),
                (CounterSource) openDefault(ConfigKeys.CIRCUIT_TABLE), context);
        // The interface list gets null as its second argument, and only the logical model.
        if (key == ConfigKeys.INTERFACE_LIST)
            return new InterfaceList(context, null, (LogicalComponentModel) openDefault(ConfigKeys.LOGICAL_MODEL));
        if (key == ConfigKeys.ROUTE_TABLE)
            return createRouteTable(context);
        if (key == ConfigKeys.XP4_MTU)
            return createXp4Mtu(context);
        // routeTable opens ROUTE_TABLE, which opens INTERFACE_LIST and through it LOGICAL_MODEL.
        if (key == ConfigKeys.ADDRESSING)
            return new AddressingModel(context, routeTable(), (EnabledFlag) openDefault(ConfigKeys.XP4_MTU));
        if (key == ConfigKeys.DHCP_SETTINGS)
            return createDhcp(context);
        // ADDRESSING, ROUTE_MONITOR, DEFAULT_GATEWAY and DHCP_SETTINGS all read the one route
        // table model returned by routeTable.
        if (key == ConfigKeys.ROUTE_MONITOR)
            return new RouteMonitor(context, routeTable(), clock, route);
        // Static routes open ROUTE_MONITOR and ADDRESSING, both of which read the route table.
        if (key == ConfigKeys.STATIC_ROUTES)
            return new RouteTableController(context, (RouteMonitor) openDefault(ConfigKeys.ROUTE_MONITOR),
                (AddressingModel) openDefault(ConfigKeys.ADDRESSING));
        if (key == ConfigKeys.DEFAULT_GATEWAY)
            return new DefaultGatewayModel(context, (RouteMonitor) openDefault(ConfigKeys.ROUTE_MONITOR), routeTable());
        if (key == ConfigKeys.TRAP_TARGETS)
            return createTrapTargets(context);
        if (key == ConfigKeys.TRAP_DESTINATIONS)
            return new TrapDestinationPanel2((TrapTargetList) openDefault(ConfigKeys.TRAP_TARGETS), context);
        if (key == ConfigKeys.CLOCK_SOURCE)
            return createClock(context);
        // DETAILED_SOURCE is answered with the CLOCK_SOURCE model, which is polled every second.
        if (key == ConfigKeys.DETAILED_SOURCE)
            return openDefault(ConfigKeys.CLOCK_SOURCE);
        if (key == ConfigKeys.TIME_CONFIG)
            return createTimeConfig(context);
        if (key == ConfigKeys.MODE_CONFIG)
            return createNtpStatus(context);
        if (key == ConfigKeys.NTP_SERVERS)
            return createNtpServers(context);
        // NTP_CONFIG opens NTP_SERVERS, which opens MODE_CONFIG, the NTP status polled every two
        // seconds.
        if (key == ConfigKeys.NTP_CONFIG)
            return new IpAddressTablePanel(context, (ObjectList) openDefault(ConfigKeys.NTP_SERVERS));
        // Combines the login session and the security state models.
        if (key == ConfigKeys.AUTO_UPDATE)
            return new StateConditionChecker((LoginSession) openDefault(ConfigKeys.LOGIN_STATUS),
                (AuthKeyState) openDefault(ConfigKeys.SECURITY_STATE), context);
        if (key == ConfigKeys.SITE_INFO)
            return createSiteInfo(context);
        if (key == ConfigKeys.SUPPORT_TEXT)
            return createSiteSettings(context);
        if (key == ConfigKeys.PASSWORDS)
            return new FramedDataHandler(new RadioDataHandler(clock, route), context);
        if (key == ConfigKeys.LICENSE_STATUS)
            return createLicenseStatus(context);
        if (key == ConfigKeys.LICENSE_CAPACITY)
            return createLicenseCapacity(context);
        if (key == ConfigKeys.ITEM_CONTAINER)
            return createItemContainer(context);
        if (key == ConfigKeys.LICENSE)
            return createLicense(context);
        // Both licence views open LICENSE, which opens the licence status, capacity and item
        // container models.
        if (key == ConfigKeys.LICENSE_TABLE)
            return new ReportTablePanel(context, (RangeSelectionModel) openDefault(ConfigKeys.LICENSE),
                (ItemContainer) openDefault(ConfigKeys.ITEM_CONTAINER));
        if (key == ConfigKeys.LICENSE_FILES)
            return new LicenceFileBrowser(context, (RangeSelectionModel) openDefault(ConfigKeys.LICENSE));
        if (key == ConfigKeys.COMPONENT_TABLE)
            return createEventTable(context);
        if (key == ConfigKeys.ALARM_USAGE)
            return createAlarmUsage(context);
        // EVENT_OBJECTS joins the terminal's alarm table and the alarm usage.
        if (key == ConfigKeys.EVENT_OBJECTS)
            return new EventObjectSet((ov) openDefault(ConfigKeys.COMPONENT_TABLE),
                (AlarmUsageState) openDefault(ConfigKeys.ALARM_USAGE), context);
        if (key == ConfigKeys.ALARM_STATE)
            return createAlarmState(context);
        if (key == ConfigKeys.CHECKABLE_TREE)
            return new CheckableTree((EventObjectSet) openDefault(ConfigKeys.EVENT_OBJECTS),
                (ActivatableView) openDefault(ConfigKeys.ALARM_STATE), context);
        if (key == ConfigKeys.ALARM_ACTIONS)
            return createAlarmActions(context);
        // Opening ALARM_ACTIONS and CHECKABLE_TREE both reach EVENT_OBJECTS; the action model also
        // takes the clock's monitor.
        if (key == ConfigKeys.ALARM_ACTION)
            return new AlarmActionModel(context, (Slot) openDefault(ConfigKeys.ALARM_ACTIONS),
                (CheckableTree) openDefault(ConfigKeys.CHECKABLE_TREE), clock.getMonitor());
        if (key == ConfigKeys.EVENT_LOG)
            return createEventLog(context);
        // The alarm log reads the device registry, the event log and the labels.
        if (key == ConfigKeys.ALARM_LOG)
            return new AlarmLog(context, (DeviceRegistry) openDefault(ConfigKeys.DEVICE_REGISTRY),
                (EventOidEditor) openDefault(ConfigKeys.EVENT_LOG), (PropertyStore) openDefault(ConfigKeys.LABELS));
        if (key == ConfigKeys.HISTORY_STORE)
            return createHistoryStore(context);
        if (key == ConfigKeys.HISTORY)
            return new HistoryPanel(context, (KeyValueStore) openDefault(ConfigKeys.HISTORY_STORE),
                (DeviceSettings) openDefault(ConfigKeys.TIME_CONFIG));
        // The event browser opens the alarm log and history panel, which open their own stores,
        // plus the site info and the manager.
        if (key == ConfigKeys.EVENT_BROWSER)
            return new EventBrowserPanel(context, (AlarmLog) openDefault(ConfigKeys.ALARM_LOG),
                (HistoryPanel) openDefault(ConfigKeys.HISTORY), (SiteInfo) openDefault(ConfigKeys.SITE_INFO), manager());
        if (key == ConfigKeys.TERMINAL_VERSION)
            return createVersions(context);
        if (key == ConfigKeys.SOFTWARE_STATUS)
            return createSoftwareStatus(context);
        if (key == ConfigKeys.SOFTWARE_SESSION)
            return new LoadSession(clock, route, context);
        // The loader works with the load session and the software status, which is polled every
        // second.
        if (key == ConfigKeys.SOFTWARE_LOADER)
            return new FtpSoftwareLoader(manager(), (LoadSession) openDefault(ConfigKeys.SOFTWARE_SESSION),
                (ComponentStatusModel) openDefault(ConfigKeys.SOFTWARE_STATUS), context);
        // The report gets a ReportSource, so it can fetch a fresh ReportFetcher per report.
        if (key == ConfigKeys.AS_BUILT_CSV)
            return new AsBuiltReport(new ReportSource(), manager(), context);
        // The tab set holds one panel: the AS_BUILT_CSV model.
        if (key == ConfigKeys.AS_BUILT_REPORT)
            return new ReportTabSet(context, new SettingsPanel[] { (SettingsPanel) openDefault(ConfigKeys.AS_BUILT_CSV) });
        // The PortVlanState here is built new, with its own RadioDataHandler, and opens
        // AUTO_UPDATE.
        if (key == ConfigKeys.MODULE_RESET)
            return new KT((DataSource2) openDefault(ConfigKeys.DATA_SOURCE), (SettingsPanel) openDefault(ConfigKeys.AS_BUILT_CSV),
                new PortVlanState(new RadioDataHandler(clock, route), (StateConditionChecker) openDefault(ConfigKeys.AUTO_UPDATE), context),
                context);
        if (key == ConfigKeys.PROTECTION_TABLE)
            return createProtectionTable(context);
        // Protection config opens PROTECTION_TABLE, which opens DATA_SOURCE and MODE_SOURCE.
        if (key == ConfigKeys.PROTECTION_CONFIG)
            return new ProtectionConfig(context, (ProtectionTable) openDefault(ConfigKeys.PROTECTION_TABLE),
                (LogicalComponentModel) openDefault(ConfigKeys.LOGICAL_MODEL), manager());
        if (key == ConfigKeys.REDUNDANCY)
            return createRedundancy(context);
        if (key == ConfigKeys.CIRCUIT_TABLE)
            return createCircuitTable(context);
        if (key == ConfigKeys.CIRCUIT_TYPE)
            return createCircuitType(context);
        if (key == ConfigKeys.CIRCUIT_DETAILS)
            return new ConnectionManager3((CounterSource) openDefault(ConfigKeys.CIRCUIT_TABLE), context);
        // CIRCUIT_UNITS and AUX_CIRCUIT_UNITS differ only in the channel type passed on.
        if (key == ConfigKeys.CIRCUIT_UNITS)
            return createCircuitUnits(context, ChannelType.TRIBUTARY);
        if (key == ConfigKeys.AUX_CIRCUIT_UNITS)
            return createCircuitUnits(context, ChannelType.AUXILIARY);
        // NCC ports open the circuit table, the mode source and the data source.
        if (key == ConfigKeys.NCC_PORTS)
            return new PortConfigModel((CounterSource) openDefault(ConfigKeys.CIRCUIT_TABLE),
                (ModeSource) openDefault(ConfigKeys.MODE_SOURCE), (DataSource2) openDefault(ConfigKeys.DATA_SOURCE), context);
        // Any key not tested above gets null, COMPONENT_MODEL among them, although manager() opens
        // that key.
        return null;
    }

    /** The protection pairs of the terminal, read and written row by row. */
    private Describable2 createProtectionTable(ModuleContext context) {
        ProtectionTable table = new ProtectionTable(context, (DataSource2) openDefault(ConfigKeys.DATA_SOURCE),
            (ModeSource) openDefault(ConfigKeys.MODE_SOURCE));
        // The table is built before its reader because the reader takes the table as an argument;
        // setModel then links them. Most helpers below follow the same order.
        table.setModel(new ProtectionPairs(context.getName(), clock, route, table));
        return table;
    }

    /** The unit protection of the terminal: its role, its type and the addresses of the two units. */
    private Describable2 createRedundancy(ModuleContext context) {
        // The unit addresses panel gets its own reader before the redundancy panel takes it.
        PairedValuePanel units = new PairedValuePanel(new NamedAddress(context, "UnitAddresses"));
        units.setModel(new PairedValuePanel.Reader(context.getName(), clock, route, units));
        RedundancyPanel unit = new RedundancyPanel(context, clock, (ProtectionTable) openDefault(ConfigKeys.PROTECTION_TABLE),
            units, (ModeSource) openDefault(ConfigKeys.MODE_SOURCE));
        // The redundancy panel's reader is attached after the panel is built with the protection
        // table, the units panel and the mode source.
        unit.setModel(new ProtectionModeItem(context.getName(), clock, route, unit));
        return unit;
    }

    /** The circuits between the modules' ports, read and written row by row. */
    private Describable2 createCircuitTable(ModuleContext context) {
        CounterSource table = new CounterSource(context, (LogicalComponentModel) openDefault(ConfigKeys.LOGICAL_MODEL));
        table.setModel(new CircuitConnection(context.getName(), clock, route, table));
        return table;
    }

    private Describable2 createCircuitType(ModuleContext context) {
        BusCircuitTypeHolder type = new BusCircuitTypeHolder(context);
        // The circuit type holder is read and written through its nested Reader.
        type.setModel(new BusCircuitTypeHolder.Reader(context.getName(), clock, route, type));
        return type;
    }

    /** The circuit ends (units) of one channel type, with the circuit tree of the one selected. */
    private Describable2 createCircuitUnits(ModuleContext context, ChannelType type) {
        // Opened once and passed as two of UnitTableModel's arguments.
        BusCircuitTypeHolder bus = (BusCircuitTypeHolder) openDefault(ConfigKeys.CIRCUIT_TYPE);
        return new UnitTableModel((LogicalComponentModel) openDefault(ConfigKeys.LOGICAL_MODEL),
            (CounterSource) openDefault(ConfigKeys.CIRCUIT_TABLE), bus, (ItemContainer) openDefault(ConfigKeys.ITEM_CONTAINER),
            (ConnectionManager3) openDefault(ConfigKeys.CIRCUIT_DETAILS), bus, manager(), type, context);
    }

    /** The software versions of the modules, read every 5 s. */
    private Describable2 createVersions(ModuleContext context) {
        ComponentDataModel versions = new ComponentDataModel(context, clock, route, (DataSource2) openDefault(ConfigKeys.DATA_SOURCE));
        // Intervals are in milliseconds, as the 1000 for one second and 4000 for four seconds in
        // the helpers below show.
        versions.setRefreshInterval(5000);
        return versions;
    }

    /** The software load state of the modules, read every second. */
    private Describable2 createSoftwareStatus(ModuleContext context) {
        ComponentStatusModel status = new ComponentStatusModel(context, clock, route, (DataSource2) openDefault(ConfigKeys.DATA_SOURCE));
        status.setRefreshInterval(1000);
        return status;
    }

    /** A new fetcher for each report, since a fetch thread runs once. */
    private static final class ReportSource implements ScreenSource {
        public ReportFetcher getScreen() {
            return new ReportFetcher();
        }
    }

    private Describable2 createBusLoopback(ModuleContext context) {
        TextValueItem loopback = new TextValueItem(context);
        // Read after the circuits and their ends (the modules' ports, read by the units model): the
        // loopbacks' model drops an active loopback whose circuit it cannot find yet.
        loopback.addDependent((DataElement) openDefault(ConfigKeys.CIRCUIT_UNITS));
        // The reader is attached after the dependent is registered, so the loopback model already
        // knows the units model when its reader is set.
        loopback.setModel(new BusLoopbackSetting(context.getName(), clock, route, loopback));
        return loopback;
    }

    private Describable2 createSecurityState(ModuleContext context) {
        AuthKeyState state = new AuthKeyState(new RadioDataHandler(clock, route), context);
        state.setModel(new AuthKeyModule(context.getName(), clock, route, state));
        return state;
    }

    private Describable2 createDataSource(ModuleContext context) {
        PlugInComponents components = new PlugInComponents(context, codec);
        // The data source's reader gets the name formatter held by this factory.
        components.setModel(new PlugInApplicationTask(context.getName(), clock, route, components, names));
        return components;
    }

    /** The nodes are built by the factory of the manager, in the root container. */
    private Describable2 createLogicalModel(ModuleContext context) {
        DataSource2 source = (DataSource2) openDefault(ConfigKeys.DATA_SOURCE);
        // The data source fills two of ComponentFactory's arguments; the manager's component
        // factory and the transport are passed along.
        ComponentFactory builder = new ComponentFactory(names, source, source, clock,
            manager().componentFactory, transport);
        return new LogicalComponentModel(context, source, builder);
    }

    /** The terminal's address, until a change of it is sent. */
    private Describable2 createParent(ModuleContext context) {
        ParentedComponent parent = new ParentedComponent(context);
        // The starting parent is the clock's monitor.
        parent.setParent(clock.getMonitor());
        return parent;
    }

    /**
     * Shorthand for the model opened for ROUTE_TABLE.
     */
    private InterfaceTable routeTable() {
        return (InterfaceTable) openDefault(ConfigKeys.ROUTE_TABLE);
    }

    private Describable2 createRouteTable(ModuleContext context) {
        InterfaceTable table = new InterfaceTable(context, (InterfaceList) openDefault(ConfigKeys.INTERFACE_LIST));
        table.setModel(new IpInterfaceTable(context.getName(), clock, route, table));
        return table;
    }

    private Describable2 createXp4Mtu(ModuleContext context) {
        EnabledFlag flag = new EnabledFlag(context);
        flag.setModel(new MtuCommand(context.getName(), clock, route, flag));
        return flag;
    }

    private Describable2 createDhcp(ModuleContext context) {
        // Unlike the other readers here, this one is given the model's group field rather than the
        // model itself.
        Pk dhcp = new Pk(context, routeTable());
        dhcp.setModel(new Pt(context.getName(), clock, route, dhcp.group));
        return dhcp;
    }

    private Describable2 createTrapTargets(ModuleContext context) {
        TrapTargetList targets = new TrapTargetList(context);
        targets.setModel(new TrapDestinationRow(context.getName(), clock, route, targets));
        return targets;
    }

    /** The terminal's clock, read every second. */
    private Describable2 createClock(ModuleContext context) {
        TimeModel clockModel = new TimeModel(clock, route, context);
        clockModel.setRefreshInterval(1000);
        return clockModel;
    }

    private Describable2 createTimeConfig(ModuleContext context) {
        // The time settings read the CLOCK_SOURCE model.
        TimeZoneModel settings = new TimeZoneModel((DetailedSource) openDefault(ConfigKeys.CLOCK_SOURCE), context);
        settings.setModel(new DateTimeCommand(context.getName(), clock, route, settings));
        return settings;
    }

    /** The NTP update status, read every two seconds. */
    private Describable2 createNtpStatus(ModuleContext context) {
        ConfigPanel status = new ConfigPanel(context, clock, route);
        status.setRefreshInterval(2000);
        return status;
    }

    private Describable2 createNtpServers(ModuleContext context) {
        // The server list is tied to the NTP status opened for MODE_CONFIG.
        ObjectList servers = new ObjectList(context, (ConfigPanel) openDefault(ConfigKeys.MODE_CONFIG));
        servers.setModel(new NtpServerCommand(context.getName(), clock, route, servers));
        return servers;
    }

    /** The terminal and site names. */
    private Describable2 createSiteInfo(ModuleContext context) {
        SiteInfo site = new SiteInfo(context);
        site.setModel(new RecordEditor(context.getName(), clock, route, site));
        return site;
    }

    /** The site contact, grid and user notes. */
    private Describable2 createSiteSettings(ModuleContext context) {
        SiteSettings settings = new SiteSettings(context);
        settings.setModel(new PortInfoRecord(context.getName(), clock, route, settings));
        return settings;
    }

    /** The licence name and status, polled every 5 s. */
    private Describable2 createLicenseStatus(ModuleContext context) {
        AlarmSource status = new AlarmSource(context, clock, route);
        status.setRefreshInterval(5000);
        return status;
    }

    /** The licensed capacities, a table walked every 5 s. */
    private Describable2 createLicenseCapacity(ModuleContext context) {
        TypedEntryList capacities = new TypedEntryList(context, clock, route);
        capacities.setRefreshInterval(5000);
        return capacities;
    }

    /** The capacities the RAC plug-ins use, a table walked every 5 s. */
    private Describable2 createItemContainer(ModuleContext context) {
        ChannelRecordSet channels = new ChannelRecordSet(clock, route, (DataSource2) openDefault(ConfigKeys.DATA_SOURCE), context);
        channels.setRefreshInterval(5000);
        return channels;
    }

    /** The licence of the terminal; a licence file chosen is written on Send. */
    private Describable2 createLicense(ModuleContext context) {
        // The licence needs its status, its capacities and the plug-ins' capacities, each opened
        // by key.
        RangeSelectionModel license = new RangeSelectionModel(context, (AlarmSource) openDefault(ConfigKeys.LICENSE_STATUS),
            (TypedEntryList) openDefault(ConfigKeys.LICENSE_CAPACITY), (ItemContainer) openDefault(ConfigKeys.ITEM_CONTAINER));
        license.setModel(new PlugInOidSender(context.getName(), clock, route, license));
        return license;
    }

    /** The terminal's own alarms (its NCC's, as ComponentFactory4 lists them): the indoor units' or the node units'. */
    private Describable2 createEventTable(ModuleContext context) {
        ov events = new ov(null, context);
        // The codec decides the catalog: extended gives IduAlarmCatalog, otherwise EventCatalog2;
        // the cast gives the conditional one common type.
        events.setCatalog(codec.isExtended() ? (RefreshablePanel) new IduAlarmCatalog(context.getName(), events)
            : new EventCatalog2(context.getName(), events));
        return events;
    }

    private Describable2 createAlarmUsage(ModuleContext context) {
        // Built with null as its first argument, as are the alarm table and alarm state models.
        AlarmUsageState usage = new AlarmUsageState(null, context);
        usage.setModel(new AlarmUsedHandler(context.getName(), clock, route, usage));
        return usage;
    }

    /** The terminal's alarm states, read every 4 s while shown. */
    private Describable2 createAlarmState(ModuleContext context) {
        AlarmStateComponent state = new AlarmStateComponent(clock, route, null, context);
        state.setRefreshInterval(4000);
        return state;
    }

    private Describable2 createAlarmActions(ModuleContext context) {
        // The alarm actions are built over the alarm objects opened for EVENT_OBJECTS.
        Slot actions = new Slot((EventObjectSet) openDefault(ConfigKeys.EVENT_OBJECTS), context);
        actions.setModel(new AlarmActionTable(context.getName(), clock, route, actions));
        return actions;
    }

    private Describable2 createEventLog(ModuleContext context) {
        EventOidEditor log = new EventOidEditor(context);
        log.setModel(new EventLogTable(context.getName(), clock, route, log));
        return log;
    }

    /** The data kept in the terminal for this program, such as the history reset date. */
    private Describable2 createHistoryStore(ModuleContext context) {
        KeyValueStore store = new KeyValueStore(context);
        store.setModel(new KeyValueTable(context.getName(), clock, route, store));
        return store;
    }

    private ComponentModelManager manager() {
        // Returns whatever model openDefault gives for COMPONENT_MODEL, cast to the manager type.
        return (ComponentModelManager) openDefault(ConfigKeys.COMPONENT_MODEL);
    }
}
