package unnamed;

import javax.swing.DefaultButtonModel;

/**
 * Button model that ignores the regular selection setter.
 */
public final class ToggleButtonModel extends DefaultButtonModel {
	public ToggleButtonModel() {
		super();
	}

	/** override parent--do nothing */
	public final void setSelected(boolean arg) {
	}

	/** allow superclass to set the actual value */
	public final void setSelectedDirect(boolean arg) {
		// The only way to change selection in this model, because setSelected is overridden to do
		// nothing.
		super.setSelected(arg);
	}
}
