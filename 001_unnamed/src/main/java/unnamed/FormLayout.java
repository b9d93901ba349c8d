package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
 * Grid layout placing each component by the GridConstraints it was added with, as GridBagLayout
 * does with GridBagConstraints.
 */
public class FormLayout extends GridBagLayout {

	public void addLayoutComponent(Component comp, Object constraints) {
		// Any other constraints, plain GridBagConstraints included, go to GridBagLayout unchanged.
		if (constraints instanceof GridConstraints) {
			final GridConstraints c = (GridConstraints) constraints;
			// Copied field by field in the order of GridBagConstraints' 11-argument constructor.
			constraints = new GridBagConstraints(c.gridX, c.gridY, c.gridWidth, c.gridHeight,
					c.weightX, c.weightY, c.anchor, c.fill, c.insets, c.ipadX, c.ipadY);
		}
		super.addLayoutComponent(comp, constraints);
	}
}
