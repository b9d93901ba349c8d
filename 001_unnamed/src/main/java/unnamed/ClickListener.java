package unnamed;

import java.awt.event.MouseEvent;

/**
 * Acts on the popup trigger and the double click on a node of a component tree.
 */
public interface ClickListener {
	/**
	 * handlePopup also gets the tree's graph; handleDoubleClick gets only the node.
	 */
	void handlePopup(MouseEvent event, RingNode node, BidirectionalMap graph);

	void handleDoubleClick(MouseEvent event, RingNode node);
}
