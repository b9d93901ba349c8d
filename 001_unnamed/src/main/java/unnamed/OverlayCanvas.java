/*
 * A transparent panel that paints normally and then lets each added painter draw over it in
 * insertion order, passing the panel size.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OverlayCanvas extends SpacerPanel2 {
  private List painters = new ArrayList();

  public OverlayCanvas() {
    setOpaque(false);
    setBackground(Color.WHITE);
  }

  public final void addPainter(Painter painter) {
    painters.add(painter);
  }

  public final void paint(Graphics g) {
    super.paint(g);
    Iterator it = painters.iterator();
    while (it.hasNext()) {
      Painter pn = (Painter) it.next();
      // Each painter gets its own graphics copy, so state it changes does not reach the next
      // painter.
      Graphics pg = g.create();
      pn.paint((Graphics2D) pg, getSize());
      pg.dispose();
    }
  }
}
