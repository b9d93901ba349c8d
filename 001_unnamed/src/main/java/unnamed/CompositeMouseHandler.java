package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Passes each mouse event on to every handler added, in the order they were added.
 */
public class CompositeMouseHandler implements MouseHandler {
	private final List handlers = new ArrayList();

	public void addHandler(MouseHandler handler) {
		// No removal and no duplicate check; a handler added twice is called twice.
		handlers.add(handler);
	}

	public void onMouse(ClickTarget target, MouseEvent event, BidirectionalMap graph) {
		// A handler that throws stops the ones after it.
		for (Iterator it = handlers.iterator(); it.hasNext();)
			((MouseHandler) it.next()).onMouse(target, event, graph);
	}
}
