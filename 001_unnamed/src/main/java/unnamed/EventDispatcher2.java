/*
 * Merges progress from several background operations into one stream of ProgressEvents for
 * registered DataListeners. Each operation reports through its own ProgressHandler from
 * createHandler. A handler's progress event stores that operation's counts, computeTotals sums all
 * handlers, and setCurrent clamps and publishes the sum. Once finished or cancelled, every
 * listener is removed, so listeners must be added again for each run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

/**
 * Event dispatcher for multiple background operations
 */
public final class EventDispatcher2 {

	/**
	 * Once set, by fire with a known total or by markChanged, computeTotals only moves the current
	 * count and never replaces total.
	 */
	private boolean changed;

	private final EventListenerList listeners = new EventListenerList();
	/**
	 * One event object is reused for every dispatch, and fireEvent overwrites its fields each
	 * time, so a listener must copy what it needs before onData returns.
	 */
	private final ProgressEvent event = new ProgressEvent(this);
	private final ArrayList handlers = new ArrayList();

	private int total;
	private int current;

	public EventDispatcher2() {
		reset();
	}

	
	public final void reset() {
		waitForHandlers();
		
		synchronized (this) {
			total = 0;
			current = 0;
			totalKnown = false;
			hasNames = false;
			names.clear();
		}

		removeAllListeners();
	}

	/**
	 * Sets the total number to do.
	 * 
	 * @param amount
	 *            >=0
	 */
	public final void setTotal(final int amount) {
		synchronized(this) {
			// A negative amount is ignored and leaves any earlier total and the unknown-total mode
			// unchanged.
			if (amount < 0)
				return;
	
			totalKnown = true;
			total = amount;
		}
	}

	
	private boolean totalKnown = false;
	
	/**
	 * With a known total, this puts the total in force and announces the current count; in either
	 * case each handler's counts are then zeroed for a new run.
	 */
	public final void fire() {
	
		final Iterator itr;
		synchronized(this) {
			
			if (totalKnown) {
				changed = true;
				markChanged();
			} else
				changed = false;
			
			itr = handlers.iterator();
		} 
	
		for (;;) {
			final ProgressHandler handler;
			synchronized(this) {
				if (!itr.hasNext())
					return;
	
				handler = (ProgressHandler) itr.next();
			}
			handler.reset();
		}
	}

	
	public final synchronized void waitForHandlers() {
		Iterator itr = null;
		synchronized(this) {
			itr = handlers.iterator();
		}
	
		for (;;) {
			
			synchronized(this) {
				
				if (!itr.hasNext())
					break;
					
				itr.next();
			}
		}
	}

	private final ArrayList names = new ArrayList();
	private boolean hasNames = false;


	public final DataListener createHandler() {

		final ProgressHandler adapter;
		synchronized(this) {
			
			adapter = new ProgressHandler();
	
			handlers.add(adapter);
		}
		return adapter;
	}

	/**
	 * Tracks the progress reported for one handler.
	 */
	private final class ProgressHandler implements DataListener {
		public boolean started = false;
		public int completed = 0;
		public int total = 0;

		public final synchronized void reset() {
			started = false;
			completed = 0;
			total = 0;
		}

		public final void onData(final ProgressEvent event) {
			// Type 0 carries one operation's counts, 1 names to collect, 4 ends the run through
			// finish, and 5 ends it with names; 2, 3 and anything else are ignored here.
			switch (event.type) {

			case 0:
				synchronized(this) {
					if (!started)
						started = true;
					
					completed = event.completed;
					total = event.totalToComplete;
				}
				computeAndPublish(EventDispatcher2.this);
				return;

			case 1:
				addNamesTo(EventDispatcher2.this, event.messages);
				return;

			case 2:
				return;

			case 4:
				finishAll(EventDispatcher2.this);
				return;

			case 5:
				finishWithNames(EventDispatcher2.this, event.messages);
				break;

			default:
				break;
			}
		}
	}


	public final void addListener(final DataListener listener) {
		
		synchronized(this) {
			listeners.remove(listenerClass == null ? (listenerClass = DataListener.class) : listenerClass,listener);
			listeners.add(listenerClass == null ? (listenerClass = DataListener.class) : listenerClass, listener);
		}
	}

	
	private void dispatch(final ProgressEvent event) {
	
		synchronized(this) {
			int i;
			final Object[] list;
			// EventListenerList stores class and listener in alternating slots, so the loop steps
			// by two from the end and the most recently added listener hears first.
			for (i = (list = listeners.getListenerList()).length - 2; i >= 0; i -= 2)
				if (list[i] == (listenerClass == null ? (listenerClass = DataListener.class) : listenerClass))
					((DataListener) list[i + 1]).onData(event);
		}
	}

	
	private void fireBegin() {
		
		fireEvent(0, null);
	}

	private void fireComplete() {
		
		fireEvent(2, null);
	}

	private void fireCompleteNames(final String[] names) {
		
		fireEvent(3, names);
	}

	private void fireCancel() {
		
		fireEvent(4, null);
	}

	private void fireProgress(final String[] names) {
		
		fireEvent(5, names);
	}

	private void fireUpdate(final String[] names) {
		
		fireEvent(1, names);
	}

	
	private void fireEvent(final int type, final String[] names) {
		synchronized(this) {
			event.completed = current;
			event.totalToComplete = total;
			event.type = type;
			event.messages = names;
	
			dispatch(event);
		}
	}

	private void setCurrent(final int amount) {
		
		synchronized(this) {
			// Progress past the total is clamped: 12 done of 10 publishes 10 of 10 and counts as
			// finished.
			current = amount;
			if (current > total)
				current = total;
		}

		fireBegin();

		final boolean done;
		final boolean hn;
		synchronized(this) {
			done = current == total;
			hn = hasNames;
		}
		
		// Completion sends type 3 with every collected name if any were added, otherwise type 2,
		// and then drops all listeners.
		if (done) {
			
			if (!hn)
				fireComplete();
			else {
				String[] list;
				synchronized(this) {
					final String[] empty = new String[names.size()];
					list = (String[]) names.toArray(empty);
				}
				fireCompleteNames(list);
			}

			waitForHandlers();
			removeAllListeners();
		}
	}

	
	private void removeAllListeners() {
		synchronized(this) {
			final EventListener[] list = listeners
					.getListeners(listenerClass == null ? (listenerClass = DataListener.class) : listenerClass);
	
			for (int i = 0; i < list.length; i++)
				listeners
						.remove(listenerClass == null ? (listenerClass = DataListener.class) : listenerClass,(DataListener) list[i]);
		}
	}
	
	private void markChanged() {
		
		synchronized(this) {
			changed = true;
		}
		fireBegin();
	}

	
	private synchronized void computeTotals() {
		
		int completed;
		int total;
		boolean all_registered;
		final Iterator itr;
		final boolean waiting_for_all;
		final boolean changed;
		synchronized(this) {
			completed = 0;
			total = 0;
			all_registered = true;

			itr = handlers.iterator();
			
			waiting_for_all = totalKnown;
			changed = this.changed;
		}
		
		while (true) {
			final ProgressHandler p;
			synchronized(this) {
				if (!itr.hasNext())
					break;

				p = (ProgressHandler) itr.next();
			}

			// without a known total, wait until every handler has started
			if (!waiting_for_all && !p.started) {
				all_registered = false;
				break;
			}

			completed += p.completed;
			total += p.total;
		}

		if (changed) {
			setCurrent(completed);
			return;
		}

		// Example with no total set: A reports 3 of 10 while B has not started, so nothing is
		// published. When B reports 2 of 5, total becomes 15 and 5 of 15 goes out. Later reports
		// take the changed branch, so total stays 15.
		if (all_registered) {
			synchronized(this) {
				this.total = total;
			}
			
			markChanged();
			setCurrent(completed);
		}
	}


	private void finish() {
		fireCancel();
		waitForHandlers();
		removeAllListeners();
	}


	private void finishWith(final String[] names) {
		fireProgress(names);
		waitForHandlers();
		removeAllListeners();
	}

	
	private synchronized void addNames(final String[] list) {
		
		synchronized(this) {
			hasNames = true;
			names.addAll(Arrays.asList(list));
		}

		fireUpdate(list);
	}

	
	public static Class listenerClass;

	private static Class loadClass(final String arrayValue) {
		
		try {
			return Class.forName(arrayValue);	
		} catch (final ClassNotFoundException cause) {
			throw((NoClassDefFoundError) new NoClassDefFoundError().initCause(cause));
		}
	}
	

	public static void computeAndPublish(final EventDispatcher2 y) {
		y.computeTotals();
	}
	
	public static void finishAll(final EventDispatcher2 y) {
		y.finish();
	}
	
	public static void addNamesTo(final EventDispatcher2 y,
			final String[] names) {
		y.addNames(names);
	}
	
	public static void finishWithNames(final EventDispatcher2 y,
			final String[] names) {
		y.finishWith(names);
	}
	
}
