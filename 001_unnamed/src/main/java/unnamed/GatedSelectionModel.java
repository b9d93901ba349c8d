/*
 * Suppresses every selection value-changed notification while eventsEnabled is false; both fire
 * overloads test the flag while holding the model's monitor and otherwise fire as usual.
 */
package unnamed;

import javax.swing.DefaultListSelectionModel;

public final class GatedSelectionModel extends DefaultListSelectionModel {
   private boolean eventsEnabled = true;

   public final synchronized void fireValueChanged(int firstIndex, int lastIndex) {
      if(this.eventsEnabled) {
         super.fireValueChanged(firstIndex, lastIndex);
      }

   }

   public final synchronized void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
      if(this.eventsEnabled) {
         super.fireValueChanged(firstIndex, lastIndex, isAdjusting);
      }

   }
}
