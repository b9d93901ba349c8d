package unnamed;

import java.awt.event.MouseEvent;

/**
 * Receives the mouse events on a component of a tree, with the target the component stands for
 * and the map between targets and their components.
 */
public interface MouseHandler {
	/**
	 * Called for each mouse event on a component; graph links each target with its component.
	 */
	void onMouse(ClickTarget target, MouseEvent event, BidirectionalMap graph);
}
