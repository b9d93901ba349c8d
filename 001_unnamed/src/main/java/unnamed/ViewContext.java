/*
 * Holds a monitor host, settings address and optional handler, exposing the host's monitor, a port
 * context for the settings' locator, and forwarding transactions tagged with that locator.
 */
package unnamed;

public class ViewContext {
   private final MonitorHost source;
   private final Address settings;
   private final Handler listener;

   public ViewContext(MonitorHost source, Address settings, Handler listener) {
      // Source and settings are required; the listener may be null.
      Preconditions.check(source, settings);
      this.source = source;
      this.settings = settings;
      this.listener = listener;
   }

   public final IpAddress2 getSourceData() {
      return source.getMonitor();
   }

   public final PortContext getView() {
      return PortContext.ofPort(settings.getLocator(), true);
   }

   public final void fireEvent(Transaction event) {
      // Without a handler, fired events are dropped.
      if (listener != null)
         listener.handle(event, settings.getLocator());
   }
}
