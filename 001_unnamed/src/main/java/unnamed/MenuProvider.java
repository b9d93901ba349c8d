package unnamed;

import javax.swing.JComponent;

/**
 * Gives the popup menu entries for a node of a terminal view, and runs its default entry.
 */
public interface MenuProvider {
	/**
	 * Returns the popup entries for root, with devMap passed along to build them.
	 */
	JComponent[] createMenus(RingNode root, BidirectionalMap devMap);

	void performDefault(RingNode node);
}
