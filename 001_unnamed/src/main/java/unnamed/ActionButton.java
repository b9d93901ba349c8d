/*
 * A JButton that copies its text, icon, enabled state, tooltip and mnemonic from an Action. The
 * one-argument constructor calls setAction, and through it Swing runs the override below.
 */
package unnamed;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ActionButton extends JButton
{
    public ActionButton() {
    }
    
    public ActionButton(final Action action) {
        this();
        this.setAction(action);
    }
    
    public void configurePropertiesFromAction(final Action action) {
        if (action != null) {
            ActionButton button;
            Action action2;
            String s;
            // A non-null "ShortName" value wins over "Name" for the button text. Each value read
            // here must have the type it is cast to, or a ClassCastException follows.
            if (action.getValue("ShortName") != null) {
                button = this;
                action2 = action;
                s = "ShortName";
            }
            else {
                button = this;
                action2 = action;
                s = "Name";
            }
            button.setText((String)action2.getValue(s));
            this.setIcon((Icon)action.getValue("SmallIcon"));
            this.setEnabled(action.isEnabled());
            this.setToolTipText((String)action.getValue("ShortDescription"));
            final Integer n;
            // When the action has no MnemonicKey value, the current mnemonic is kept.
            if ((n = (Integer)action.getValue("MnemonicKey")) != null) {
                this.setMnemonic(n);
            }
        }
        else {
            // A null action clears text, icon and tooltip and leaves the button enabled. The
            // mnemonic is not reset.
            this.setText(null);
            this.setIcon(null);
            this.setEnabled(true);
            this.setToolTipText(null);
        }
    }
}
