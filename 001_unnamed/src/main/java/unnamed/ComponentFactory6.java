/*
 * Builds the components for a set of configuration keys. Each builder pulls its collaborators from
 * other keys, at chosen protection levels, through openCall and openDefault. start maps each key
 * to its builder and passes any other key to the superclass. Several builders depend on one
 * another: TITLE builds a splitter that needs TOGGLE_STATE and both unwrap settings, and
 * PORT_COUNT builds a controller that reuses RING_SETTINGS.
 */
package unnamed;

public final class ComponentFactory6 extends yP {
   public ComponentFactory6(EventSource eventSource, Category category, MonitorHost host, Address address, RingNode ringNode, Registrar registrar) {
      super(eventSource, category, host, address, ringNode, registrar);
   }

   public final Describable2 start(ConfigKeys key, ModuleContext context) {
      // TITLED_ALIAS builds nothing new and returns the component opened for TITLE. UNWRAP_PRIMARY
      // and UNWRAP_SECONDARY share one builder and differ only in the flag passed to it.
      return key == ConfigKeys.CHANNEL_SOURCE?this.createAggregator(context):(key == ConfigKeys.RING_SETTINGS?this.createSource(context):(key == ConfigKeys.TITLED_ALIAS?this.openDefault(ConfigKeys.TITLE):(key == ConfigKeys.PORT_COUNT?this.createProbe(context):(key == ConfigKeys.TITLE?this.createSplitter(context):(key == ConfigKeys.TOGGLE_STATE?this.createFilter(context):(key == ConfigKeys.UNWRAP_PRIMARY?this.createCollector(context, true):(key == ConfigKeys.UNWRAP_SECONDARY?this.createCollector(context, false):(key == ConfigKeys.PROTECTION_TABS?this.createMixer(context):super.start(key, context)))))))));
   }

   private Describable2 createCollector(ModuleContext context, boolean primary) {
      RingUnwrapSettings settings;
      (settings = new RingUnwrapSettings(context, this.clock, this.route, primary)).setRefreshInterval(5000);
      settings.stopBinding();
      return settings;
   }

   private Describable2 createAggregator(ModuleContext context) {
      // Requests the same CHANNEL_SOURCE key at the primary and secondary levels and joins both
      // with the local toggle state into one indicator.
      ChannelSource primarySource = (ChannelSource)this.openCall(ConfigKeys.CHANNEL_SOURCE, ProtectionLevel.PRIMARY);
      ChannelSource secondarySource = (ChannelSource)this.openCall(ConfigKeys.CHANNEL_SOURCE, ProtectionLevel.SECONDARY);
      ToggleStateHolder toggleState = (ToggleStateHolder)this.openCall(ConfigKeys.TOGGLE_STATE, ProtectionLevel.LOCAL_ONLY);
      return new CompositeIndicator(context.getName(), primarySource, secondarySource, toggleState, context);
   }

   private Describable2 createMixer(ModuleContext context) {
      // Combines the primary and secondary detail panels and the TITLE component into one tabs
      // panel.
      ControlView primaryView = (ControlView)this.openCall(ConfigKeys.DETAIL_PANEL, ProtectionLevel.PRIMARY);
      ControlView secondaryView = (ControlView)this.openCall(ConfigKeys.DETAIL_PANEL, ProtectionLevel.SECONDARY);
      return new ProtectionTabsPanel(context, primaryView, secondaryView, (TitledComponent)this.openDefault(ConfigKeys.TITLE));
   }

   private Describable2 createFilter(ModuleContext context) {
      ToggleStateHolder toggleState;
      (toggleState = new ToggleStateHolder(this.clock, this.route, context)).setRefreshInterval(5000);
      return toggleState;
   }

   private Describable2 createSplitter(ModuleContext context) {
      ToggleStateHolder toggleState = (ToggleStateHolder)this.openCall(ConfigKeys.TOGGLE_STATE, ProtectionLevel.LOCAL_ONLY);
      UnitStatus unitStatus = (UnitStatus)this.openDefault(ConfigKeys.UNIT_STATUS);
      RingUnwrapSettings primaryUnwrap = (RingUnwrapSettings)this.openCall(ConfigKeys.UNWRAP_PRIMARY, ProtectionLevel.LOCAL_ONLY);
      RingUnwrapSettings secondaryUnwrap = (RingUnwrapSettings)this.openCall(ConfigKeys.UNWRAP_SECONDARY, ProtectionLevel.LOCAL_ONLY);
      FlowSplitter splitter;
      (splitter = new FlowSplitter(context, toggleState, unitStatus, primaryUnwrap, secondaryUnwrap)).setModel(new StatsProbe(context.getName(), this.clock, this.route, splitter));
      return splitter;
   }

   private Describable2 createSource(ModuleContext context) {
      // The detailed source is opened at the TERMINAL level, and the settings take the shared
      // target's protection. Their model is built from settings.properties, so the settings must
      // exist first.
      DetailedSource detailedSource = (DetailedSource)this.openCall(ConfigKeys.DETAILED_SOURCE, ProtectionLevel.TERMINAL);
      yN settings;
      (settings = new yN(context, detailedSource, this.getSharedTarget().getProtection())).setModel(new Pt(context.getName(), this.clock, this.route, settings.properties));
      return settings;
   }

   private Describable2 createProbe(ModuleContext context) {
      // Reuses the RING_SETTINGS component and casts the shared target's source and target to
      // ConnectorPort, so both must be of that type.
      yN settings = (yN)this.openCall(ConfigKeys.RING_SETTINGS, ProtectionLevel.LOCAL_ONLY);
      ConnectorPort westPort = (ConnectorPort)this.getSharedTarget().getSource2();
      ConnectorPort eastPort = (ConnectorPort)this.getSharedTarget().getTarget();
      return new PortCountController(settings, westPort, eastPort, this.route, context);
   }
}
