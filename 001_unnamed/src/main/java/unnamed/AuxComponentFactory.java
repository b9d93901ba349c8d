/*
 * Builds the model object for each configuration key of a radio unit. start compares the key
 * against a long list of constants and hands it to a private builder, and any key it does not list
 * goes to the inherited createComponent. Builders that need other components obtain them by key
 * through the inherited openDefault or openCall, so one key's object depends on the objects for
 * other keys. For example, TX_SETTINGS needs TX_POWER, which needs RANGE_CONTROLLER, which needs
 * MODEM_CONFIGURATION, ODU_VERSION and STATUS_CHECK. Many builders construct an object and then
 * attach a model through setModel that receives that same object, so construction has to come
 * first. Where codec.isExtended() is tested, it chooses between two variants of the same
 * component.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class AuxComponentFactory extends ModelFactory
{
    /**
     * Passes all six collaborators straight to ModelFactory and keeps no state of its own. The
     * fields the builders read (clock, route, sink, codec, transport) are not declared here, so
     * they come from the superclass.
     */
    public AuxComponentFactory(EventSource eventsource, Category category, MonitorHost monitorhost, Address address, RingNode ringnode, Registrar registrar)
    {
        super(eventsource, category, monitorhost, address, ringnode, registrar);
    }

    /**
     * Maps a key to its builder through a chain of == tests, and the first match wins. No key is
     * tested twice, so the order of the chain only changes how many comparisons run. Keys routed
     * to createAuxComponent differ only in the label given to NamedAddress; RSL, for instance,
     * gets a SensorMonitor whose context carries the label "Rsl". PRIMARY_MODEM_PROFILE and
     * SECONDARY_MODEM_PROFILE share one builder and differ only in the boolean passed.
     */
    public final Describable2 start(ConfigKeys key, ModuleContext context)
    {
        // Every branch below assigns this variable, and each private builder returns a newly built
        // object, so a null result can only come from createComponent.
        Describable2 component = null;
        if(key == ConfigKeys.TX_SETTINGS)
            component = createNotifier(context);
        else
        if(key == ConfigKeys.EVENT_MONITOR)
            component = createSynchronizer(context);
        else
        if(key == ConfigKeys.COMPONENT_TABLE)
            component = createAggregate(context);
        else
        if(key == ConfigKeys.ATPC_TX_POWER)
            component = createAuxComponent(new NamedAddress(context, "AtpcTxPower"));
        else
        if(key == ConfigKeys.CABLE_AGC)
            component = createAuxComponent(new NamedAddress(context, "CableAgc"));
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
            component = createAuxComponent(new NamedAddress(context, "AtpcFadeMargin"));
        else
        if(key == ConfigKeys.FORWARD_POWER)
            component = createAuxComponent(new NamedAddress(context, "ForwardPower"));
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
            component = createAuxComponent(new NamedAddress(context, "If1Agc"));
        else
        if(key == ConfigKeys.IF2_AGC)
            component = createAuxComponent(new NamedAddress(context, "If2Agc"));
        else
        if(key == ConfigKeys.IF_TEMP)
            component = createAuxComponent(new NamedAddress(context, "IfTemp"));
        else
        if(key == ConfigKeys.CONSTELLATION)
            component = createConstellation(context);
        else
        if(key == ConfigKeys.LINK_PANEL)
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
            component = createAuxComponent(new NamedAddress(context, "-48VSupply"));
        else
        if(key == ConfigKeys.DATA_MODEL)
            component = createDataModel(context);
        else
        if(key == ConfigKeys.STATUS_CHECK)
            component = createStatusCheck(context);
        else
        if(key == ConfigKeys.PA_TEMP)
            component = createAuxComponent(new NamedAddress(context, "PaTemp"));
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
            component = createAuxComponent(new NamedAddress(context, "Rsl"));
        else
        if(key == ConfigKeys.RX_GAIN)
            component = createAuxComponent(new NamedAddress(context, "RxGain"));
        else
        if(key == ConfigKeys.BER)
            component = createDefaultPanel(context);
        else
        if(key == ConfigKeys.RX_TEMP)
            component = createAuxComponent(new NamedAddress(context, "RxTemp"));
        else
        if(key == ConfigKeys.SENSOR_MANAGER)
            component = createSensorManager(context);
        else
        if(key == ConfigKeys.SNR)
            component = createAuxComponent(new NamedAddress(context, "Snr"));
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
            component = createAuxComponent(new NamedAddress(context, "MasterEnergy"));
        else
        if(key == ConfigKeys.SLAVE_ENERGY)
            component = createAuxComponent(new NamedAddress(context, "SlaveEnergy"));
        else
        if(key == ConfigKeys.CROSS_POLE_DISCRIMINATION)
            component = createAuxComponent(new NamedAddress(context, "CrossPoleDiscrimination"));
        else
            // keys without a unit-specific model go to the shared factory
            component = createComponent(key, context);
        return component;
    }

    /**
     * Builds the PATH_STATUS monitor from the mode source and redundancy panel, both requested at
     * ProtectionLevel.TERMINAL, plus the inherited sink. DATA_MODEL and SENSOR_MANAGER request
     * this key again at LOCAL_ONLY and cast the result to PathStatusMonitor.
     */
    private Describable2 createPathStatusMonitor(ModuleContext context)
    {
        ModeSource modesource = (ModeSource)openCall(ConfigKeys.MODE_SOURCE, ProtectionLevel.TERMINAL);
        RedundancyPanel redundancypanel = (RedundancyPanel)openCall(ConfigKeys.REDUNDANCY, ProtectionLevel.TERMINAL);
        return new PathStatusMonitor(context, modesource, redundancypanel, sink);
    }

    /**
     * Uses the same refresh interval of 4000 as the two profile monitors. MODEM_CONFIGURATION
     * fetches the current, primary and secondary profiles and casts each back to these classes.
     */
    private Describable2 createCurrentModemProfile(ModuleContext context)
    {
        CurrentModemProfile currentmodemprofile = new CurrentModemProfile(context, clock, route);
        currentmodemprofile.setRefreshInterval(4000);
        return currentmodemprofile;
    }

    /**
     * The flag reaches the monitor both through the constructor and through setPrimary: true for
     * PRIMARY_MODEM_PROFILE and false for SECONDARY_MODEM_PROFILE.
     */
    private Describable2 createModemProfileMonitor(ModuleContext context, boolean primary)
    {
        ModemProfileMonitor modemprofilemonitor = new ModemProfileMonitor(context, clock, route, primary);
        modemprofilemonitor.setRefreshInterval(4000);
        modemprofilemonitor.setPrimary(primary);
        return modemprofilemonitor;
    }

    /**
     * Builds the component for the BER key. It is a BerValue, held through its PollingMonitor
     * type, with two attribute names added and a refresh interval of 1500.
     */
    private Describable2 createDefaultPanel(ModuleContext context)
    {
        PollingMonitor berValue = new BerValue(route, clock, context);
        berValue.addAttribute("FrameLossSeconds");
        berValue.addAttribute("CurrentBerReading");
        berValue.setRefreshInterval(1500);
        return berValue;
    }

    /**
     * Builds TX_SETTINGS from the STATUS_CHECK and TX_POWER objects. The model attached afterwards
     * takes the new object's editor field, so the object must exist before setModel can be called.
     */
    private Describable2 createNotifier(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)openDefault(ConfigKeys.STATUS_CHECK);
        TxPowerModel txpowermodel = (TxPowerModel)openDefault(ConfigKeys.TX_POWER);
        TxSettingsModel txsettingsmodel = new TxSettingsModel(context, StatusCheck, txpowermodel);
        txsettingsmodel.setModel(new Pt(context.getName(), clock, route, txsettingsmodel.editor));
        return txsettingsmodel;
    }

    /**
     * Builds the COMPONENT_TABLE object and gives it a catalog chosen by codec.isExtended():
     * EventCatalog when extended, RacAlarmCatalog otherwise. Both catalogs receive the table
     * itself, which is why the table is built first.
     */
    private Describable2 createAggregate(ModuleContext context)
    {
        ov componenttable = new ov(sink, context);
        componenttable.setCatalog(codec.isExtended() ? new EventCatalog(context.getName(), componenttable) : new RacAlarmCatalog(context.getName(), componenttable));
        return componenttable;
    }

    private Describable2 createSynchronizer(ModuleContext context)
    {
        // The extended codec selects the first OID string and any other codec the second. The
        // chosen OID is fixed for the life of the loader.
        EventOID eventoid = codec.isExtended() ? new EventOID("7.4.1.3") : new EventOID("7.3.1.3");
        // STATUS_SOURCE is requested at LOCAL_ONLY and cast to ChannelSource, so the object for
        // that key must implement ChannelSource or this cast throws ClassCastException.
        ChannelSource channelsource = (ChannelSource)openCall(ConfigKeys.STATUS_SOURCE, ProtectionLevel.LOCAL_ONLY);
        ScreenLoader modelpanel = new ScreenLoader(clock, route, channelsource, eventoid, context);
        modelpanel.setRefreshInterval(4000);
        modelpanel.setName(context.getName());
        return modelpanel;
    }

    /**
     * Builds LINK_INFO from the modem configuration and the IO type object. The latter is cast to
     * IoTypeComboModel, the class createIoTypeModel builds for IO_TYPE.
     */
    private Describable2 createCombiner(ModuleContext context)
    {
        ModemConfiguration modemconfiguration = (ModemConfiguration)openDefault(ConfigKeys.MODEM_CONFIGURATION);
        IoTypeComboModel iotypeprovider = (IoTypeComboModel)openDefault(ConfigKeys.IO_TYPE);
        LinkInfo linkinfo = new LinkInfo(modemconfiguration, iotypeprovider, context);
        return linkinfo;
    }

    /**
     * Wraps the Constellation object for CONSTELLATION, which createConstellation builds with no
     * extra setup.
     */
    private Describable2 createConstellationPanel(ModuleContext context)
    {
        Constellation constellation = (Constellation)openDefault(ConfigKeys.CONSTELLATION);
        ConstellationPanel constellationpanel = new ConstellationPanel(context, constellation);
        return constellationpanel;
    }

    /**
     * Builds COMPONENT_OVERVIEW from the component panel, the IO type object and the port status
     * view, plus the sink's type. IO_TYPE is cast here to SupportAreaSelector but elsewhere to
     * IoTypeComboModel, so the object for that key must be both.
     */
    private Describable2 createPolicy(ModuleContext context)
    {
        ComponentPanel ComponentPanel = (ComponentPanel)openDefault(ConfigKeys.COMPONENT_PANEL);
        SupportAreaSelector SupportAreaSelector1 = (SupportAreaSelector)openDefault(ConfigKeys.IO_TYPE);
        ComponentView ComponentView1 = (ComponentView)openDefault(ConfigKeys.PORT_STATUS);
        ComponentOverview overview = new ComponentOverview(context, ComponentPanel, SupportAreaSelector1, ComponentView1, sink.getType());
        return overview;
    }

    /**
     * Builds BAND_TABLE from the threshold limits, the status check and the ODU_VERSION object.
     * BandSetting receives the table itself, so it is attached only after construction.
     */
    private Describable2 createTracker(ModuleContext context)
    {
        ThresholdConfig thresholdlimits = (ThresholdConfig)openDefault(ConfigKeys.THRESHOLD_CONFIG);
        StatusCheck StatusCheck = (StatusCheck)openDefault(ConfigKeys.STATUS_CHECK);
        // ODU_VERSION is cast here to StatusFlags and in createRangeController to
        // PortStateMonitor, so the PortStateMonitor built by createOduVersionModel must also be a
        // StatusFlags.
        StatusFlags StatusFlags = (StatusFlags)openDefault(ConfigKeys.ODU_VERSION);
        BandTable bandtable = new BandTable(thresholdlimits, StatusCheck, StatusFlags, context);
        bandtable.setModel(new BandSetting(context.getName(), clock, route, bandtable));
        return bandtable;
    }

    /**
     * THRESHOLD_CONFIG depends only on STATUS_CHECK, while BAND_TABLE in turn depends on
     * THRESHOLD_CONFIG.
     */
    private Describable2 createThresholdConfig(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)openDefault(ConfigKeys.STATUS_CHECK);
        ThresholdConfig config = new ThresholdConfig(StatusCheck, context);
        config.setModel(new ThresholdPairSetting(context.getName(), clock, route, config));
        return config;
    }

    /**
     * BAND_SPACING uses the same two dependencies as RATE: STATUS_CHECK, and ODU_VERSION cast to
     * StatusFlags.
     */
    private Describable2 createBandSpacingModel(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)openDefault(ConfigKeys.STATUS_CHECK);
        StatusFlags StatusFlags = (StatusFlags)openDefault(ConfigKeys.ODU_VERSION);
        BandSpacingModel bandspacingmodel = new BandSpacingModel(context, StatusCheck, StatusFlags);
        bandspacingmodel.setModel(new SessionStarter(context.getName(), clock, route, bandspacingmodel));
        return bandspacingmodel;
    }

    /**
     * Needs five other keys: BAND_SPACING, BAND_TABLE, STATUS_CHECK, MODEM_CONFIGURATION and RATE.
     * They are fetched in one order but passed to BO in another (spacing, status check, modem
     * configuration, band table, rate), so follow the constructor's order when editing.
     */
    private Describable2 createOduTuningModel(ModuleContext context)
    {
        BandSpacingModel BandSpacingModel = (BandSpacingModel)openDefault(ConfigKeys.BAND_SPACING);
        BandTable bandtable = (BandTable)openDefault(ConfigKeys.BAND_TABLE);
        StatusCheck StatusCheck = (StatusCheck)openDefault(ConfigKeys.STATUS_CHECK);
        ModemConfiguration modemconfiguration = (ModemConfiguration)openDefault(ConfigKeys.MODEM_CONFIGURATION);
        // RATE is cast to RateSource while createRateCondition builds a Condition for that key, so
        // Condition must be a RateSource.
        RateSource RateSource = (RateSource)openDefault(ConfigKeys.RATE);
        BO BO = new BO(context, BandSpacingModel, StatusCheck, modemconfiguration, bandtable, RateSource);
        BO.setModel(new FrequencyCommand(context.getName(), clock, route, BO));
        return BO;
    }

    /**
     * The OperationBuilder model receives the condition itself, so construction precedes setModel.
     */
    private Describable2 createRateCondition(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)openDefault(ConfigKeys.STATUS_CHECK);
        StatusFlags StatusFlags = (StatusFlags)openDefault(ConfigKeys.ODU_VERSION);
        Condition Condition = new Condition(StatusCheck, StatusFlags, context);
        Condition.setModel(new OperationBuilder(context.getName(), clock, route, Condition));
        return Condition;
    }

    /**
     * Builds PERFORMANCE_STATISTICS with ten attribute names added in a fixed order. It uses the
     * same refresh interval of 1500 as the BER and sensor monitors.
     */
    private Describable2 createStatisticsPanel(ModuleContext context)
    {
        StatisticsPanel statisticspanel = new StatisticsPanel(clock, route, context);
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

    private Describable2 createConstellation(ModuleContext context)
    {
        return new Constellation(clock, route, context);
    }

    /**
     * LINK_PANEL depends only on MODEM_CONFIGURATION. That key in turn depends on the address
     * table, the modem settings and all three profile monitors.
     */
    private Describable2 createLinkStatusPanel(ModuleContext context)
    {
        ModemConfiguration modemconfiguration = (ModemConfiguration)openDefault(ConfigKeys.MODEM_CONFIGURATION);
        LinkPanel2 linkstatuspanel = new LinkPanel2(modemconfiguration, context);
        return linkstatuspanel;
    }

    /**
     * Hands the panel's editor field to the attached model, following the same pattern as
     * TX_SETTINGS, and must therefore run after construction.
     */
    private Describable2 createModemSettingsPanel(ModuleContext context)
    {
        ModemSettingsPanel ModemSettingsPanel1 = new ModemSettingsPanel(context);
        ModemSettingsPanel1.setModel(new Pt(context.getName(), clock, route, ModemSettingsPanel1.editor));
        return ModemSettingsPanel1;
    }

    /**
     * Fetches five components and passes them in a different order than fetched: settings panel
     * first, then the address table, the current profile, the primary profile and the secondary
     * profile.
     */
    private Describable2 createModemConfiguration(ModuleContext context)
    {
        AddressTable addresstable = (AddressTable)openDefault(ConfigKeys.ADDRESS_TABLE);
        ModemSettingsPanel ModemSettingsPanel1 = (ModemSettingsPanel)openDefault(ConfigKeys.MODEM_SETTINGS);
        CurrentModemProfile currentmodemprofile = (CurrentModemProfile)openDefault(ConfigKeys.CURRENT_MODEM_PROFILE);
        ModemProfileMonitor modemprofilemonitor = (ModemProfileMonitor)openDefault(ConfigKeys.PRIMARY_MODEM_PROFILE);
        ModemProfileMonitor modemprofilemonitor1 = (ModemProfileMonitor)openDefault(ConfigKeys.SECONDARY_MODEM_PROFILE);
        ModemConfiguration modemconfiguration = new ModemConfiguration(context, ModemSettingsPanel1, addresstable, currentmodemprofile, modemprofilemonitor, modemprofilemonitor1);
        return modemconfiguration;
    }

    private Describable2 createAddressTable(ModuleContext context)
    {
        AddressTable addresstable = new AddressTable(context);
        // The capability command receives the table itself, so the table is created before the
        // model is attached.
        addresstable.setModel(new ModemCapabilityCommand(context.getName(), clock, route, addresstable));
        return addresstable;
    }

    /**
     * Three dependencies come through openCall at TERMINAL level and one through openDefault. The
     * locator comes from route rather than from a key.
     */
    private Describable2 createSlotConfiguration(ModuleContext context)
    {
        ChannelListener shelfmodel = (ChannelListener)openCall(ConfigKeys.SHELF, ProtectionLevel.TERMINAL);
        ItemContainer itemcontainer = (ItemContainer)openCall(ConfigKeys.ITEM_CONTAINER, ProtectionLevel.TERMINAL);
        SlotModel slotmodel = (SlotModel)openCall(ConfigKeys.SLOT_MODEL, ProtectionLevel.TERMINAL);
        // ADDRESS_TABLE is cast here to ChannelModel and in createModemConfiguration to
        // AddressTable, so the AddressTable that createAddressTable builds must also be a
        // ChannelModel.
        ChannelModel channelmodel = (ChannelModel)openDefault(ConfigKeys.ADDRESS_TABLE);
        SlotConfiguration slotconfiguration = new SlotConfiguration(context, route.getLocator(), shelfmodel, itemcontainer, slotmodel, channelmodel);
        return slotconfiguration;
    }

    /**
     * COMPONENT_PANEL combines the BUS_STATUS and PARTNER_STATUS items, which createBusStatus and
     * createPartnerStatus build.
     */
    private Describable2 createComponentPanel(ModuleContext context)
    {
        StatusIndicatorItem statusdisplay = (StatusIndicatorItem)openDefault(ConfigKeys.BUS_STATUS);
        ComponentStatusItem ComponentStatusItem = (ComponentStatusItem)openDefault(ConfigKeys.PARTNER_STATUS);
        ComponentPanel ComponentPanel = new ComponentPanel(statusdisplay, ComponentStatusItem, context);
        return ComponentPanel;
    }

    /**
     * Builds two objects: a BusMonitor with a refresh interval of 5000, and the
     * StatusIndicatorItem that wraps it. Only the wrapper is returned. The source name is the
     * context name with "Sensor" appended, so a context named "Bus" gives "BusSensor".
     */
    private Describable2 createBusStatus(ModuleContext context)
    {
        BusMonitor BusMonitor = new BusMonitor(clock, route, sink, context);
        BusMonitor.setRefreshInterval(5000);
        BusMonitor.setSourceName((new StringBuffer()).append(context.getName()).append("Sensor").toString());
        StatusIndicatorItem statusindicatoritem = new StatusIndicatorItem(sink, BusMonitor, context);
        statusindicatoritem.setModel(new CounterSetting(context.getName(), clock, route, statusindicatoritem));
        return statusindicatoritem;
    }

    /**
     * Follows the same two-step pattern as BUS_STATUS: a PartnerPanel monitor named after the
     * context plus "Sensor", wrapped by a ComponentStatusItem that gets a ToggleParameter model.
     */
    private Describable2 createPartnerStatus(ModuleContext context)
    {
        PartnerPanel PartnerPanel = new PartnerPanel(clock, route, sink, context);
        PartnerPanel.setRefreshInterval(5000);
        PartnerPanel.setSourceName((new StringBuffer()).append(context.getName()).append("Sensor").toString());
        ComponentStatusItem componentstatusitem = new ComponentStatusItem(sink, PartnerPanel, context);
        componentstatusitem.setModel(new ToggleParameter(context.getName(), clock, route, componentstatusitem));
        return componentstatusitem;
    }

    /**
     * Builds RANGE_CONTROLLER. It is the only builder here that passes codec.isExtended() into the
     * attached model as a boolean instead of using it to pick a class or OID.
     */
    private Describable2 createRangeController(ModuleContext context)
    {
        ModemConfiguration modemconfiguration = (ModemConfiguration)openDefault(ConfigKeys.MODEM_CONFIGURATION);
        PortStateMonitor oduversionmodel = (PortStateMonitor)openDefault(ConfigKeys.ODU_VERSION);
        StatusCheck StatusCheck = (StatusCheck)openDefault(ConfigKeys.STATUS_CHECK);
        RangeController rangecontroller = new RangeController(context, modemconfiguration, oduversionmodel, StatusCheck);
        rangecontroller.setModel(new RangeSetting(context.getName(), clock, route, codec.isExtended(), rangecontroller));
        return rangecontroller;
    }

    private Describable2 createIoTypeModel(ModuleContext context)
    {
        // The PolarityNegotiation model receives this object itself, so it is attached after
        // construction.
        IoTypeComboModel IoTypeComboModel = new IoTypeComboModel(context);
        IoTypeComboModel.setModel(new PolarityNegotiation(context.getName(), clock, route, IoTypeComboModel));
        return IoTypeComboModel;
    }

    /**
     * Shared by every key whose branch in start wraps the context in a NamedAddress. Each such key
     * gets a SensorMonitor with a refresh interval of 1500 and differs only by that label.
     * NamedAddress is passed where a ModuleContext is expected, so it must be one.
     */
    private Describable2 createAuxComponent(ModuleContext context)
    {
        SensorMonitor auxcomponentpanel = new SensorMonitor(clock, route, context);
        auxcomponentpanel.setRefreshInterval(1500);
        return auxcomponentpanel;
    }

    /**
     * Builds DATA_MODEL from the quarter-hour and daily G826 objects, both cast to UnitInfo, plus
     * PATH_STATUS requested at LOCAL_ONLY. The boolean argument is always false here.
     */
    private Describable2 createDataModel(ModuleContext context)
    {
        UnitInfo quarterhourinfo = (UnitInfo)openDefault(ConfigKeys.G826_QUARTER_HOUR);
        UnitInfo dailyinfo = (UnitInfo)openDefault(ConfigKeys.G826_DAILY);
        PathStatusMonitor pathstatusmonitor = (PathStatusMonitor)openCall(ConfigKeys.PATH_STATUS, ProtectionLevel.LOCAL_ONLY);
        DataModel DataModel = new DataModel(quarterhourinfo, dailyinfo, context, false, pathstatusmonitor);
        return DataModel;
    }

    /**
     * The quarter-hour and daily builders differ only in the attribute label and kind, the
     * statistics class, and the count given to PeriodicStatsModel: 672 here and 30 in the daily
     * builder.
     */
    private Describable2 createG826HourComponent(ModuleContext context)
    {
        DetailedSource DetailedSource = (DetailedSource)openCall(ConfigKeys.DETAILED_SOURCE, ProtectionLevel.TERMINAL);
        // The index monitor starts with a MultiPartValue of 0 and is handed to the statistics
        // object. PeriodicStatsModel then wraps that object together with the alarm log and
        // history panel.
        IndexMonitor intsetting = new IndexMonitor(context, clock, route, new AttributeDefinition("QHour G826 Last Change Index", AlarmKind.QHOUR_G826_LAST_CHANGE_INDEX, new MultiPartValue(0)));
        QuarterHourStatistics statistics = new QuarterHourStatistics(context, clock, route, DetailedSource, intsetting);
        AlarmLog AlarmLog = (AlarmLog)openCall(ConfigKeys.ALARM_LOG, ProtectionLevel.TERMINAL);
        HistoryPanel HistoryPanel = (HistoryPanel)openCall(ConfigKeys.HISTORY, ProtectionLevel.TERMINAL);
        PeriodicStatsModel periodicstats = new PeriodicStatsModel(context, statistics, 672, AlarmLog, HistoryPanel);
        return periodicstats;
    }

    private Describable2 createG826DailyComponent(ModuleContext context)
    {
        DetailedSource DetailedSource = (DetailedSource)openCall(ConfigKeys.DETAILED_SOURCE, ProtectionLevel.TERMINAL);
        IndexMonitor intsetting = new IndexMonitor(context, clock, route, new AttributeDefinition("Daily G826 Last Change Index", AlarmKind.DAILY_G826_LAST_CHANGE_INDEX, new MultiPartValue(0)));
        DailyStatistics statistics = new DailyStatistics(context, clock, route, DetailedSource, intsetting);
        AlarmLog AlarmLog = (AlarmLog)openCall(ConfigKeys.ALARM_LOG, ProtectionLevel.TERMINAL);
        HistoryPanel HistoryPanel = (HistoryPanel)openCall(ConfigKeys.HISTORY, ProtectionLevel.TERMINAL);
        PeriodicStatsModel periodicstats = new PeriodicStatsModel(context, statistics, 30, AlarmLog, HistoryPanel);
        return periodicstats;
    }

    /**
     * Nine builders in this factory depend on STATUS_CHECK. It is built from the STATUS_PROVIDER
     * object requested at TERMINAL level and from the sink's style.
     */
    private Describable2 createStatusCheck(ModuleContext context)
    {
        StatusProvider statusprovider = (StatusProvider)openCall(ConfigKeys.STATUS_PROVIDER, ProtectionLevel.TERMINAL);
        StatusCheck StatusCheck = new StatusCheck(sink.getStyle(), statusprovider, context);
        return StatusCheck;
    }

    /**
     * With the extended codec this builds a StatusEventSource, otherwise a CounterSetup. Both take
     * the same seven arguments and are held as AlarmStatusBase. ALARM_STATE has no branch in
     * start, so it goes through createComponent.
     */
    private Describable2 createStatusSource(ModuleContext context)
    {
        EvaluatorModel evaluatormodel = (EvaluatorModel)openDefault(ConfigKeys.COMPONENT_TABLE);
        ActivatableView activatableview = (ActivatableView)openDefault(ConfigKeys.ALARM_STATE);
        DeviceRegistry deviceregistry = (DeviceRegistry)openCall(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL);
        Address2 nodeaddress = sink.getStyle();
        AlarmStatusBase statussource = codec.isExtended() ? new StatusEventSource(context.getName(), evaluatormodel, activatableview, deviceregistry, nodeaddress, sink, context) : new CounterSetup(context.getName(), evaluatormodel, activatableview, deviceregistry, nodeaddress, sink, context);
        return statussource;
    }

    /**
     * Follows the same pattern as BUS_STATUS: a PortStatusModel with a refresh interval of 5000,
     * named after the context plus "Sensor", wrapped by a ComponentView that gets a PowerSetting
     * model.
     */
    private Describable2 createPortStatus(ModuleContext context)
    {
        PortStatusModel portstatusmodel = new PortStatusModel(sink, clock, route, context);
        portstatusmodel.setRefreshInterval(5000);
        portstatusmodel.setSourceName((new StringBuffer()).append(context.getName()).append("Sensor").toString());
        ComponentView ComponentView1 = new ComponentView(sink, portstatusmodel, context);
        ComponentView1.setModel(new PowerSetting(context.getName(), clock, route, ComponentView1));
        return ComponentView1;
    }

    private Describable2 createSensorManager(ModuleContext context)
    {
        ComponentModelManager componentmodelmanager = (ComponentModelManager)openCall(ConfigKeys.COMPONENT_MODEL, ProtectionLevel.TERMINAL);
        PathStatusMonitor pathstatusmonitor = (PathStatusMonitor)openCall(ConfigKeys.PATH_STATUS, ProtectionLevel.LOCAL_ONLY);
        // The monitor set gets its own NamedAddress labelled "sensorFactory" together with the
        // PATH_STATUS monitor. The SensorManager also receives the inherited transport and route.
        RadioMonitorSet sensorfactory = new RadioMonitorSet(new NamedAddress(context, "sensorFactory"), pathstatusmonitor);
        SensorManager SensorManager1 = new SensorManager(context, transport, componentmodelmanager, route, sensorfactory);
        return SensorManager1;
    }

    /**
     * Uses the same three dependencies as COMPONENT_OVERVIEW but passes the sink itself instead of
     * its type. It also swaps the positions of the port status and IO type arguments.
     */
    private Describable2 createDetailPanel(ModuleContext context)
    {
        ComponentPanel ComponentPanel = (ComponentPanel)openDefault(ConfigKeys.COMPONENT_PANEL);
        ComponentView ComponentView1 = (ComponentView)openDefault(ConfigKeys.PORT_STATUS);
        SupportAreaSelector SupportAreaSelector1 = (SupportAreaSelector)openDefault(ConfigKeys.IO_TYPE);
        DetailPanel detailpanel = new DetailPanel(context, ComponentPanel, ComponentView1, SupportAreaSelector1, sink);
        return detailpanel;
    }

    /**
     * TX_POWER depends on RANGE_CONTROLLER, and TX_SETTINGS depends on TX_POWER. This gives the
     * chain TX_SETTINGS, TX_POWER, RANGE_CONTROLLER, MODEM_CONFIGURATION.
     */
    private Describable2 createTxPowerModel(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)openDefault(ConfigKeys.STATUS_CHECK);
        RangeController RangeController1 = (RangeController)openDefault(ConfigKeys.RANGE_CONTROLLER);
        TxPowerModel txpowermodel = new TxPowerModel(context, StatusCheck, RangeController1);
        txpowermodel.setModel(new TxPowerControl(context.getName(), clock, route, txpowermodel));
        return txpowermodel;
    }

    /**
     * ODU_VERSION depends only on STATUS_CHECK. The command model receives the new monitor, so it
     * is attached after construction.
     */
    private Describable2 createOduVersionModel(ModuleContext context)
    {
        StatusCheck StatusCheck = (StatusCheck)openDefault(ConfigKeys.STATUS_CHECK);
        PortStateMonitor oduversionmodel = new PortStateMonitor(context, StatusCheck);
        oduversionmodel.setModel(new OduVersionCommand(context.getName(), clock, route, oduversionmodel));
        return oduversionmodel;
    }
}
