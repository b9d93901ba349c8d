/*
 * Swing panel that, while disabled, paints only its border and skips its own content and children.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class DisableAwarePanel extends JPanel {

   public DisableAwarePanel(LayoutManager layoutManager) {
      super(layoutManager);
   }

   public void paint(Graphics graphics) {
      if(this.isEnabled()) {
         super.paint(graphics);
      } else {
         this.paintBorder(graphics);
      }

   }
}
