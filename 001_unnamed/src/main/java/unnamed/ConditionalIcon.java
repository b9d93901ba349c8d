/*
 * Pairs an icon label with a condition, and updateVisibility shows the label only while the
 * condition holds.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;

public final class ConditionalIcon {
  public final JLabel label;
  private final BooleanCondition condition;

  public ConditionalIcon(Icon icon, BooleanCondition condition) {
    this.condition = condition;
    this.label = new JLabel(icon);
    this.label.setOpaque(false);
    // Evaluated right away, so the condition must already be able to answer when the icon is
    // built.
    updateVisibility();
  }

  public final void updateVisibility() {
    this.label.setVisible(this.condition.check());
  }

  public final int getIconWidth2() {
    return (int)Math.ceil(this.label.getIcon().getIconWidth());
  }
}
