/*
 * Relays any change from the view's on/off button into the timer model by calling the view's apply
 * step; the event details are ignored.
 */
package unnamed;

public final class ApplyListener implements SettingListener {
   private final DiagnosticControlTimerView owner;

   public final void onSettingChanged(ActionInfo info) {
      DiagnosticControlTimerView.applyButtonOf(this.owner);
   }

   private ApplyListener(DiagnosticControlTimerView owner) {
      this.owner = owner;
   }

   public ApplyListener(DiagnosticControlTimerView owner, TimerButtonFocus tag) {
      this(owner);
   }
}
