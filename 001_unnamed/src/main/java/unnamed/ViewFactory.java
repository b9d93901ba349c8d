package unnamed;

import wmt.common.framework.EventOID;

/**
 * Creates the view for each configuration key.
 */
public final class ViewFactory extends ModelFactory {

  /**
   * Constructs the view factory.
   * 
   * @param eventSource the event source.
   * @param objectGroup the category of the objects.
   * @param host the MonitorHost.
   * @param address the address of the device.
   * @param ringNode the ring node.
   * @param registrar the registrar.
   */
  public ViewFactory(EventSource eventSource, Category objectGroup, MonitorHost host, Address address,
      RingNode ringNode, Registrar registrar) {
    super(eventSource, objectGroup, host, address, ringNode, registrar);
  }

  public final Describable2 start(ConfigKeys identifier, ModuleContext ctx) {
    // Keys are matched by reference; any key not listed falls through to createComponent.
    return identifier == ConfigKeys.DEFAULT_PANEL ? createDefaultPanel(ctx)
        : identifier == ConfigKeys.NOTIFIER ? createNotifier(ctx) : identifier == ConfigKeys.AGGREGATE ? createAggregate(ctx)
            : identifier == ConfigKeys.SYNCHRONIZER ? createSynchronizer(ctx) : identifier == ConfigKeys.COMBINER ? createCombiner(ctx)
                : identifier == ConfigKeys.POLICY ? createPolicy(ctx) : identifier == ConfigKeys.TRACKER ? createTracker(ctx)
                    : identifier == ConfigKeys.PROCESSOR ? createProcessor(ctx) : identifier == ConfigKeys.MIXER ? createMixer(ctx)
                        : identifier == ConfigKeys.MONITOR ? createMonitor(ctx) : identifier == ConfigKeys.PROBE ? createProbe(ctx)
                            : identifier == ConfigKeys.RECORDER ? createRecorder(ctx) : identifier == ConfigKeys.EVALUATOR ? createEvaluator(ctx)
                                : identifier == ConfigKeys.TABLE ? createTable(ctx) : identifier == ConfigKeys.SWITCHER ? createSwitcher(ctx)
                                    : identifier == ConfigKeys.JOINER ? createJoiner(ctx) : identifier == ConfigKeys.FILTER ? createFilter(ctx)
                                        : identifier == ConfigKeys.LATCH ? createLatch(ctx) : identifier == ConfigKeys.SPLITTER ? createSplitter(ctx)
                                            : identifier == ConfigKeys.GATE ? createGate(ctx) : identifier == ConfigKeys.COUNTER ? createCounter(ctx)
                                                : identifier == ConfigKeys.DIVIDER ? createDivider(ctx)
                                                    : identifier == ConfigKeys.RELAY ? createRelay(ctx)
                                                        : identifier == ConfigKeys.COMPARATOR ? createComparator(ctx) : createComponent(
                                                            identifier, ctx);
  }

  private Describable2 createDefaultPanel(ModuleContext ctx) {
    ComponentTable panel = new ComponentTable(device, ctx);
    panel.setConfigurer(new AlarmCatalog(ctx.getName(), panel));

    return panel;
  }

  private Describable2 createNotifier(ModuleContext ctx) {
    // Get the model.
    ChannelSource channels = (ChannelSource)getModel(ConfigKeys.RECORDER, ProtectionLevel.LOCAL_ONLY);

    // Create the view
    EventOID eventOID = new EventOID("7.3.1.10");
    ScreenLoader screens = new ScreenLoader(host, address, channels, eventOID, ctx);

    // Configure and return the view.
    screens.setPollInterval(4000);
    // Polling every four seconds, titled with the module name.
    screens.setTitle(ctx.getName());
    return screens;
  }

  private Describable2 createAggregate(ModuleContext ctx) {
    // Create the view
    SettingsPanel3 controller = new SettingsPanel3(ctx, true, host, address);
    controller.setEditable(false);
    // Configure and return the view.
    controller.setPollInterval(5000);

    // Shares its settings panel with the view; the aggregate passes true and 84 where the counter
    // passes false and 5.
    ControlView2 view = new ControlView2(ctx, true, controller, 84);
    view.setConfigurer(new EnumeratedValuesProperty(ctx.getName(), host, address, view));
    return view;
  }

  private Describable2 createSynchronizer(ModuleContext ctx) {
    // Get created components from the model factory.
    EventSourceView events = (EventSourceView)getModel(ConfigKeys.COMBINER);
    AlarmPanel alarms = (AlarmPanel)getModel(ConfigKeys.TRACKER);
    ControlView2 control = (ControlView2)getModel(ConfigKeys.AGGREGATE);

    CompositeView view = new CompositeView(events, alarms, control, null, null, null, ctx);
    return view;
  }

  private Describable2 createCombiner(ModuleContext ctx) {
    // Create the view
    EventSourceView eventPanel = new EventSourceView(ctx);
    TributaryConfigurator configurator = new TributaryConfigurator(ctx.getName(), host, address, eventPanel);
    eventPanel.setConfigurer(configurator);

    return eventPanel;
  }

  private Describable2 createPolicy(ModuleContext ctx) {

    // Get the model.
    EventSourceView eventOids = (EventSourceView)getModel(ConfigKeys.COMBINER);
    // The slot model is looked up with TERMINAL protection.
    SlotModel slotModel = (SlotModel)getModel(ConfigKeys.SLOT_MODEL, ProtectionLevel.TERMINAL);
    // Create the view
    AlarmView configurator;
    // The view is returned directly after assignment to the local variable.
    return configurator = new AlarmView(ctx, eventOids, slotModel);
  }

  private Describable2 createTracker(ModuleContext ctx) {
    // Get the model.
    EventObjectSet eventPoller = (EventObjectSet)getModel(ConfigKeys.EVENT_OBJECT_SET);
    ActivatableView swVersioning = (ActivatableView)getModel(ConfigKeys.ACTIVATION);
    // Create the view
    TributaryEventIds panel = new TributaryEventIds(ctx.getName(), eventPoller, swVersioning, ctx);

    return panel;
  }

  private Describable2 createProcessor(ModuleContext ctx) {
    // Get the models.
    ProcessorView channelList = (ProcessorView)getModel(ConfigKeys.SPLITTER);
    EventSourceView eventPanel = (EventSourceView)getModel(ConfigKeys.COMBINER);
    ChannelSelector switchPanel = (ChannelSelector)getModel(ConfigKeys.SWITCHER);

    MultiplexedTributary mapView = new MultiplexedTributary(ctx, channelList, eventPanel, switchPanel);
    return mapView;
  }

  private Describable2 createMixer(ModuleContext ctx) {
    // The divider leads and the synchronizer lags here; createJoiner uses the opposite order.
    CompositeView leads = (CompositeView)getModel(ConfigKeys.DIVIDER);
    CompositeView lags = (CompositeView)getModel(ConfigKeys.SYNCHRONIZER);

    return new DualComponentPanel(ctx, leads, lags, device.getController());
  }

  private Describable2 createMonitor(ModuleContext ctx) {
    // Create the view
    TrapDestinationList destinationList = new TrapDestinationList(ctx);
    MonitorRenderer configurer = new MonitorRenderer(ctx.getName(), host, address, destinationList);
    destinationList.setConfigurer(configurer);
    return destinationList;
  }

  private Describable2 createProbe(ModuleContext ctx) {
    // Create the view
    CounterSnapshotList statistics = new CounterSnapshotList(host, address, ctx);
    return statistics;
  }

  private Describable2 createRecorder(ModuleContext ctx) {
    // Get the model.
    EvaluatorModel driver = (EvaluatorModel)getModel(ConfigKeys.DEFAULT_PANEL);
    ActivatableView refresh = (ActivatableView)getModel(ConfigKeys.ACTIVATION);
    DeviceRegistry deviceRegistry = (DeviceRegistry)getModel(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL);
    Address2 deviceAddress = device.getAddress();
    // Create the view
    EventOIDGroup selector = new EventOIDGroup(ctx.getName(), driver, refresh, deviceRegistry, deviceAddress, device, ctx);

    return selector;
  }

  private Describable2 createEvaluator(ModuleContext ctx) {
    // Get the models.
    FilterModel filterModel = (FilterModel)getModel(ConfigKeys.COMPARATOR, ProtectionLevel.LOCAL_ONLY);
    AlarmView alarmConfigurator = (AlarmView)getModel(ConfigKeys.POLICY, ProtectionLevel.LOCAL_ONLY);
    ChannelSelector switchConfigurator = (ChannelSelector)getModel(ConfigKeys.SWITCHER, ProtectionLevel.LOCAL_ONLY);

    FilterView editor = new FilterView(filterModel, null, alarmConfigurator, null, switchConfigurator, null, ctx);
    return editor;
  }

  private Describable2 createTable(ModuleContext ctx) {

    // Get the model.
    ComponentModelManager componentFactory = (ComponentModelManager)getModel(ConfigKeys.COMPONENT_MODELS, ProtectionLevel.TERMINAL);

    // Create the view
    SensorManager table = new SensorManager(ctx, events, componentFactory, address, new EmptySection(new NamedContext("")));
    return table;
  }

  private Describable2 createJoiner(ModuleContext ctx) {
    // The synchronizer leads and the divider lags, the reverse of createMixer.
    CompositeView leads = (CompositeView)getModel(ConfigKeys.SYNCHRONIZER);
    CompositeView lags = (CompositeView)getModel(ConfigKeys.DIVIDER);
    // Create the view
    DualSelectionPanel dualPanel = new DualSelectionPanel(ctx, leads, lags, device);
    return dualPanel;
  }

  private Describable2 createSwitcher(ModuleContext ctx) {
    // Create the view
    ChannelSelector channelSelector = new ChannelSelector(ctx);
    TransportSettingsPage configurer = new TransportSettingsPage(ctx.getName(), host, address, channelSelector);

    channelSelector.setConfigurer(configurer);

    return channelSelector;
  }

  private Describable2 createFilter(ModuleContext ctx) {
    // Create the view
    ModePanel switchPanel = new ModePanel(ctx);

    TributarySettings configurer = new TributarySettings(ctx.getName(), host, address, switchPanel);

    switchPanel.setConfigurer(configurer);

    return switchPanel;
  }

  private Describable2 createLatch(ModuleContext ctx) {
    // Create the view
    ModelHolder driverPanel = new ModelHolder(ctx);
    IntParameterItem commandListener = new IntParameterItem(ctx.getName(), host, address, driverPanel);
    driverPanel.setConfigurer(commandListener);
    return driverPanel;
  }

  private Describable2 createSplitter(ModuleContext ctx) {
    // Get the models.
    ModePanel switchPanel = (ModePanel)getModel(ConfigKeys.FILTER);
    ModelHolder driverPanel = (ModelHolder)getModel(ConfigKeys.LATCH);
    TributaryManager inputView = (TributaryManager)getModel(ConfigKeys.GATE);
    // Create the view
    ProcessorView channelList = new ProcessorView(ctx, switchPanel, driverPanel, inputView);
    TributaryState configurer = new TributaryState(ctx.getName(), host, address, channelList);
    channelList.setConfigurer(configurer);
    return channelList;
  }

  private Describable2 createGate(ModuleContext ctx) {

    // Built on the latch view, which the splitter also uses.
    ModelHolder driverPanel = (ModelHolder)getModel(ConfigKeys.LATCH);
    // Create the view
    TributaryManager inputView = new TributaryManager(driverPanel, ctx);

    // The final true argument sets a flag in the renderer constructor.
    CounterRenderer statisticsConfigurer = new CounterRenderer(ctx.getName(), host, address, inputView, true);
    inputView.setConfigurer(statisticsConfigurer);
    return inputView;
  }

  private Describable2 createCounter(ModuleContext ctx) {

    // Create the view
    SettingsPanel3 configurator = new SettingsPanel3(ctx, false, host, address);
    configurator.setEditable(false);
    configurator.setPollInterval(5000);

    ControlView2 view = new ControlView2(ctx, false, configurator, 5);
    view.setConfigurer(new EnumeratedValuesProperty(ctx.getName(), host, address, view));
    return view;
  }

  private Describable2 createDivider(ModuleContext ctx) {

    ProcessorView leads = (ProcessorView)getModel(ConfigKeys.SPLITTER);
    AlarmPanel lags = (AlarmPanel)getModel(ConfigKeys.RELAY);
    ControlView2 control = (ControlView2)getModel(ConfigKeys.COUNTER);

    // Create the view
    CompositeView tableView = new CompositeView(leads, lags, control, null, null, null, ctx);
    return tableView;
  }

  private Describable2 createRelay(ModuleContext ctx) {
    // Get the model.
    EventObjectSet eventPoller = (EventObjectSet)getModel(ConfigKeys.EVENT_OBJECT_SET);
    ActivatableView swVersioning = (ActivatableView)getModel(ConfigKeys.ACTIVATION);
    // Create the view
    EventOidTable eventTable = new EventOidTable(ctx.getName(), eventPoller, swVersioning, ctx);

    return eventTable;
  }

  private Describable2 createComparator(ModuleContext ctx) {
    // Get the models.
    ProcessorView channelList = (ProcessorView)getModel(ConfigKeys.SPLITTER);
    AlarmPanel tableView = (AlarmPanel)getModel(ConfigKeys.RELAY);
    SlotModel channelConfiguration = (SlotModel)getModel(ConfigKeys.SLOT_MODEL, ProtectionLevel.TERMINAL);

    // Create and return the view
    ComparatorView comparatorView = new ComparatorView(ctx, channelList, tableView, channelConfiguration);
    return comparatorView;
  }
}
