package unnamed;

import javax.swing.JComponent;

/**
 * Component with a caption and an items component.
 */
public interface TitledComponent extends BaseValue {
	public String getCaption();
	public JComponent getItems();
}
