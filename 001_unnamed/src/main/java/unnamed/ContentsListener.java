/*
 * Forwards Swing list contentsChanged events to AlarmView.onContentsChanged together with the view
 * given at construction; added and removed intervals are ignored.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class ContentsListener implements ListDataListener {

	private final AlarmView view;

	ContentsListener(AlarmView view) {
		this.view = view;
	}

	public final void contentsChanged(ListDataEvent event) {
		AlarmView.onContentsChanged(view, event);
	}

	public final void intervalRemoved(ListDataEvent event) {
	}

	public final void intervalAdded(ListDataEvent event) {
	}
}
