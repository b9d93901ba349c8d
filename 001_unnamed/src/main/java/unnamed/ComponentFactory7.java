/*
 * Builder that turns each kind of requested component into a concrete CallFactory and also creates
 * a view for terminal capabilities. Each build method except buildWithTarget forwards the caller's
 * event source, session, address, RingNode model and registrar, together with the inherited
 * target, to one factory class. buildWithTarget passes the Category and the inherited toolbar
 * instead. createView wires a ModeSource to a TerminalModuleSetup that points back at the same
 * source.
 */
package unnamed;

public final class ComponentFactory7 extends AbstractCircuitBuilder {
  /**
   * The ModeSource has to exist before the setup because the setup is given that same source;
   * setModel then closes the loop, and the source is returned as the Lifecycle.
   */
  public final Lifecycle createView(final MonitorHost session, final Address address) {
    final ModeSource model = new ModeSource(new NamedAddress("TerminalCapabilitiesModel", new EmptyListener()));
    model.setModel(new TerminalModuleSetup("TerminalCapabilitiesModel", session, address, model));
    return model;
  }

  public final CallFactory buildWithTarget(final EventSource componentForFacing, final Category tmf, final MonitorHost session, final Address address, final Registrar monitorModel) {
    // The only builder that uses the toolbar and a Category rather than target and RingNode.
    return new TargetControlFactory(componentForFacing, tmf, this.getToolbar(), session, address, monitorModel);
  }

  /**
   * This builder and each one after it differ only in the class they instantiate; the arguments
   * are forwarded unchanged and in the same order, so changing that shared constructor signature
   * touches every one of them.
   */
  public final CallFactory buildLeaf(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    return new ComponentFactory5(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildBranch(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    return new BranchControlFactory(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildRoot(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
   return new RootControlFactory(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildPair(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    return new ViewFactory(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildGroup(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    return new AuxComponentFactory(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildLink(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    return new ComponentFactory4(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildSegment(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    return new BasicComponentFactory(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildTrunk(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    // buildTrunk yields ControlFactory, whose start method sends component-table, event-monitor
    // and status-source requests to its own panel, notifier and aggregate builders.
    return new ControlFactory(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildTail(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    return new TailControlFactory(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildEntry(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    return new ComponentFactory6(componentForFacing, this.target, session, address, model, monitorModel);
  }

  public final CallFactory buildNodes(final EventSource componentForFacing, final MonitorHost session, final Address address, final RingNode model, final Registrar monitorModel) {
    return new TimelineLayout(componentForFacing, this.target, session, address, model, monitorModel);
  }


}
