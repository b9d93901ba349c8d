/*
 * Factory that creates the panel, the event notifier or the status aggregate for a component type,
 * and falls back to the inherited createComponent for any other type. The notifier opens the
 * STATUS_SOURCE component through this factory, so it depends on the aggregate. The aggregate in
 * turn opens the component table, the alarm state and the device registry.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class ControlFactory extends ModelFactory {
  public ControlFactory(final EventSource piContext, final Category principal, final MonitorHost host, final Address address, final RingNode optionsType, final Registrar monitorContext) {
    super(piContext, principal, host, address, optionsType, monitorContext);
  }

  public final Describable2 start(final ConfigKeys componentType, final ModuleContext moduleContext) {
    final Describable2 item;
    // Types are compared by identity, so only the ConfigKeys constants themselves select the
    // special cases.
    if(componentType == ConfigKeys.COMPONENT_TABLE) {
      item = createDefaultPanel(moduleContext);
    } else if(componentType == ConfigKeys.EVENT_MONITOR) {
      item = createNotifier(moduleContext);
    } else if(componentType == ConfigKeys.STATUS_SOURCE) {
      item = createAggregate(moduleContext);
    } else {
      item = createComponent(componentType, moduleContext);
    }
    return item;
  }

  private Describable2 createDefaultPanel(final ModuleContext context) {
    final ov panel = new ov(sink, context);
    // Extended codecs get an event registrar as the panel's catalog; all other codecs get a plain
    // event list.
    if(codec.isExtended()) {
      panel.setCatalog(new FanEventRegistrar(context.getName(), panel));
    } else {
      panel.setCatalog(new FanEventList(context.getName(), panel));
    }
    return panel;
  }

  private Describable2 createNotifier(final ModuleContext context) {
    // The event the notifier listens for depends on the codec's extended flag.
    final EventOID detailsId = codec.isExtended() ? new EventOID("7.4.1.9") : new EventOID("7.3.1.9");
    final ChannelSource downModel = (ChannelSource) openCall(ConfigKeys.STATUS_SOURCE, ProtectionLevel.LOCAL_ONLY);
    final EventOID[] listenTo = new EventOID[]{detailsId};
    final ScreenLoader screen = new ScreenLoader(clock, route, downModel, listenTo, context);
    screen.setRefreshInterval(4000);
    screen.setName(context.getName());
    return screen;
  }

  private Describable2 createAggregate(final ModuleContext context) {
    final EvaluatorModel model = (EvaluatorModel) openDefault(ConfigKeys.COMPONENT_TABLE);
    final ActivatableView upModel = (ActivatableView) openDefault(ConfigKeys.ALARM_STATE);
    // The device registry is opened at TERMINAL protection, unlike the LOCAL_ONLY status source
    // that the notifier uses.
    final DeviceRegistry downModel = (DeviceRegistry) openCall(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.TERMINAL);
    final Address2 address2 = sink.getStyle();
    return new PortEventSource(context.getName(), model, upModel, downModel, address2, sink, context);
  }
}
