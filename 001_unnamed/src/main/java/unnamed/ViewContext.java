package unnamed;

public class ViewContext {
   private final Connector source;
   private final CommandContext settings;
   private final Handler listener;

   /**
    * The listener may be null; then fireEvent does nothing.
    */
   public ViewContext(Connector source, CommandContext settings, Handler listener) {
      Preconditions.check(source, settings);
      this.source = source;
      this.settings = settings;
      this.listener = listener;
   }

   public final IpAddress2 getSourceData() {
      return source.getAddress();
   }

   public final PortContext getView() {
      // The view is rebuilt from the target's port on every call.
      return PortContext.ofPort(settings.getTarget().getPort(), true);
   }

   public final void fireEvent(Transaction event) {
      if (listener != null)
         listener.handle(event, settings.getTarget());
   }
}
