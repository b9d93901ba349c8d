/*
 * Panel whose preferred and minimum sizes are raised to at least a configured dimension on each
 * axis, and that paints only its border while disabled.
 */
package unnamed;

import java.awt.Dimension;

public final class SizedPanel extends DisableAwarePanel {

   /**
    * Null leaves the layout's own sizes unchanged.
    */
   public Dimension size;

   public SizedPanel() {
      super(new FormLayout());
   }

   public final Dimension getPreferredSize() {
      return maxDimension(super.getPreferredSize(), this.size);
   }

   public final Dimension getMinimumSize() {
      return maxDimension(super.getMinimumSize(), this.size);
   }

   private static Dimension maxDimension(Dimension d1, Dimension d2) {
      if(d1 == null) {
         return d2;
      } else if(d2 == null) {
         return d1;
      } else {
         return new Dimension(Math.max(d1.width, d2.width), Math.max(d1.height, d2.height));
      }
   }
}
