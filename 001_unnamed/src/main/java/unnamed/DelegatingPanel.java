/*
 * JPanel whose painting and enabled flag go through a DisabledOverlayPainter. paint hands the
 * Graphics to the painter, and paintContent exposes the ordinary JPanel painting for it.
 * setEnabled goes to the painter, while setActive reaches the real Swing enabled state.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

public final class DelegatingPanel extends JPanel implements PaintablePanel {
   private DisabledOverlayPainter delegate;

   public DelegatingPanel() {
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
