package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse presses and releases on a component to a MouseHandler, with the target the
 * component stands for.
 */
public class MouseActionAdapter extends MouseAdapter {
	private final ClickTarget target;
	private final MouseHandler handler;
	private final BidirectionalMap graph;

	public MouseActionAdapter(ClickTarget target, MouseHandler handler) {
		this(target, handler, null);
	}

	/**
	 * graph may be null; the two-argument constructor passes null.
	 */
	public MouseActionAdapter(ClickTarget target, MouseHandler handler, BidirectionalMap graph) {
		this.target = target;
		this.handler = handler;
		this.graph = graph;
	}

	public void mousePressed(MouseEvent e) {
		handler.onMouse(target, e, graph);
	}

	/**
	 * Presses and releases both reach onMouse, so the handler sees each click twice and must tell
	 * them apart from the event.
	 */
	public void mouseReleased(MouseEvent e) {
		handler.onMouse(target, e, graph);
	}
}
