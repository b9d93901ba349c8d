/*
 * Holds one component's own validity within a ValidityGroup, applies the combined enabled state to
 * it and ends any edit in progress.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

final class ValidityEntry {

   private final ValidityGroup owner;
   private final Component          component;

   public boolean valid = true;

   ValidityEntry(final ValidityGroup owner,
                 final Component     component) {
      this.owner = owner;

      Preconditions.notNull(component);
      this.component = component;
   }

   public final void evaluate() {
      // The component is enabled only when its own flag and both group flags are true; when
      // disabled, a scroll pane also hides its viewport and header.
      boolean b = valid && ValidityGroup.getEnabledFlag(owner) &&
                  ValidityGroup.getActiveFlag(owner);

      ValidityGroup.applyEnabled(component, b);
   }

   public final void stopEditing() {
      // Executable components are told to execute and a table commits its active cell editor; any
      // other component is left as it is.
      if (component instanceof Executable) {
         ((Executable) component).execute();
      } else if (component instanceof JTable) {
         TableCellEditor editor;

         if ((editor = ((JTable) component).getCellEditor()) != null) {
            editor.stopCellEditing();
         }
      }
   }
}
