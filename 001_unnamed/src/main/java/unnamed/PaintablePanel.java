/*
 * Contract for a panel that can be switched active, report its size and paint its own content.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;

public interface PaintablePanel
{
  void setActive(boolean b);

  Dimension getSize();

  void paintContent(Graphics g);
}
