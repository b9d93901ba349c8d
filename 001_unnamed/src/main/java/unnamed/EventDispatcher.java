/*
 * Runs an ordered list of timer handlers and keeps the latest ControlTimerState for each
 * TimerService key. processAll hands a transaction to every handler. dispatch asks every handler
 * to evaluate the item array and stores each result under the state's owner. Listener calls are
 * queued on the Swing event thread, so they run after dispatch returns and read whatever state is
 * stored for the key at that moment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

public class EventDispatcher {
  private final Map listenersByKey = new HashMap();
  private final Map statesByKey = new HashMap();
  private final List processors = new ArrayList();

  public final void addProcessor(TimerHandler processor) {
    this.processors.add(processor);
  }

  public final void processAll(Transaction transaction, PortContext context) {
    for (int i = 0; i < this.processors.size(); i++) {
      TimerHandler processor = getProcessor(i);

      processor.handle(transaction, context);
    }
  }

  public final boolean dispatch(Object[] items) {
    boolean hasUpdates = false;

    // Expects at least one item per registered handler, and this is checked only when assertions
    // are enabled.
    assert (items.length >= this.processors.size());

    for (int i = 0; i < this.processors.size(); i++) {
      TimerHandler processor = getProcessor(i);
      ControlTimerState timer = processor.evaluate(items);

      // OR-accumulated, so the result is true if any handler produced a state that differs from
      // the one stored before.
      hasUpdates |= setState(timer);
    }return hasUpdates;
  }

  private TimerHandler getProcessor(int index) {
    return (TimerHandler)this.processors.get(index);
  }

  public final void addListener(Visitor listener, TimerService key) {
    // Null listeners are ignored, and the HashSet for each key drops duplicate registrations.
    if (listener == null) {
      return;
    }

    if (!this.listenersByKey.containsKey(key)) {
      this.listenersByKey.put(key, new HashSet());
    }

    getListeners(key).add(listener);
  }

  private void notifyListeners(TimerService key) {
    Set listeners = getListeners(key);

    // A key with no registered listener has no set, so notification is skipped.
    if (listeners == null) {
      return;
    }

    for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
      Visitor listener = (Visitor)iter.next();

      listener.accept(getState(key));
    }
  }

  private ControlTimerState getState(TimerService key) {
    if (this.statesByKey.containsKey(key)) {
      return (ControlTimerState)this.statesByKey.get(key);
    }

    // Unset keys report invalidState, so a first real state counts as an update unless it equals
    // invalidState.
    return ControlTimerState.invalidState;
  }

  private boolean setState(final ControlTimerState timer) {
    // Compared before the map is overwritten. Notification is queued even when the state did not
    // change.
    boolean hasUpdate = !timer.equals(getState(timer.owner));

    this.statesByKey.put(timer.owner, timer);
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        EventDispatcher.notifyListenersFor(EventDispatcher.this, timer.owner);
      }
    });
    return hasUpdate;
  }

  private Set getListeners(TimerService key) {
    return (Set)this.listenersByKey.get(key);
  }

  public static void notifyListenersFor(EventDispatcher dispatcher, TimerService key) {
    dispatcher.notifyListeners(key);
  }
}
