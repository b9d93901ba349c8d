package unnamed;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Empty, transparent panel of no size by itself; in a grid cell it takes the cell's weight, fill
 * and internal padding as blank space.
 */
public class SpacerPanel2 extends JPanel {

	public SpacerPanel2() {
		// Zero gaps make the empty panel's preferred size 0 by 0.
		super(new FlowLayout(FlowLayout.CENTER, 0, 0));
		setOpaque(false);
	}
}
