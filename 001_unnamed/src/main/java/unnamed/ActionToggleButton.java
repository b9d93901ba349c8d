package unnamed;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Toggle button configured from the properties of an action.
 */
public class ActionToggleButton extends JToggleButton {
	public void configurePropertiesFromAction(Action action) {
		if (action != null) {
			// A non-null "ShortName" value takes priority over "Name" as the button text.
			setText((String) action.getValue(action.getValue("ShortName") != null ? "ShortName" : "Name"));
			setIcon((Icon) action.getValue(action.SMALL_ICON));
			setEnabled(action.isEnabled());
			setToolTipText((String) action.getValue(action.SHORT_DESCRIPTION));

			//apply mnemonic
			Integer mnemonic = (Integer) action.getValue(action.MNEMONIC_KEY);
			if (mnemonic != null) {
				setMnemonic(mnemonic.intValue());
			}

			//apply initial state
			Boolean initialState = (Boolean) action.getValue("Selected");
			if (initialState != null) {
				// Goes around ToggleButtonModel, whose setSelected ignores calls.
				setSelectedSafely(initialState.booleanValue());
			}
		}
		else {
			// A null action resets text, icon, tooltip and selection and leaves the button
			// enabled.
			setText(null);
			setIcon(null);
			setEnabled(true);
			setToolTipText(null);
			setSelected(false);
		}
	}

	/**
	 * Sets the selected state; with a {@link ToggleButtonModel} the
	 * model's ignored setter is bypassed.
	 */
	public final void setSelectedSafely(boolean newValue) {
		//check if the base model is a toggle button model
		if (getModel() instanceof unnamed.ToggleButtonModel) {
			//cast is safe
			((unnamed.ToggleButtonModel) getModel()).setSelectedDirect(newValue);
			// Returns here so that setSelected is not also called on the same model.
			return;
		}
		setSelected(newValue);
	}

}
