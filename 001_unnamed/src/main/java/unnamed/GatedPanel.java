/*
 * Panel that spreads setEnabled to its child components, except for those marked exempt. Exempt
 * children registered through setExemptEnabled are kept in a lazily created ValidityGroup, which
 * holds each child's own enabled value and receives the panel's flag as well.
 */
package unnamed;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;

public class GatedPanel extends JPanel {
   private final Set exempt = new HashSet();
   private ValidityGroup enabler;

   public GatedPanel() {
   }

   public GatedPanel(LayoutManager layoutManager) {
      super(layoutManager);
   }

   /**
    * Non-exempt children are switched through ValidityGroup.applyEnabled. Exempt children are left
    * alone here, and only the group as a whole is told the new flag.
    */
   public void setEnabled(boolean enabled) {
      for(int index = 0; index < this.getComponents().length; ++index) {
         Component component = this.getComponents()[index];
         if (!this.exempt.contains(component)) {
            ValidityGroup.applyEnabled(component, enabled);
         }
      }

      if (this.enabler != null) {
         this.enabler.setEnabledFlag(enabled);
         this.enabler.setActive(enabled);
      }

      super.setEnabled(enabled);
   }

   public final void exempt(Component component) {
      assert component != null;

      this.exempt.add(component);
   }

   /**
    * Adds the component to the exempt set and to the group only the first time it is seen, so
    * repeated calls just update that component's value in the group.
    */
   public final void setExemptEnabled(Component component, boolean enabled) {
      if (this.enabler == null) {
         this.enabler = new ValidityGroup();
      }

      if (!this.exempt.contains(component)) {
         this.exempt(component);
         this.enabler.addComponent(component);
      }

      this.enabler.setComponentEnabled(component, enabled);
   }
}
