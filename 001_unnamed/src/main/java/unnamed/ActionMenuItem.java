/*
 * Menu item set up from a Swing Action. setAction in the constructor calls the overridden
 * configurePropertiesFromAction, which copies the action's name, small icon, enabled state,
 * accelerator and mnemonic onto the item.
 */
package unnamed;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public final class ActionMenuItem extends JMenuItem 
{
	public ActionMenuItem(Action action) 
	{
		setAction(action);
	}
	
	public void configurePropertiesFromAction(Action action) 
	{
		if (action != null) {
			setText((String) action.getValue(Action.NAME));
			setIcon((Icon) action.getValue(Action.SMALL_ICON));
			setEnabled(action.isEnabled());
			setAccelerator((KeyStroke) action.getValue(Action.ACCELERATOR_KEY));
			
			Integer mnemonic = (Integer) action.getValue(Action.MNEMONIC_KEY);
			// Set only when the action defines a mnemonic, so an action without MNEMONIC_KEY
			// leaves any earlier mnemonic in place.
			if(mnemonic != null)
				setMnemonic(mnemonic.intValue());
			
		} else {
			setText(null);
			setIcon(null);
			setEnabled(true);
			setToolTipText(null);
			setAccelerator(null);
		}
	}
}
