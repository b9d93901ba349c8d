/*
 * Lays out a fixed array of ProtectionItem children in two columns of one FormLayout panel, giving
 * the first child a full-width top row when the count is odd. The constructor makes the panels
 * transparent and builds the layout through setAlignment, which can rebuild it later. setListener
 * passes its severity to each child and addMouseListener applies to the outer panel; the remaining
 * item methods have empty bodies or return null.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A composite item laying out a number of child items in two columns. With an
 * odd number of children the first one spans both columns.
 */
public class GridPanelGroup implements ProtectionItem
{

  private final ProtectionItem[] children;

  private final JPanel panel = new JPanel(new FormLayout());

  private final JPanel centerPanel = new JPanel(new BorderLayout());

  public GridPanelGroup(ProtectionItem[] children)
  {
    this.children = children;
    panel.setOpaque(false);
    centerPanel.setOpaque(false);
    setAlignment(4);
  }

  /*---------------------------------------------------------------------
   Member Methods
   ---------------------------------------------------------------------*/

  public final JComponent getComponent()
  {
    return panel;
  }

  /**
   * Lays out the children again. Only the values 3 and 4 are accepted.
   *
   * @param alignment The new alignment of the columns.
   */
  public final void setAlignment(int alignment)
  {
    assert (alignment == 3 || alignment == 4);
    // Clearing first keeps repeated calls from adding the same child components twice.
    panel.removeAll();
    // An odd length gives 1, so child 0 sits alone in row 0 and the loop starts from index 1.
    int start = children.length&1;
    if (start == 1)
      addChild(children[0], 0, 0, 2, 1);
    // With five children, j runs 0 to 3 and places children 1 to 4 at (0,1), (1,1), (0,2), (1,2);
    // with four children, row 0 stays empty.
    for (int j = 0; j < children.length - start; j++)
      addChild(children[j+start], j&1, j/2+1, 1, 1);
  }

  private void addChild(ProtectionItem child, int x, int y, int width, int height)
  {
    // Cells below row 0 get a 2-pixel top gap, and cells in column 1 get a 2-pixel left gap.
    panel.add(
        child.getComponent(),
        new GridConstraints(
            x, y, width, height,
            1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(y==0 ? 0:2, x==0 ? 0:2, 0, 0),
            0, 0));
  }

  public final void setOrientation(int orientation)
  {
  }

  public final void setActive(boolean active)
  {
  }

  public final void setFocused(boolean focused)
  {
  }

  public final void setContent(JComponent component)
  {
    centerPanel.removeAll();
    centerPanel.add(component, BorderLayout.CENTER);
  }

  public final void setListener(Severity severity)
  {
    for (int j = 0; j < children.length; j++)
      children[j].setListener(severity);
  }

  public final void setEnabledState(boolean enabled)
  {
  }

  public final void addMouseListener(MouseListener listener)
  {
    panel.addMouseListener(listener);
    panel.setCursor(PaletteManager.handCursor);
  }

  public final void setRoleText(String text)
  {
  }

  public final void setContext(SelectionModel model, Object context)
  {
  }

  public final NamedItemPanel getHeader()
  {
    return null;
  }

  public final ProtectionItem getPartnerChild()
  {
    return null;
  }
}
