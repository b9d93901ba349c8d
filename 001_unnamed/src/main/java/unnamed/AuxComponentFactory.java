package unnamed;

import wmt.common.framework.EventOID;

/**
 * Builds the model components for the aux unit type. Many creators fetch earlier components by
 * key, so each key they use must be resolvable when it is requested.
 */
public final class AuxComponentFactory extends ModelFactory
{
    public AuxComponentFactory(EventSource eventsource, Category category, MonitorHost monitorhost, Address address, RingNode ringnode, Registrar registrar)
    {
        super(eventsource, category, monitorhost, address, ringnode, registrar);
    }

    /**
     * Sensor keys share createAuxComponent and differ only in the child-context name, which
     * identifies the sensor.
     */
    public final ModelComponent start(ConfigKeys key, ModuleContext context)
    {
        ModelComponent component = null;
        if(key == ConfigKeys.TX_SETTINGS)
            component = createNotifier(context);
        else
        if(key == ConfigKeys.EVENT_MONITOR)
            component = createSynchronizer(context);
        else
        if(key == ConfigKeys.ALARM_TABLE)
            component = createAggregate(context);
        else
        if(key == ConfigKeys.ATPC_TX_POWER)
            component = createAuxComponent(new ChildContext(context, "AtpcTxPower"));
        else
        if(key == ConfigKeys.CABLE_AGC)
            component = createAuxComponent(new ChildContext(context, "CableAgc"));
        else
        if(key == ConfigKeys.LINK_INFO)
            component = createCombiner(context);
        else
        if(key == ConfigKeys.CONSTELLATION_PANEL)
            component = createConstellationPanel(context);
        else
        if(key == ConfigKeys.COMPONENT_OVERVIEW)
            component = createPolicy(context);
        else
        if(key == ConfigKeys.ATPC_FADE_MARGIN)
            component = createAuxComponent(new ChildContext(context, "AtpcFadeMargin"));
        else
        if(key == ConfigKeys.FORWARD_POWER)
            component = createAuxComponent(new ChildContext(context, "ForwardPower"));
        else
        if(key == ConfigKeys.BAND_TABLE)
            component = createTracker(context);
        else
        if(key == ConfigKeys.THRESHOLD_CONFIG)
            component = createThresholdConfig(context);
        else
        if(key == ConfigKeys.BAND_SPACING)
            component = createBandSpacingModel(context);
        else
        if(key == ConfigKeys.RATE)
            component = createRateCondition(context);
        else
        if(key == ConfigKeys.ODU_TUNING)
            component = createOduTuningModel(context);
        else
        if(key == ConfigKeys.PATH_STATUS)
            component = createPathStatusMonitor(context);
        else
        if(key == ConfigKeys.PERFORMANCE_STATISTICS)
            component = createStatisticsPanel(context);
        else
        if(key == ConfigKeys.IF1_AGC)
            component = createAuxComponent(new ChildContext(context, "If1Agc"));
        else
        if(key == ConfigKeys.IF2_AGC)
            component = createAuxComponent(new ChildContext(context, "If2Agc"));
        else
        if(key == ConfigKeys.IF_TEMP)
            component = createAuxComponent(new ChildContext(context, "IfTemp"));
        else
        if(key == ConfigKeys.CONSTELLATION)
            component = createConstellation(context);
        else
        if(key == ConfigKeys.LINK_STATUS)
            component = createLinkStatusPanel(context);
        else
        if(key == ConfigKeys.MODEM_SETTINGS)
            component = createModemSettingsPanel(context);
        else
        if(key == ConfigKeys.MODEM_CONFIGURATION)
            component = createModemConfiguration(context);
        else
        if(key == ConfigKeys.PRIMARY_MODEM_PROFILE)
            component = createModemProfileMonitor(context, true);
        else
        if(key == ConfigKeys.SECONDARY_MODEM_PROFILE)
            component = createModemProfileMonitor(context, false);
        else
        if(key == ConfigKeys.CURRENT_MODEM_PROFILE)
            component = createCurrentModemProfile(context);
        else
        if(key == ConfigKeys.ADDRESS_TABLE)
            component = createAddressTable(context);
        else
        if(key == ConfigKeys.SLOT_CONFIGURATION)
            component = createSlotConfiguration(context);
        else
        if(key == ConfigKeys.COMPONENT_PANEL)
            component = createComponentPanel(context);
        else
        if(key == ConfigKeys.PARTNER_STATUS)
            component = createPartnerStatus(context);
        else
        if(key == ConfigKeys.BUS_STATUS)
            component = createBusStatus(context);
        else
        if(key == ConfigKeys.RANGE_CONTROLLER)
            component = createRangeController(context);
        else
        if(key == ConfigKeys.MINUS_48V_SUPPLY)
            component = createAuxComponent(new ChildContext(context, "-48VSupply"));
        else
        if(key == ConfigKeys.DATA_MODEL)
            component = createDataModel(context);
        else
        if(key == ConfigKeys.STATUS_CHECK)
            component = createStatusCheck(context);
        else
        if(key == ConfigKeys.PA_TEMP)
            component = createAuxComponent(new ChildContext(context, "PaTemp"));
        else
        if(key == ConfigKeys.IO_TYPE)
            component = createIoTypeModel(context);
        else
        if(key == ConfigKeys.STATUS_SOURCE)
            component = createStatusSource(context);
        else
        if(key == ConfigKeys.PORT_STATUS)
            component = createPortStatus(context);
        else
        if(key == ConfigKeys.DETAIL_PANEL)
            component = createDetailPanel(context);
        else
        if(key == ConfigKeys.RSL)
            component = createAuxComponent(new ChildContext(context, "Rsl"));
        else
        if(key == ConfigKeys.RX_GAIN)
            component = createAuxComponent(new ChildContext(context, "RxGain"));
        else
        if(key == ConfigKeys.BER)
            component = createDefaultPanel(context);
        else
        if(key == ConfigKeys.RX_TEMP)
            component = createAuxComponent(new ChildContext(context, "RxTemp"));
        else
        if(key == ConfigKeys.SENSOR_MANAGER)
            component = createSensorManager(context);
        else
        if(key == ConfigKeys.SNR)
            component = createAuxComponent(new ChildContext(context, "Snr"));
        else
        if(key == ConfigKeys.TX_POWER)
            component = createTxPowerModel(context);
        else
        if(key == ConfigKeys.G826_DAILY)
            component = createG826DailyComponent(context);
        else
        if(key == ConfigKeys.G826_QUARTER_HOUR)
            component = createG826HourComponent(context);
        else
        if(key == ConfigKeys.ODU_VERSION)
            component = createOduVersionModel(context);
        else
        if(key == ConfigKeys.MASTER_ENERGY)
            component = createAuxComponent(new ChildContext(context, "MasterEnergy"));
        else
        if(key == ConfigKeys.SLAVE_ENERGY)
            component = createAuxComponent(new ChildContext(context, "SlaveEnergy"));
        else
        if(key == ConfigKeys.CROSS_POLE_DISCRIMINATION)
            component = createAuxComponent(new ChildContext(context, "CrossPoleDiscrimination"));
        else
            // keys without a unit-specific model go to the shared factory
            component = createComponent(key, context);
        return component;
    }

    private ModelComponent createPathStatusMonitor(ModuleContext context)
    {
        ModeSource modesource = (ModeSource)findComponent(ConfigKeys.MODE_SOURCE, LookupScope.INHERITED);
        RedundancyPanel redundancypanel = (RedundancyPanel)findComponent(ConfigKeys.REDUNDANCY, LookupScope.INHERITED);
        return new PathStatusMonitor(context, modesource, redundancypanel, node);
    }

    private ModelComponent createCurrentModemProfile(ModuleContext context)
    {
        CurrentModemProfile currentmodemprofile = new CurrentModemProfile(context, connection, agent);
        currentmodemprofile.setRefreshInterval(4000);
        return currentmodemprofile;
    }

    /**
     * primary is passed to the constructor and set again afterwards. The two calls give the same
     * value.
     */
    private ModelComponent createModemProfileMonitor(ModuleContext context, boolean primary)
    {
        ModemProfileMonitor modemprofilemonitor = new ModemProfileMonitor(context, connection, agent, primary);
        modemprofilemonitor.setRefreshInterval(4000);
        modemprofilemonitor.setPrimary(primary);
        return modemprofilemonitor;
    }

    /**
     * Built for the BER key. It polls frame-loss seconds and the current BER reading every 1.5
     * seconds.
     */
    private ModelComponent createDefaultPanel(ModuleContext context)
    {
        PollingMonitor berValue = new BerValue(agent, connection, context);
        berValue.addAttribute("FrameLossSeconds");
        berValue.addAttribute("CurrentBerReading");
        berValue.setRefreshInterval(1500);
        return berValue;
    }

    /**
     * Needs STATUS_CHECK and TX_POWER, and TX_POWER in turn needs RANGE_CONTROLLER.
     */
    private ModelComponent createNotifier(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)getComponent(ConfigKeys.STATUS_CHECK);
        TxPowerModel txpowermodel = (TxPowerModel)getComponent(ConfigKeys.TX_POWER);
        TxSettingsModel txsettingsmodel = new TxSettingsModel(context, StatusCheck, txpowermodel);
        txsettingsmodel.addComponent(new SettingsGroup(context.getName(), connection, agent, txsettingsmodel.editor));
        return txsettingsmodel;
    }

    private ModelComponent createAggregate(ModuleContext context)
    {
        ComponentTable componenttable = new ComponentTable(node, context);
        // Extended profiles use EventCatalog and other profiles use RacAlarmCatalog. The matching
        // event OID is chosen in createSynchronizer.
        componenttable.addComponent(profile.isExtended() ? new EventCatalog(context.getName(), componenttable) : new RacAlarmCatalog(context.getName(), componenttable));
        return componenttable;
    }

    private ModelComponent createSynchronizer(ModuleContext context)
    {
        // The event OID depends on the profile and must agree with the catalog chosen in
        // createAggregate.
        EventOID eventoid = profile.isExtended() ? new EventOID("7.4.1.3") : new EventOID("7.3.1.3");
        ChannelSource channelsource = (ChannelSource)findComponent(ConfigKeys.STATUS_SOURCE, LookupScope.LOCAL);
        ModelPanel modelpanel = new ModelPanel(connection, agent, channelsource, eventoid, context);
        modelpanel.setRefreshInterval(4000);
        modelpanel.setSourceName(context.getName());
        return modelpanel;
    }

    private ModelComponent createCombiner(ModuleContext context)
    {
        ModemConfiguration modemconfiguration = (ModemConfiguration)getComponent(ConfigKeys.MODEM_CONFIGURATION);
        IoTypeProvider iotypeprovider = (IoTypeProvider)getComponent(ConfigKeys.IO_TYPE);
        LinkInfo linkinfo = new LinkInfo(modemconfiguration, iotypeprovider, context);
        return linkinfo;
    }

    private ModelComponent createConstellationPanel(ModuleContext context)
    {
        Constellation constellation = (Constellation)getComponent(ConfigKeys.CONSTELLATION);
        ConstellationPanel constellationpanel = new ConstellationPanel(context, constellation);
        return constellationpanel;
    }

    private ModelComponent createPolicy(ModuleContext context)
    {
        ComponentPanel ComponentPanel = (ComponentPanel)getComponent(ConfigKeys.COMPONENT_PANEL);
        SupportAreaSelector SupportAreaSelector1 = (SupportAreaSelector)getComponent(ConfigKeys.IO_TYPE);
        ComponentView ComponentView1 = (ComponentView)getComponent(ConfigKeys.PORT_STATUS);
        ComponentOverview overview = new ComponentOverview(context, ComponentPanel, SupportAreaSelector1, ComponentView1, node.getType());
        return overview;
    }

    private ModelComponent createTracker(ModuleContext context)
    {
        ThresholdLimits thresholdlimits = (ThresholdLimits)getComponent(ConfigKeys.THRESHOLD_CONFIG);
        StatusCheck StatusCheck = (StatusCheck)getComponent(ConfigKeys.STATUS_CHECK);
        StatusFlags StatusFlags = (StatusFlags)getComponent(ConfigKeys.ODU_VERSION);
        BandTable bandtable = new BandTable(thresholdlimits, StatusCheck, StatusFlags, context);
        bandtable.addComponent(new BandSetting(context.getName(), connection, agent, bandtable));
        return bandtable;
    }

    private ModelComponent createThresholdConfig(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)getComponent(ConfigKeys.STATUS_CHECK);
        ThresholdConfig config = new ThresholdConfig(StatusCheck, context);
        config.addComponent(new ThresholdPairSetting(context.getName(), connection, agent, config));
        return config;
    }

    private ModelComponent createBandSpacingModel(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)getComponent(ConfigKeys.STATUS_CHECK);
        StatusFlags StatusFlags = (StatusFlags)getComponent(ConfigKeys.ODU_VERSION);
        BandSpacingModel bandspacingmodel = new BandSpacingModel(context, StatusCheck, StatusFlags);
        bandspacingmodel.addComponent(new SessionStarter(context.getName(), connection, agent, bandspacingmodel));
        return bandspacingmodel;
    }

    /**
     * Pulls five other components in, so any one of them that cannot be resolved stops the tuning
     * model from being built.
     */
    private ModelComponent createOduTuningModel(ModuleContext context)
    {
        BandSpacingModel BandSpacingModel = (BandSpacingModel)getComponent(ConfigKeys.BAND_SPACING);
        BandTable bandtable = (BandTable)getComponent(ConfigKeys.BAND_TABLE);
        StatusCheck StatusCheck = (StatusCheck)getComponent(ConfigKeys.STATUS_CHECK);
        ModemConfiguration modemconfiguration = (ModemConfiguration)getComponent(ConfigKeys.MODEM_CONFIGURATION);
        RateSource RateSource = (RateSource)getComponent(ConfigKeys.RATE);
        OduTuningModel OduTuningModel = new OduTuningModel(context, BandSpacingModel, StatusCheck, modemconfiguration, bandtable, RateSource);
        OduTuningModel.addComponent(new FrequencyCommand(context.getName(), connection, agent, OduTuningModel));
        return OduTuningModel;
    }

    private ModelComponent createRateCondition(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)getComponent(ConfigKeys.STATUS_CHECK);
        StatusFlags StatusFlags = (StatusFlags)getComponent(ConfigKeys.ODU_VERSION);
        Condition Condition = new Condition(StatusCheck, StatusFlags, context);
        Condition.addComponent(new OperationBuilder(context.getName(), connection, agent, Condition));
        return Condition;
    }

    /**
     * Polls the ten G.826 counters every 1.5 seconds.
     */
    private ModelComponent createStatisticsPanel(ModuleContext context)
    {
        StatisticsPanel statisticspanel = new StatisticsPanel(connection, agent, context);
        statisticspanel.addAttribute("As");
        statisticspanel.addAttribute("Bbe");
        statisticspanel.addAttribute("Bber");
        statisticspanel.addAttribute("Be");
        statisticspanel.addAttribute("Els");
        statisticspanel.addAttribute("Es");
        statisticspanel.addAttribute("Esr");
        statisticspanel.addAttribute("Ses");
        statisticspanel.addAttribute("Sesr");
        statisticspanel.addAttribute("Us");
        statisticspanel.setRefreshInterval(1500);
        return statisticspanel;
    }

    private ModelComponent createConstellation(ModuleContext context)
    {
        return new Constellation(connection, agent, context);
    }

    private ModelComponent createLinkStatusPanel(ModuleContext context)
    {
        ModemConfiguration modemconfiguration = (ModemConfiguration)getComponent(ConfigKeys.MODEM_CONFIGURATION);
        LinkStatusPanel linkstatuspanel = new LinkStatusPanel(modemconfiguration, context);
        return linkstatuspanel;
    }

    private ModelComponent createModemSettingsPanel(ModuleContext context)
    {
        ModemSettingsPanel ModemSettingsPanel1 = new ModemSettingsPanel(context);
        ModemSettingsPanel1.addComponent(new SettingsGroup(context.getName(), connection, agent, ModemSettingsPanel1.editor));
        return ModemSettingsPanel1;
    }

    /**
     * Resolves the address table, modem settings, current profile and both profile monitors. Each
     * of those keys must be resolvable here.
     */
    private ModelComponent createModemConfiguration(ModuleContext context)
    {
        AddressTable addresstable = (AddressTable)getComponent(ConfigKeys.ADDRESS_TABLE);
        ModemSettingsPanel ModemSettingsPanel1 = (ModemSettingsPanel)getComponent(ConfigKeys.MODEM_SETTINGS);
        CurrentModemProfile currentmodemprofile = (CurrentModemProfile)getComponent(ConfigKeys.CURRENT_MODEM_PROFILE);
        ModemProfileMonitor modemprofilemonitor = (ModemProfileMonitor)getComponent(ConfigKeys.PRIMARY_MODEM_PROFILE);
        ModemProfileMonitor modemprofilemonitor1 = (ModemProfileMonitor)getComponent(ConfigKeys.SECONDARY_MODEM_PROFILE);
        ModemConfiguration modemconfiguration = new ModemConfiguration(context, ModemSettingsPanel1, addresstable, currentmodemprofile, modemprofilemonitor, modemprofilemonitor1);
        return modemconfiguration;
    }

    private ModelComponent createAddressTable(ModuleContext context)
    {
        AddressTable addresstable = new AddressTable(context);
        addresstable.addComponent(new ModemCapabilityCommand(context.getName(), connection, agent, addresstable));
        return addresstable;
    }

    private ModelComponent createSlotConfiguration(ModuleContext context)
    {
        ShelfModel shelfmodel = (ShelfModel)findComponent(ConfigKeys.SHELF, LookupScope.INHERITED);
        ItemContainer itemcontainer = (ItemContainer)findComponent(ConfigKeys.ITEM_CONTAINER, LookupScope.INHERITED);
        SlotModel slotmodel = (SlotModel)findComponent(ConfigKeys.SLOT_MODEL, LookupScope.INHERITED);
        ChannelModel channelmodel = (ChannelModel)getComponent(ConfigKeys.ADDRESS_TABLE);
        SlotConfiguration slotconfiguration = new SlotConfiguration(context, agent.getConfiguration(), shelfmodel, itemcontainer, slotmodel, channelmodel);
        return slotconfiguration;
    }

    private ModelComponent createComponentPanel(ModuleContext context)
    {
        StatusDisplay statusdisplay = (StatusDisplay)getComponent(ConfigKeys.BUS_STATUS);
        ComponentStatusItem ComponentStatusItem = (ComponentStatusItem)getComponent(ConfigKeys.PARTNER_STATUS);
        ComponentPanel ComponentPanel = new ComponentPanel(statusdisplay, ComponentStatusItem, context);
        return ComponentPanel;
    }

    private ModelComponent createBusStatus(ModuleContext context)
    {
        BusMonitor BusMonitor = new BusMonitor(connection, agent, node, context);
        BusMonitor.setRefreshInterval(5000);
        // The polling source name is the context name followed by "Sensor", e.g. "Bus" becomes
        // "BusSensor".
        BusMonitor.setSourceName((new StringBuffer()).append(context.getName()).append("Sensor").toString());
        StatusIndicatorItem statusindicatoritem = new StatusIndicatorItem(node, BusMonitor, context);
        statusindicatoritem.addComponent(new CounterSetting(context.getName(), connection, agent, statusindicatoritem));
        return statusindicatoritem;
    }

    private ModelComponent createPartnerStatus(ModuleContext context)
    {
        PartnerPanel PartnerPanel = new PartnerPanel(connection, agent, node, context);
        PartnerPanel.setRefreshInterval(5000);
        PartnerPanel.setSourceName((new StringBuffer()).append(context.getName()).append("Sensor").toString());
        ComponentStatusItem componentstatusitem = new ComponentStatusItem(node, PartnerPanel, context);
        componentstatusitem.addComponent(new PartnerSetting(context.getName(), connection, agent, componentstatusitem));
        return componentstatusitem;
    }

    private ModelComponent createRangeController(ModuleContext context)
    {
        ModemConfiguration modemconfiguration = (ModemConfiguration)getComponent(ConfigKeys.MODEM_CONFIGURATION);
        OduVersionModel oduversionmodel = (OduVersionModel)getComponent(ConfigKeys.ODU_VERSION);
        StatusCheck StatusCheck = (StatusCheck)getComponent(ConfigKeys.STATUS_CHECK);
        RangeController rangecontroller = new RangeController(context, modemconfiguration, oduversionmodel, StatusCheck);
        rangecontroller.addComponent(new RangeSetting(context.getName(), connection, agent, profile.isExtended(), rangecontroller));
        return rangecontroller;
    }

    private ModelComponent createIoTypeModel(ModuleContext context)
    {
        IoTypeComboModel IoTypeComboModel = new IoTypeComboModel(context);
        IoTypeComboModel.addComponent(new PolarityNegotiation(context.getName(), connection, agent, IoTypeComboModel));
        return IoTypeComboModel;
    }

    /**
     * Every sensor polls every 1.5 seconds. The context passed in already names the sensor.
     */
    private ModelComponent createAuxComponent(ModuleContext context)
    {
        SensorMonitor auxcomponentpanel = new SensorMonitor(connection, agent, context);
        auxcomponentpanel.setRefreshInterval(1500);
        return auxcomponentpanel;
    }

    private ModelComponent createDataModel(ModuleContext context)
    {
        // Takes both G.826 histories and the path status monitor found in the local scope.
        UnitInfo quarterhourinfo = (UnitInfo)getComponent(ConfigKeys.G826_QUARTER_HOUR);
        UnitInfo dailyinfo = (UnitInfo)getComponent(ConfigKeys.G826_DAILY);
        PathStatusMonitor pathstatusmonitor = (PathStatusMonitor)findComponent(ConfigKeys.PATH_STATUS, LookupScope.LOCAL);
        DataModel DataModel = new DataModel(quarterhourinfo, dailyinfo, context, false, pathstatusmonitor);
        return DataModel;
    }

    private ModelComponent createG826HourComponent(ModuleContext context)
    {
        DetailedSource DetailedSource = (DetailedSource)findComponent(ConfigKeys.DETAILED_SOURCE, LookupScope.INHERITED);
        IntegerSetting intsetting = new IntegerSetting(context, connection, agent, new AttributeDefinition("QHour G826 Last Change Index", AttributeId.QHOUR_G826_LAST_CHANGE_INDEX, new MultiPartValue(0)));
        QuarterHourStatistics statistics = new QuarterHourStatistics(context, connection, agent, DetailedSource, intsetting);
        AlarmLog AlarmLog = (AlarmLog)findComponent(ConfigKeys.ALARM_LOG, LookupScope.INHERITED);
        HistoryPanel HistoryPanel = (HistoryPanel)findComponent(ConfigKeys.HISTORY, LookupScope.INHERITED);
        // 672 quarter-hour entries are 7 days × 96 per day.
        PeriodicStatsModel periodicstats = new PeriodicStatsModel(context, statistics, 672, AlarmLog, HistoryPanel);
        return periodicstats;
    }

    private ModelComponent createG826DailyComponent(ModuleContext context)
    {
        DetailedSource DetailedSource = (DetailedSource)findComponent(ConfigKeys.DETAILED_SOURCE, LookupScope.INHERITED);
        IntegerSetting intsetting = new IntegerSetting(context, connection, agent, new AttributeDefinition("Daily G826 Last Change Index", AttributeId.DAILY_G826_LAST_CHANGE_INDEX, new MultiPartValue(0)));
        DailyStatistics statistics = new DailyStatistics(context, connection, agent, DetailedSource, intsetting);
        AlarmLog AlarmLog = (AlarmLog)findComponent(ConfigKeys.ALARM_LOG, LookupScope.INHERITED);
        HistoryPanel HistoryPanel = (HistoryPanel)findComponent(ConfigKeys.HISTORY, LookupScope.INHERITED);
        // Keeps 30 daily entries.
        PeriodicStatsModel periodicstats = new PeriodicStatsModel(context, statistics, 30, AlarmLog, HistoryPanel);
        return periodicstats;
    }

    private ModelComponent createStatusCheck(ModuleContext context)
    {
        StatusProvider statusprovider = (StatusProvider)findComponent(ConfigKeys.STATUS_PROVIDER, LookupScope.INHERITED);
        StatusCheck StatusCheck = new StatusCheck(node.getAddress(), statusprovider, context);
        return StatusCheck;
    }

    private ModelComponent createStatusSource(ModuleContext context)
    {
        EvaluatorModel evaluatormodel = (EvaluatorModel)getComponent(ConfigKeys.ALARM_TABLE);
        ActivatableView activatableview = (ActivatableView)getComponent(ConfigKeys.ACTIVATION_VIEW);
        DeviceRegistry deviceregistry = (DeviceRegistry)findComponent(ConfigKeys.DEVICE_REGISTRY, LookupScope.INHERITED);
        NodeAddress nodeaddress = node.getAddress();
        // Extended profiles get StatusEventSource and other profiles get CounterSetup, with the
        // same arguments.
        StatusSource statussource = profile.isExtended() ? new StatusEventSource(context.getName(), evaluatormodel, activatableview, deviceregistry, nodeaddress, node, context) : new CounterSetup(context.getName(), evaluatormodel, activatableview, deviceregistry, nodeaddress, node, context);
        return statussource;
    }

    private ModelComponent createPortStatus(ModuleContext context)
    {
        PortStatusModel portstatusmodel = new PortStatusModel(node, connection, agent, context);
        portstatusmodel.setRefreshInterval(5000);
        portstatusmodel.setSourceName((new StringBuffer()).append(context.getName()).append("Sensor").toString());
        ComponentView ComponentView1 = new ComponentView(node, portstatusmodel, context);
        ComponentView1.addComponent(new PowerSetting(context.getName(), connection, agent, ComponentView1));
        return ComponentView1;
    }

    private ModelComponent createSensorManager(ModuleContext context)
    {
        ComponentModelManager componentmodelmanager = (ComponentModelManager)findComponent(ConfigKeys.COMPONENT_MODEL_MANAGER, LookupScope.INHERITED);
        PathStatusMonitor pathstatusmonitor = (PathStatusMonitor)findComponent(ConfigKeys.PATH_STATUS, LookupScope.LOCAL);
        SensorFactory sensorfactory = new SensorFactory(new ChildContext(context, "sensorFactory"), pathstatusmonitor);
        SensorManager SensorManager1 = new SensorManager(context, host, componentmodelmanager, agent, sensorfactory);
        return SensorManager1;
    }

    private ModelComponent createDetailPanel(ModuleContext context)
    {
        ComponentPanel ComponentPanel = (ComponentPanel)getComponent(ConfigKeys.COMPONENT_PANEL);
        ComponentView ComponentView1 = (ComponentView)getComponent(ConfigKeys.PORT_STATUS);
        SupportAreaSelector SupportAreaSelector1 = (SupportAreaSelector)getComponent(ConfigKeys.IO_TYPE);
        DetailPanel detailpanel = new DetailPanel(context, ComponentPanel, ComponentView1, SupportAreaSelector1, node);
        return detailpanel;
    }

    private ModelComponent createTxPowerModel(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)getComponent(ConfigKeys.STATUS_CHECK);
        RangeController RangeController1 = (RangeController)getComponent(ConfigKeys.RANGE_CONTROLLER);
        TxPowerModel txpowermodel = new TxPowerModel(context, StatusCheck, RangeController1);
        txpowermodel.addComponent(new TxPowerControl(context.getName(), connection, agent, txpowermodel));
        return txpowermodel;
    }

    private ModelComponent createOduVersionModel(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)getComponent(ConfigKeys.STATUS_CHECK);
        OduVersionModel oduversionmodel = new OduVersionModel(context, StatusCheck);
        oduversionmodel.addComponent(new OduVersionCommand(context.getName(), connection, agent, oduversionmodel));
        return oduversionmodel;
    }
}
