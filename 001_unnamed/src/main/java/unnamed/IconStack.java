/*
 * Stacks ConditionalIcon labels with identical constraints and refreshes their visibility
 * together. A single spacer panel is kept alongside them and re-added with the widest icon width
 * seen so far.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IconStack extends GatedPanel {
  private Component spacer = new SpacerPanel2();
  private int maxWidth = 0;
  private List items = new ArrayList();
  private int anchor;

  public IconStack() {
    this(17);
  }

  public IconStack(int anchor) {
    this.anchor = anchor;
    setLayout(new FormLayout());
    setOpaque(false);
  }

  public final void addItem(ConditionalIcon item) {
    updateWidth(item);
    // Icons reuse the spacer's constraints with width 0, so only the spacer carries the width.
    GridConstraints constraints = spacerConstraints(0);

    add(item.label, constraints);
    this.items.add(item);
  }

  private void updateWidth(ConditionalIcon item) {
    this.maxWidth = Math.max(this.maxWidth, item.getIconWidth2());
    // Removing first keeps just one spacer, and re-adding applies the new width. Example: icons 16
    // and then 12 wide leave maxWidth at 16.
    remove(this.spacer);
    GridConstraints constraints = spacerConstraints(this.maxWidth);

    add(this.spacer, constraints);
  }

  private GridConstraints spacerConstraints(int width) {
    return new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, this.anchor, 0, new Insets(0, 0, 0, 0), width, 0);
  }

  public final void refresh() {
    for (Iterator iter = this.items.iterator(); iter.hasNext(); ) {
      ConditionalIcon conditionalIcon = (ConditionalIcon)iter.next();

      conditionalIcon.updateVisibility();
    }
  }
}
