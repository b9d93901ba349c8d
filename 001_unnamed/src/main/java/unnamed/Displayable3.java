package unnamed;

import java.awt.Component;

/**
 * Adds access to the displayed component and its selection and expansion state.
 */
public interface Displayable3 extends TribEventSink, Displayable, BaseValue
{
	Component getComponent();
	boolean isSelected();
	boolean isExpanded();
}
