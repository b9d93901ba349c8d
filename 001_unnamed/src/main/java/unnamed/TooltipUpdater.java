/*
 * Builds one tooltip sentence from a name and two conditions, and sets it on every registered
 * component each time refresh runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public final class TooltipUpdater {
  private final List components = new ArrayList();
  private final String name;
  private final BooleanCondition lockedCondition;
  private final BooleanCondition onlineCondition;

  public TooltipUpdater(String name, BooleanCondition lockedCondition, BooleanCondition onlineCondition) {
    this.name = name;
    this.lockedCondition = lockedCondition;
    this.onlineCondition = onlineCondition;
  }

  public final void refresh() {
    // Built once per refresh, so all registered components receive identical text.
    String message = buildMessage();

    for (Iterator iter = this.components.iterator(); iter.hasNext(); ) {
      JComponent component = (JComponent)iter.next();

      component.setToolTipText(message);
    }
  }

  public final void addComponent(JComponent c) {
    this.components.add(c);
  }

  /**
   * Four outcomes, with name East: locked and online gives "East is locked online."; locked only
   * gives "Ring is wrapped because East is locked offline."; online only gives "East is online.";
   * neither gives the wrapped message without "locked".
   */
  private String buildMessage() {
    if (this.lockedCondition.check()) {
      if (this.onlineCondition.check()) {
        return this.name + " is locked online.";
      }

      return "Ring is wrapped because " + this.name + " is locked offline.";
    }

    if (this.onlineCondition.check()) {
      return this.name + " is online.";
    }

    return "Ring is wrapped because " + this.name + " offline.";
  }
}
