/*
 * Copies the timer model's on/off state onto the owning view's button whenever run is called back.
 */
package unnamed;

public final class RefreshListener implements ActionCallback {
   private final DiagnosticControlTimerView owner;

   private RefreshListener(DiagnosticControlTimerView owner) {
      this.owner = owner;
   }

   public final void run() {
      DiagnosticControlTimerView.refreshButtonOf(this.owner);
   }

   public RefreshListener(DiagnosticControlTimerView owner, TimerButtonFocus tag) {
      this(owner);
   }
}
