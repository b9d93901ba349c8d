/*
 * Data panel that can be selected only while its status source was locked at the last start. At
 * construction it reports failure to the manager, registers the source as a dependent and adds one
 * bus alarm field.
 */
package unnamed;

public final class BusMonitor extends AbstractDataPanel {
  private final ChannelSettings statusSource;
  private boolean connected = false;

  public BusMonitor(MonitorHost host, Address owner, ChannelSettings statusSource, ModuleContext context) {
    super(host, owner, context);
    Preconditions.checkNotNull(statusSource);
    this.statusSource = statusSource;
    reportFailureToManager();
    addDependent((DataElement)this.statusSource, true);
    addField(FieldFactory.create(TimerService.BUS, AlarmKind.BUS));
  }

  public final void onStart() {
    // Sampled once per start, so a later change in lock state is not seen until onStart runs
    // again.
    this.connected = this.statusSource.isLocked();
    super.onStart();
  }

  public final boolean isSelectable() {
    return (super.isSelectable()) && (this.connected);
  }
}
