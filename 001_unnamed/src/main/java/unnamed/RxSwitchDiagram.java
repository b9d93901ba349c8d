/*
 * Pairs a JLabel showing a named icon with an XmlToolTip built from markup; the empty constructor
 * makes a blank pair.
 */
package unnamed;

import javax.swing.JLabel;

public final class RxSwitchDiagram {

   public final JLabel      label;
   public final XmlToolTip text;

   public RxSwitchDiagram(final String icon, final String text) {
      label = new JLabel(IconLoader.getIcon(this, icon));
      this.text = new XmlToolTip(label, text);
   }

   public RxSwitchDiagram() {
      label = new JLabel();
      text = new XmlToolTip();
   }
}
