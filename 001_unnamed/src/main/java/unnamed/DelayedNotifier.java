/*
 * Coalesces setting-change notifications. Callers set pending and call start; a one-shot 100 ms
 * Swing timer then notifies every registered SettingListener with an ActionInfo for the stored
 * source, but only if pending is still set. flush notifies at once whether or not pending is set.
 * Both paths clear pending afterwards.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.EventListenerList;

public final class DelayedNotifier {
	private Timer timer;
	private EventListenerList listeners;
	public boolean pending;
	private Object source;
	
	public DelayedNotifier() {
		pending = false;
		listeners = new EventListenerList();
		source = null;
		initTimer();
	}
	
	/**
	 * Each call replaces the shared source, so every notification carries the source given with
	 * the latest registration.
	 */
	public final void addListener(SettingListener l, Object theSource) {
		setSource(theSource);
		listeners.add(SettingListener.class, l);
	}

	public final void removeListener(SettingListener l) {
		listeners.remove(SettingListener.class, l);
	}

	public final void start() {
		timer.start();
	}

	public final void flush() {
		fireNow();
	}

	private void setSource(Object theSource) {
		Preconditions.checkNotNull(theSource);
		source = theSource;
	}
	private void initTimer() {
		timer = new Timer(100, new ActionListener() {

			public final void actionPerformed(ActionEvent actionevent) {
				fireIfPending();
			}
		});
		timer.setRepeats(false);
	}

	private void fireIfPending() {
		if (pending)
			fireNow();
	}
	private void fireNow() {
		notifyListeners();
		pending = false;
	}
	/**
	 * No listener is called until addListener has set a source. The array holds class/listener
	 * pairs and is walked from the end, so later registrations are notified first.
	 */
	private void notifyListeners() {
		if (source != null) {
			Object listeners[] = this.listeners.getListenerList();
			ActionInfo actionFrameEvent = new ActionInfo(source);
			for (int i = listeners.length - 2; i >= 0; i -= 2)
				if (listeners[i] == SettingListener.class)
				{
					((SettingListener) listeners[i + 1]).onSettingChanged(actionFrameEvent);
				}

		}
	}
    
}
