/*
 * Turns a configuration key into its view: start dispatches to one private builder per known key
 * and hands any other key to the inherited createComponent. Many builders create a view, build a
 * model from the inherited clock and route that is given the view, and then attach it with
 * setModel. Others assemble composite views from views of other keys, obtained through openDefault
 * and openCall. These lookups make keys depend on one another. SYNCHRONIZER pulls in COMBINER,
 * TRACKER and AGGREGATE. DIVIDER pulls in SPLITTER, RELAY and COUNTER. SPLITTER pulls in FILTER,
 * LATCH and GATE.
 */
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
    // Every argument goes to the superclass. The builders below rely on the inherited sink, clock,
    // route and transport rather than on state of their own.
    super(eventSource, objectGroup, host, address, ringNode, registrar);
  }

  public final Describable2 start(ConfigKeys identifier, ModuleContext ctx) {
    // Keys are compared by reference with ==, and the chain is tested top to bottom, first match
    // winning. Some builder names differ from their keys: STATUS_SOURCE reaches createRecorder and
    // SENSOR_MANAGER reaches createTable. Any unlisted key falls through to createComponent.
    return identifier == ConfigKeys.COMPONENT_TABLE ? createDefaultPanel(ctx)
        : identifier == ConfigKeys.EVENT_MONITOR ? createNotifier(ctx) : identifier == ConfigKeys.AGGREGATE ? createAggregate(ctx)
            : identifier == ConfigKeys.SYNCHRONIZER ? createSynchronizer(ctx) : identifier == ConfigKeys.COMBINER ? createCombiner(ctx)
                : identifier == ConfigKeys.POLICY ? createPolicy(ctx) : identifier == ConfigKeys.TRACKER ? createTracker(ctx)
                    : identifier == ConfigKeys.PROCESSOR ? createProcessor(ctx) : identifier == ConfigKeys.MIXER ? createMixer(ctx)
                        : identifier == ConfigKeys.MONITOR ? createMonitor(ctx) : identifier == ConfigKeys.PROBE ? createProbe(ctx)
                            : identifier == ConfigKeys.STATUS_SOURCE ? createRecorder(ctx) : identifier == ConfigKeys.EVALUATOR ? createEvaluator(ctx)
                                : identifier == ConfigKeys.SENSOR_MANAGER ? createTable(ctx) : identifier == ConfigKeys.SWITCHER ? createSwitcher(ctx)
                                    : identifier == ConfigKeys.JOINER ? createJoiner(ctx) : identifier == ConfigKeys.FILTER ? createFilter(ctx)
                                        : identifier == ConfigKeys.LATCH ? createLatch(ctx) : identifier == ConfigKeys.SPLITTER ? createSplitter(ctx)
                                            : identifier == ConfigKeys.GATE ? createGate(ctx) : identifier == ConfigKeys.COUNTER ? createCounter(ctx)
                                                : identifier == ConfigKeys.DIVIDER ? createDivider(ctx)
                                                    : identifier == ConfigKeys.RELAY ? createRelay(ctx)
                                                        : identifier == ConfigKeys.COMPARATOR ? createComparator(ctx) : createComponent(
                                                            identifier, ctx);
  }

  private Describable2 createDefaultPanel(ModuleContext ctx) {
    ov panel = new ov(sink, ctx);
    // The catalog is built around the panel instance, so the panel has to exist before setCatalog
    // is called.
    panel.setCatalog(new AlarmCatalog(ctx.getName(), panel));

    return panel;
  }

  private Describable2 createNotifier(ModuleContext ctx) {
    // Get the model.
    ChannelSource channels = (ChannelSource)openCall(ConfigKeys.STATUS_SOURCE, ProtectionLevel.LOCAL_ONLY);

    // Create the view
    EventOID eventOID = new EventOID("7.3.1.10");
    ScreenLoader screens = new ScreenLoader(clock, route, channels, eventOID, ctx);

    // Configure and return the view.
    screens.setRefreshInterval(4000);
    screens.setName(ctx.getName());
    return screens;
  }

  /**
   * Same shape as createCounter, but the flags are true and 84 replaces 5 as the last ControlView2
   * argument.
   */
  private Describable2 createAggregate(ModuleContext ctx) {
    // Create the view
    SettingsPanel3 controller = new SettingsPanel3(ctx, true, clock, route);
    controller.setReadOnly(true);
    // Configure and return the view.
    controller.setRefreshInterval(5000);

    // The view is built first because its EnumeratedValuesProperty model takes the view as an
    // argument.
    ControlView2 view = new ControlView2(ctx, true, controller, 84);
    view.setModel(new EnumeratedValuesProperty(ctx.getName(), clock, route, view));
    return view;
  }

  /**
   * Places the COMBINER, TRACKER and AGGREGATE views in the first three CompositeView slots and
   * leaves the other three null. Each cast throws ClassCastException if its key yields another
   * type.
   */
  private Describable2 createSynchronizer(ModuleContext ctx) {
    // Get created components from the model factory.
    EventSourceView events = (EventSourceView)openDefault(ConfigKeys.COMBINER);
    AlarmPanel alarms = (AlarmPanel)openDefault(ConfigKeys.TRACKER);
    ControlView2 control = (ControlView2)openDefault(ConfigKeys.AGGREGATE);

    CompositeView view = new CompositeView(events, alarms, control, null, null, null, ctx);
    return view;
  }

  private Describable2 createCombiner(ModuleContext ctx) {
    // Create the view
    EventSourceView eventPanel = new EventSourceView(ctx);
    // The model receives the view in its constructor, and the view then receives the model, so the
    // two refer to each other.
    TributaryConfigurator configurator = new TributaryConfigurator(ctx.getName(), clock, route, eventPanel);
    eventPanel.setModel(configurator);

    return eventPanel;
  }

  /**
   * Reuses the COMBINER view as the event source and requests the slot model at TERMINAL level.
   */
  private Describable2 createPolicy(ModuleContext ctx) {

    // Get the model.
    EventSourceView eventOids = (EventSourceView)openDefault(ConfigKeys.COMBINER);
    SlotModel slotModel = (SlotModel)openCall(ConfigKeys.SLOT_MODEL, ProtectionLevel.TERMINAL);
    // Create the view
    AlarmView configurator;
    return configurator = new AlarmView(ctx, eventOids, slotModel);
  }

  /**
   * Built from the EVENT_OBJECTS and ALARM_STATE objects, the same pair that createRelay uses.
   */
  private Describable2 createTracker(ModuleContext ctx) {
    // Get the model.
    EventObjectSet eventPoller = (EventObjectSet)openDefault(ConfigKeys.EVENT_OBJECTS);
    ActivatableView swVersioning = (ActivatableView)openDefault(ConfigKeys.ALARM_STATE);
    // Create the view
    TributaryEventIds panel = new TributaryEventIds(ctx.getName(), eventPoller, swVersioning, ctx);

    return panel;
  }

  /**
   * Combines the SPLITTER, COMBINER and SWITCHER views, so building PROCESSOR also involves
   * FILTER, LATCH and GATE through SPLITTER.
   */
  private Describable2 createProcessor(ModuleContext ctx) {
    // Get the models.
    ProcessorView channelList = (ProcessorView)openDefault(ConfigKeys.SPLITTER);
    EventSourceView eventPanel = (EventSourceView)openDefault(ConfigKeys.COMBINER);
    ChannelSelector switchPanel = (ChannelSelector)openDefault(ConfigKeys.SWITCHER);

    MultiplexedTributary mapView = new MultiplexedTributary(ctx, channelList, eventPanel, switchPanel);
    return mapView;
  }

  /**
   * Puts DIVIDER first and SYNCHRONIZER second, the reverse of createJoiner. Both take their title
   * from the sink.
   */
  private Describable2 createMixer(ModuleContext ctx) {
    CompositeView leads = (CompositeView)openDefault(ConfigKeys.DIVIDER);
    CompositeView lags = (CompositeView)openDefault(ConfigKeys.SYNCHRONIZER);

    return new DualComponentPanel(ctx, leads, lags, sink.getTitle());
  }

  private Describable2 createMonitor(ModuleContext ctx) {
    // Create the view
    TrapDestinationList destinationList = new TrapDestinationList(ctx);
    // Same view-then-model binding as createCombiner.
    MonitorRenderer configurer = new MonitorRenderer(ctx.getName(), clock, route, destinationList);
    destinationList.setModel(configurer);
    return destinationList;
  }

  /**
   * The only builder that does no lookup and attaches no separate model. The list takes clock and
   * route directly.
   */
  private Describable2 createProbe(ModuleContext ctx) {
    // Create the view
    CounterSnapshotList statistics = new CounterSnapshotList(clock, route, ctx);
    return statistics;
  }

  /**
   * Gathers COMPONENT_TABLE, ALARM_STATE and the TERMINAL-level DEVICE_REGISTRY, plus the device
   * address taken from the sink.
   */
  private Describable2 createRecorder(ModuleContext ctx) {
    // Get the model.
    EvaluatorModel driver = (EvaluatorModel)openDefault(ConfigKeys.COMPONENT_TABLE);
    ActivatableView refresh = (ActivatableView)openDefault(ConfigKeys.ALARM_STATE);
    DeviceRegistry deviceRegistry = (DeviceRegistry)openCall(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL);
    Address2 deviceAddress = sink.getStyle();
    // Create the view
    RouteEventBinder selector = new RouteEventBinder(ctx.getName(), driver, refresh, deviceRegistry, deviceAddress, "7.3.1.10", sink, ctx);

    return selector;
  }

  /**
   * All three lookups use LOCAL_ONLY level, and the remaining three FilterView arguments are null.
   */
  private Describable2 createEvaluator(ModuleContext ctx) {
    // Get the models.
    FilterModel filterModel = (FilterModel)openCall(ConfigKeys.COMPARATOR, ProtectionLevel.LOCAL_ONLY);
    AlarmView alarmConfigurator = (AlarmView)openCall(ConfigKeys.POLICY, ProtectionLevel.LOCAL_ONLY);
    ChannelSelector switchConfigurator = (ChannelSelector)openCall(ConfigKeys.SWITCHER, ProtectionLevel.LOCAL_ONLY);

    FilterView editor = new FilterView(filterModel, null, alarmConfigurator, null, switchConfigurator, null, ctx);
    return editor;
  }

  /**
   * The only builder that uses the inherited transport. The model manager is requested at TERMINAL
   * level.
   */
  private Describable2 createTable(ModuleContext ctx) {

    // Get the model.
    ComponentModelManager componentFactory = (ComponentModelManager)openCall(ConfigKeys.COMPONENT_MODEL, ProtectionLevel.TERMINAL);

    // Create the view
    SensorManager table = new SensorManager(ctx, transport, componentFactory, route, new EmptySection(new NamedContext("")));
    return table;
  }

  /**
   * Mirror of createMixer, with SYNCHRONIZER first and DIVIDER second.
   */
  private Describable2 createJoiner(ModuleContext ctx) {
    CompositeView leads = (CompositeView)openDefault(ConfigKeys.SYNCHRONIZER);
    CompositeView lags = (CompositeView)openDefault(ConfigKeys.DIVIDER);
    // Create the view
    DualComponentPanel dualPanel = new DualComponentPanel(ctx, leads, lags, sink.getTitle());
    return dualPanel;
  }

  private Describable2 createSwitcher(ModuleContext ctx) {
    // Create the view
    ChannelSelector channelSelector = new ChannelSelector(ctx);
    TransportSettingsPage configurer = new TransportSettingsPage(ctx.getName(), clock, route, channelSelector);

    // The model is attached only after it has been built around the selector.
    channelSelector.setModel(configurer);

    return channelSelector;
  }

  private Describable2 createFilter(ModuleContext ctx) {
    // Create the view
    ModePanel switchPanel = new ModePanel(ctx);

    TributarySettings configurer = new TributarySettings(ctx.getName(), clock, route, switchPanel);

    // Same binding order as createSwitcher: view, then a model given the view, then setModel.
    switchPanel.setModel(configurer);

    return switchPanel;
  }

  private Describable2 createLatch(ModuleContext ctx) {
    // Create the view
    ModelHolder driverPanel = new ModelHolder(ctx);
    // The parameter item receives the holder, and the holder then receives the item as its model.
    IntParameterItem commandListener = new IntParameterItem(ctx.getName(), clock, route, driverPanel);
    driverPanel.setModel(commandListener);
    return driverPanel;
  }

  /**
   * Needs the FILTER, LATCH and GATE views, and createGate opens LATCH as well, so LATCH is
   * reached twice while building SPLITTER.
   */
  private Describable2 createSplitter(ModuleContext ctx) {
    // Get the models.
    ModePanel switchPanel = (ModePanel)openDefault(ConfigKeys.FILTER);
    ModelHolder driverPanel = (ModelHolder)openDefault(ConfigKeys.LATCH);
    TributaryManager inputView = (TributaryManager)openDefault(ConfigKeys.GATE);
    // Create the view
    ProcessorView channelList = new ProcessorView(ctx, switchPanel, driverPanel, inputView);
    TributaryState configurer = new TributaryState(ctx.getName(), clock, route, channelList);
    channelList.setModel(configurer);
    return channelList;
  }

  private Describable2 createGate(ModuleContext ctx) {

    ModelHolder driverPanel = (ModelHolder)openDefault(ConfigKeys.LATCH);
    // Create the view
    TributaryManager inputView = new TributaryManager(driverPanel, ctx);

    // The renderer gets true as its last argument and is bound back to the input view with
    // setModel.
    CounterRenderer statisticsConfigurer = new CounterRenderer(ctx.getName(), clock, route, inputView, true);
    inputView.setModel(statisticsConfigurer);
    return inputView;
  }

  /**
   * Read-only controller with refresh interval 5000, wrapped in a ControlView2 whose last argument
   * is 5.
   */
  private Describable2 createCounter(ModuleContext ctx) {

    // Create the view
    SettingsPanel3 configurator = new SettingsPanel3(ctx, false, clock, route);
    configurator.setReadOnly(true);
    configurator.setRefreshInterval(5000);

    ControlView2 view = new ControlView2(ctx, false, configurator, 5);
    view.setModel(new EnumeratedValuesProperty(ctx.getName(), clock, route, view));
    return view;
  }

  /**
   * Mirror of createSynchronizer, filling the three slots with SPLITTER, RELAY and COUNTER and
   * leaving the rest null.
   */
  private Describable2 createDivider(ModuleContext ctx) {

    ProcessorView leads = (ProcessorView)openDefault(ConfigKeys.SPLITTER);
    AlarmPanel lags = (AlarmPanel)openDefault(ConfigKeys.RELAY);
    ControlView2 control = (ControlView2)openDefault(ConfigKeys.COUNTER);

    // Create the view
    CompositeView tableView = new CompositeView(leads, lags, control, null, null, null, ctx);
    return tableView;
  }

  /**
   * Same EVENT_OBJECTS and ALARM_STATE pair as createTracker, but the result is an EventOidTable.
   */
  private Describable2 createRelay(ModuleContext ctx) {
    // Get the model.
    EventObjectSet eventPoller = (EventObjectSet)openDefault(ConfigKeys.EVENT_OBJECTS);
    ActivatableView swVersioning = (ActivatableView)openDefault(ConfigKeys.ALARM_STATE);
    // Create the view
    EventOidTable eventTable = new EventOidTable(ctx.getName(), eventPoller, swVersioning, ctx);

    return eventTable;
  }

  /**
   * Uses the SPLITTER and RELAY views together with the slot model requested at TERMINAL level, as
   * createPolicy does.
   */
  private Describable2 createComparator(ModuleContext ctx) {
    // Get the models.
    ProcessorView channelList = (ProcessorView)openDefault(ConfigKeys.SPLITTER);
    AlarmPanel tableView = (AlarmPanel)openDefault(ConfigKeys.RELAY);
    SlotModel channelConfiguration = (SlotModel)openCall(ConfigKeys.SLOT_MODEL, ProtectionLevel.TERMINAL);

    // Create and return the view
    ComparatorView comparatorView = new ComparatorView(ctx, channelList, tableView, channelConfiguration);
    return comparatorView;
  }
}
