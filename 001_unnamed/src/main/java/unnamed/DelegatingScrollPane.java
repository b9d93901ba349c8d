/*
 * Scroll pane whose painting and enabled state go through a DisabledOverlayPainter built with this
 * pane: setEnabled reaches the painter, while setActive and paintContent reach the plain
 * JScrollPane behaviour.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JScrollPane;

public final class DelegatingScrollPane extends JScrollPane implements PaintablePanel {
   private DisabledOverlayPainter delegate;


   public DelegatingScrollPane() {
      this.delegate = new DisabledOverlayPainter(this, 1);
   }

   public final void setEnabled(boolean enabled) {
      this.delegate.setDelegateEnabled(enabled);
   }

   public final void setActive(boolean enabled) {
      super.setEnabled(enabled);
   }

   public final void paint(Graphics graphics) {
      this.delegate.paint(graphics);
   }

   public final void paintContent(Graphics graphics) {
      super.paint(graphics);
   }
}
