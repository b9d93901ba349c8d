/*
 * Focus listener that passes focus from the timer view to its on/off button whenever the view
 * itself gains focus.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public final class TimerButtonFocus extends FocusAdapter {
   private final DiagnosticControlTimerView view;

   public TimerButtonFocus(DiagnosticControlTimerView view) {
      super();
      this.view = view;
   }

   public final void focusGained(FocusEvent event) {
      DiagnosticControlTimerView.getButton(this.view).requestFocusInWindow();
   }
}
