package unnamed;

import wmt.common.framework.EventOID;

public final class ControlFactory extends ModelFactory {
  public ControlFactory(final EventSource piContext, final Category principal, final MonitorHost host, final Address address, final ServiceOptions optionsType, final Registrar monitorContext) {
    super(piContext, principal, host, address, optionsType, monitorContext);
  }

  /**
   * Three keys are built here; any other key falls through to the base factory.
   */
  public final Lifecycle createControl(final ConfigKeys componentType, final ModuleContext moduleContext) {
    final Lifecycle item;
    if(componentType == ConfigKeys.EVENT_TABLE) {
      item = createDefaultPanel(moduleContext);
    } else if(componentType == ConfigKeys.EVENT_DETAILS) {
      item = createNotifier(moduleContext);
    } else if(componentType == ConfigKeys.PORT_EVENTS) {
      item = createAggregate(moduleContext);
    } else {
      item = createComponent(componentType, moduleContext);
    }
    return item;
  }

  private Lifecycle createDefaultPanel(final ModuleContext context) {
    final ComponentTable panel = new ComponentTable(modelSource, context);
    // The extended version gets a registrar, the others a plain list.
    if(versionInfo.isExtended()) {
      panel.addComponent(new FanEventRegistrar(context.getName(), panel));
    } else {
      panel.addComponent(new FanEventList(context.getName(), panel));
    }
    return panel;
  }

  private Lifecycle createNotifier(final ModuleContext context) {
    // The details OID depends on the version, and the screen listens only to that OID.
    final EventOID detailsId = versionInfo.isExtended() ? new EventOID("7.4.1.9") : new EventOID("7.3.1.9");
    final ChannelSource downModel = (ChannelSource) findComponent(ConfigKeys.PORT_EVENTS, ProtectionLevel.CHANNEL);
    final EventOID[] listenTo = new EventOID[]{detailsId};
    final ScreenLoader screen = new ScreenLoader(category, address, downModel, listenTo, context);
    // Fixed interval of 4000.
    screen.setInterval(4000);
    screen.setName(context.getName());
    return screen;
  }

  private Lifecycle createAggregate(final ModuleContext context) {
    // Needs the event table, up view and device registry components, each looked up through
    // findComponent.
    final EvaluatorModel model = (EvaluatorModel) findComponent(ConfigKeys.EVENT_TABLE);
    final ActivatableView upModel = (ActivatableView) findComponent(ConfigKeys.UP_VIEW);
    final DeviceRegistry downModel = (DeviceRegistry) findComponent(ConfigKeys.DEVICE_REGISTRY, ProtectionLevel.DEVICE);
    final Address2 address2 = modelSource.getSource();
    return new PortEventSource(context.getName(), model, upModel, downModel, address2, modelSource, context);
  }
}
