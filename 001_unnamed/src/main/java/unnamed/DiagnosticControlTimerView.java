/*
 * Swing panel holding one on/off button that is kept in step with a diagnostic timer model in both
 * directions. Model changes reach refreshButton through RefreshListener, and button changes reach
 * applyButton through ApplyListener. The static accessors let those listener classes and
 * TimerButtonFocus reach private members, so focus on the panel passes to the button.
 */
package unnamed;

import java.awt.Insets;

public final class DiagnosticControlTimerView extends GatedPanel {
   private OnOffPanel button = new OnOffPanel();
   private DiagnosticTimer timerModel;

   public DiagnosticControlTimerView(DiagnosticTimer timerModel) {
      this.timerModel = timerModel;
      this.timerModel.addListener(new RefreshListener(this, (TimerButtonFocus)null));
      this.button.setName("onOffButton");
      // The state is copied before ApplyListener is attached, so this setOn does not write back to
      // the model.
      this.button.setOn(this.timerModel.isOn());
      this.button.addStateListener(new ApplyListener(this, (TimerButtonFocus)null));
      this.setLayout(new FormLayout());
      this.add(this.button, new GridConstraints(0, 0, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
      String tooltip = DiagReportBuilder.buildReport(this);
      this.button.setToolTipText(tooltip);
      this.addFocusListener(new TimerButtonFocus(this));
      this.setName("diagnosticControlTimerView");
   }

   private void refreshButton() {
      this.button.setOn(this.timerModel.isOn());
   }

   private void applyButton() {
      this.timerModel.setOn(this.button.isOn());
   }

   public static OnOffPanel getButton(DiagnosticControlTimerView view) {
      return view.button;
   }

   public static void refreshButtonOf(DiagnosticControlTimerView view) {
      view.refreshButton();
   }

   public static void applyButtonOf(DiagnosticControlTimerView view) {
      view.applyButton();
   }
}
