/*
 * Pairs a label with a panel that holds one replaceable component, so that both are shown and
 * hidden together.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JPanel;

public final class LabeledField {
   public final GatedPanel panel = new GatedPanel();
   public final HtmlMnemonicLabel label = new HtmlMnemonicLabel();

   public LabeledField(String text) {
      this.label.setText(text);
      this.panel.setLayout(new FormLayout());
      this.setContent(new JPanel());
   }

   public final void setShown(boolean shown) {
      this.panel.setVisible(shown);
      this.label.setVisible(shown);
   }

   public final boolean isShown() {
      return this.panel.isVisible();
   }

   public final void setContent(Component component) {
      // removeAll keeps at most one child. The refresh redraws the panel, and setLabelFor makes
      // the label's mnemonic focus the new component.
      this.panel.removeAll();
      this.panel.add(component, new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
      SwingHelper.refreshComponent(this.panel);
      this.label.setLabelFor(component);
   }

   public final void setMnemonic(char mnemonic) {
      this.label.setDisplayedMnemonic(mnemonic);
   }
}
