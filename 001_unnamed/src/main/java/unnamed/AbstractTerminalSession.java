/*
 * Keeps one terminal connection for a task and turns connection and lifecycle events into status
 * codes for subclasses through applyStatus. getSession connects to the address the monitor host
 * reports now. getDefaultSession connects to the parent component's address. Each open first
 * detaches from the previous connection and waits out any pending handle. commit, failCommit and
 * release run the same teardown; commit then fires the default event and failCommit a two-line
 * failure message.
 */
package unnamed;

public abstract class AbstractTerminalSession extends StatefulTask implements UpdateListener {
   public Packet pendingHandle = null;
   private ParentedComponent settings;
   private MonitorHost context;
   public int status = 0;
   private TerminalConnection session;

   public AbstractTerminalSession(String panelName, MonitorHost monitorContext, ParentedComponent parentedComponent) {
      super(panelName);
      Preconditions.checkNotNull(parentedComponent, monitorContext);
      this.settings = parentedComponent;
      this.context = monitorContext;
   }

   public final void onStart() {
      assert false;
   }

   /**
    * Pause maps to status -3, reset to -2 and any connection state other than up to -1, so
    * subclasses can tell the three apart.
    */
   public final void onPause() {
      this.applyStatus(-3);
   }

   public final void onReset() {
      this.applyStatus(-2);
   }

   public abstract void applyStatus(int status);

   public final void commit() {
      this.closeSession();
      this.closeHandle();
      this.fireDefault();
   }

   public final void failCommit(String reason) {
      this.closeSession();
      this.closeHandle();
      this.fireSecondary(new String[]{"Failed to commit changes to the terminal.", "- " + reason});
   }

   public final void release() {
      this.closeSession();
      this.closeHandle();
   }

   public final TerminalConnection getSession() {
      return this.openSession(this.currentSettings());
   }

   public final TerminalConnection getDefaultSession() {
      return this.openSession(this.settings.getParent());
   }

   /**
    * True when the monitor's current address differs by equals from the parent component's
    * address.
    */
   public final boolean hasChanges() {
      return !this.currentSettings().equals(this.settings.getParent());
   }

   public final void setStatus(int s) {
      synchronized(this) {
         this.status = s;
      }
   }

   /**
    * Waits only when both a connection and a pending handle exist. A failing wait is swallowed and
    * the handle is cleared either way, so a second call does nothing.
    */
   private void closeHandle() {
      if (this.session != null && this.pendingHandle != null) {
         try {
            this.session.awaitResponse(this.pendingHandle);
         } catch (Exception ignored) {
            // Ignored
         }

         this.pendingHandle = null;
      }

   }

   private void closeSession() {
      if (this.session != null) {
         this.session.removeListener(this);
      }

   }

   private TerminalConnection openSession(IpAddress2 address) {
      this.closeSession();
      this.closeHandle();
      this.session = ConnectionManager2.getInstance().connect(address);
      return this.session;
   }

   private IpAddress2 currentSettings() {
      return this.context.getMonitor();
   }

   private void onConnectionStatus(ConnectionStatus status) {
      if (status != ConnectionStatus.connectionUp) {
         String message = "Connection status changed to " + status;
         this.applyStatus(-1);
      }

   }

   public final void onUpdate(SelectionEvent event) {
      this.onConnectionStatus(event.selection);
   }
}
