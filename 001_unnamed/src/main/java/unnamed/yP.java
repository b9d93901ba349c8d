/*
 * Builds the views and controllers for a protection unit from a ConfigKeys value. start dispatches
 * each supported key to a builder and returns null for any other key. Builders fetch per-side
 * parts with openCall(key, ProtectionLevel) and the results of other keys through
 * openDefault(key), which makes keys depend on each other: ROUTE_DETAIL feeds CIRCUIT_STATUS and
 * MODE_CONTROLLER, those two feed DUAL_PANEL, and CHANNEL_OVERVIEW uses MODE_CONTROLLER,
 * ROUTE_DETAIL and PATH_PANEL. The inherited sink is passed into most results and must be a
 * RouteSource wherever it is cast.
 */
package unnamed;

public abstract class yP extends CallFactory
{

    public yP(EventSource eventSource, Category category, MonitorHost host, Address endpoint, RingNode ringNode, Registrar registrar)
    {
        super(eventSource, category, host, endpoint, ringNode, registrar);
    }

    /**
     * Keys are compared by identity, and an unrecognized key leaves result null. Two keys build
     * nothing new: UNIT_VIEW delegates to openDefault(UNIT_PROTECTION), and SHARED_TARGET hands
     * back sink itself.
     */
    public Describable2 start(ConfigKeys key, ModuleContext moduleContext)
    {
        Describable2 result = null;
        if(key == ConfigKeys.COMPOSITE)
        {
            result = createComposite(moduleContext);
        } else
        if(key == ConfigKeys.UNIT_PROTECTION)
        {
            result = createUnitPanel(moduleContext);
        } else
        if(key == ConfigKeys.UNIT_VIEW)
        {
            result = openDefault(ConfigKeys.UNIT_PROTECTION);
        } else
        if(key == ConfigKeys.PATH_SYNC)
        {
            result = createRingPath(moduleContext);
        } else
        if(key == ConfigKeys.SHARED_TARGET)
        {
            result = sink;
        } else
        if(key == ConfigKeys.PATH_PANEL)
        {
            result = createPathPanel(moduleContext);
        } else
        if(key == ConfigKeys.DUAL_SOURCE)
        {
            result = createDualSource(moduleContext);
        } else
        if(key == ConfigKeys.CIRCUIT_STATUS)
        {
            result = createLockedMode(moduleContext);
        } else
        if(key == ConfigKeys.MODE_CONTROLLER)
        {
            result = createModeController(moduleContext);
        } else
        if(key == ConfigKeys.DUAL_PANEL)
        {
            result = createDualPanel(moduleContext);
        } else
        if(key == ConfigKeys.ROUTE_DETAIL)
        {
            result = createRouteDetail(moduleContext);
        } else
        if(key == ConfigKeys.CHANNEL_OVERVIEW)
        {
            result = createChannelOverview(moduleContext);
        } else
        if(key == ConfigKeys.FILTER_VIEW)
        {
            result = createFilterView(moduleContext);
        } else
        if(key == ConfigKeys.THRESHOLD)
        {
            result = createThresholdBlock(moduleContext);
        } else
        if(key == ConfigKeys.SEVERITY)
        {
            result = createSeverityBlock(moduleContext);
        }
        return result;
    }

    /**
     * Throws ClassCastException if sink is not a RouteSource.
     */
    public final RouteSource getSharedTarget()
    {
        return (RouteSource)sink;
    }

    private Describable2 createComposite(ModuleContext context)
    {
        // The same key is opened at both levels, and CompositeSource combines the two results.
        Displayable2 primary = (Displayable2)openCall(ConfigKeys.COMPOSITE, ProtectionLevel.PRIMARY);
        Displayable2 secondary = (Displayable2)openCall(ConfigKeys.COMPOSITE, ProtectionLevel.SECONDARY);
        return new CompositeSource(context, primary, secondary);
    }

    /**
     * Combines UNIT_VIEW parts for the primary and secondary levels with DUAL_PANEL parts at
     * PROTECTION and TERMINAL and a TERMINAL redundancy panel; each openCall result is cast to the
     * type the constructor needs, so a mismatched result throws ClassCastException.
     */
    private Describable2 createUnitPanel(ModuleContext context)
    {
        TitledComponent primary = (TitledComponent)openCall(ConfigKeys.UNIT_VIEW, ProtectionLevel.PRIMARY);
        TitledComponent secondary = (TitledComponent)openCall(ConfigKeys.UNIT_VIEW, ProtectionLevel.SECONDARY);
        TitledComponent protection = (TitledComponent)openCall(ConfigKeys.DUAL_PANEL, ProtectionLevel.PROTECTION);
        TitledComponent terminal = (TitledComponent)openCall(ConfigKeys.DUAL_PANEL, ProtectionLevel.TERMINAL);
        RedundancyPanel ringRedundancy = (RedundancyPanel)openCall(ConfigKeys.REDUNDANCY, ProtectionLevel.TERMINAL);
        return new UnitProtectionPanel(context, primary, secondary, protection, terminal, ringRedundancy, sink);
    }

    private Describable2 createRingPath(ModuleContext context)
    {
        // With assertions on, a sink that is not a RouteSource fails here with AssertionError;
        // with them off, the cast below throws ClassCastException instead.
        if(!assertionsDisabled && !(sink instanceof RouteSource))
        {
            throw new AssertionError();
        } else
        {
            return new rq(context, (RouteSource)sink);
        }
    }

    private Describable2 createPathPanel(ModuleContext context)
    {
        // The condition table and condition source are opened for each level, in the order
        // PathPanel's constructor takes them: primary state, primary source, secondary state,
        // secondary source.
        ChannelListener port1State = (ChannelListener)openCall(ConfigKeys.CONDITION_TABLE, ProtectionLevel.PRIMARY);
        ChannelListener port1Source = (ChannelListener)openCall(ConfigKeys.CONDITION_SOURCE, ProtectionLevel.PRIMARY);
        ChannelListener port2State = (ChannelListener)openCall(ConfigKeys.CONDITION_TABLE, ProtectionLevel.SECONDARY);
        ChannelListener port2Source = (ChannelListener)openCall(ConfigKeys.CONDITION_SOURCE, ProtectionLevel.SECONDARY);
        return new PathPanel(context, port1State, port1Source, port2State, port2Source, getSharedTarget());
    }

    private Describable2 createDualSource(ModuleContext context)
    {
        ChannelSource primary = (ChannelSource)openCall(ConfigKeys.DUAL_SOURCE, ProtectionLevel.PRIMARY);
        ChannelSource secondary = (ChannelSource)openCall(ConfigKeys.DUAL_SOURCE, ProtectionLevel.SECONDARY);
        // context.getName() is passed as the task's first argument, alongside the context itself
        // as the last.
        return new DualSourceTask(context.getName(), primary, secondary, context);
    }

    private Describable2 createRouteDetail(ModuleContext context)
    {
        // Reads the protection table at TERMINAL level and pairs it with sink as the route target.
        ProtectionTable source = (ProtectionTable)openCall(ConfigKeys.PROTECTION_TABLE, ProtectionLevel.TERMINAL);
        RouteSource target = (RouteSource)sink;
        return new RouteDetailController(source, target, context);
    }

    private Describable2 createLockedMode(ModuleContext context)
    {
        // Resolved through openDefault, so this view works on whatever ROUTE_DETAIL returns rather
        // than building its own controller.
        RouteDetailController detailCtrl = (RouteDetailController)openDefault(ConfigKeys.ROUTE_DETAIL);
        UnitLockHandler lockSource = new UnitLockHandler(context, clock, route, detailCtrl);
        lockSource.setSourceName(context.getName());
        lockSource.setRefreshInterval(5000);
        CircuitStatusPanel panel = new CircuitStatusPanel(context, detailCtrl, lockSource);
        // The model is set after construction because CalibrationSetup takes the panel itself as
        // an argument.
        panel.setModel(new CalibrationSetup(context.getName(), clock, route, panel));
        return panel;
    }

    private Describable2 createModeController(ModuleContext context)
    {
        RouteDetailController detailCtrl = (RouteDetailController)openDefault(ConfigKeys.ROUTE_DETAIL);
        ModeController result = new ModeController(context, detailCtrl, clock, route);
        result.setRefreshInterval(4000);
        return result;
    }

    private Describable2 createDualPanel(ModuleContext context)
    {
        // Depends on MODE_CONTROLLER and CIRCUIT_STATUS, and both of those open ROUTE_DETAIL in
        // turn.
        ModeController settingSource = (ModeController)openDefault(ConfigKeys.MODE_CONTROLLER);
        CircuitStatusPanel statusSource = (CircuitStatusPanel)openDefault(ConfigKeys.CIRCUIT_STATUS);
        SeverityTable severity = (SeverityTable)openCall(ConfigKeys.SEVERITY_TABLE, ProtectionLevel.TERMINAL);
        StatusInfo indicators = (StatusInfo)openCall(ConfigKeys.STATUS_INFO, ProtectionLevel.TERMINAL);
        return new DualPanelView(context, settingSource, statusSource, getSharedTarget(), severity, indicators, new ResultFactory() {

            public final Partner create(DualPanelView dualpanelview, SlotInspector resultContext)
            {
                // Each call builds a new RxSwitchPanel from the given view and SlotInspector.
                return new RxSwitchPanel(dualpanelview, resultContext);
            }

        });
    }

    private Describable2 createChannelOverview(ModuleContext context)
    {
        ModeController modeSource = (ModeController)openDefault(ConfigKeys.MODE_CONTROLLER);
        RouteDetailController detailCtrl = (RouteDetailController)openDefault(ConfigKeys.ROUTE_DETAIL);
        ChannelListener alarmLink = (ChannelListener)openCall(ConfigKeys.ALARM_LINK, ProtectionLevel.TERMINAL);
        ComponentModelManager modelManager = (ComponentModelManager)openCall(ConfigKeys.COMPONENT_MODEL, ProtectionLevel.TERMINAL);
        // The PATH_PANEL result must be a PathPanel, which is what createPathPanel builds.
        PathPanel pathState = (PathPanel)openDefault(ConfigKeys.PATH_PANEL);
        return new ChannelOverviewPanel(context, detailCtrl, modeSource, alarmLink, modelManager, (RouteSource)sink, pathState);
    }

    private Describable2 createFilterView(ModuleContext context)
    {
        // Comparator, policy and switcher parts are opened for both levels; FilterView receives
        // them grouped by kind, both filters first, then both alarm views, then both selectors.
        FilterModel filter1 = (FilterModel)openCall(ConfigKeys.COMPARATOR, ProtectionLevel.PRIMARY);
        AlarmView alarms1 = (AlarmView)openCall(ConfigKeys.POLICY, ProtectionLevel.PRIMARY);
        ChannelSelector ports1 = (ChannelSelector)openCall(ConfigKeys.SWITCHER, ProtectionLevel.PRIMARY);
        FilterModel filter2 = (FilterModel)openCall(ConfigKeys.COMPARATOR, ProtectionLevel.SECONDARY);
        AlarmView alarms2 = (AlarmView)openCall(ConfigKeys.POLICY, ProtectionLevel.SECONDARY);
        ChannelSelector ports2 = (ChannelSelector)openCall(ConfigKeys.SWITCHER, ProtectionLevel.SECONDARY);
        return new FilterView(filter1, filter2, alarms1, alarms2, ports1, ports2, context);
    }

    private Describable2 createSeverityBlock(ModuleContext context)
    {
        // The slot model comes from TERMINAL, while the processor and channel parts come from each
        // of the two levels.
        SlotModel slotModel = (SlotModel)openCall(ConfigKeys.SLOT_MODEL, ProtectionLevel.TERMINAL);
        ProcessorView processor1 = (ProcessorView)openCall(ConfigKeys.PROCESSOR, ProtectionLevel.PRIMARY);
        ChannelSource node1 = (ChannelSource)openCall(ConfigKeys.CHANNEL_SOURCE, ProtectionLevel.PRIMARY);
        ProcessorView processor2 = (ProcessorView)openCall(ConfigKeys.PROCESSOR, ProtectionLevel.SECONDARY);
        ChannelSource node2 = (ChannelSource)openCall(ConfigKeys.CHANNEL_SOURCE, ProtectionLevel.SECONDARY);
        return new SeverityBlock(context, slotModel, (RouteSource)sink, processor1, node1, processor2, node2);
    }

    private Describable2 createThresholdBlock(ModuleContext context)
    {
        ProtectionTable primary = (ProtectionTable)openCall(ConfigKeys.PROTECTION_TABLE, ProtectionLevel.TERMINAL);
        RouteSource secondary = (RouteSource)sink;
        // Passes sink's source, not sink itself, as the controller's second argument.
        return new ThresholdController(primary, secondary.getSource(), context);
    }

    public static Class cachedClass;

    /**
     * ClassNotFoundException becomes NoClassDefFoundError, and rethrow lets any throwable leave
     * without being declared.
     */
    public static Class classForName(final String name)
    {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
    /**
     * Read once during class initialization from the class's desired assertion status;
     * createRingPath checks it.
     */
    public static final boolean assertionsDisabled = !((cachedClass == null ? (cachedClass = yP.class) : cachedClass).desiredAssertionStatus());

}
