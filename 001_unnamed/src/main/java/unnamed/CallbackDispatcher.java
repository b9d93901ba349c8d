package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds callbacks and runs a notify task for each of them, in the order they were added.
 */
public final class CallbackDispatcher {
    private final List callbacks = new ArrayList();

    public final synchronized void add(ActionCallback callback) {
        Preconditions.checkNotNull(callback);
        callbacks.add(callback);
    }

    /** A copy is walked, so a callback may add others while it runs. */
    public final void fire(TimerNotifyTask task) {
        // The copy is taken under the lock and walked outside it. A callback added during fire is
        // first notified on the next fire.
        Object[] current;
        synchronized (this) {
            current = callbacks.toArray();
        }
        for (int i = 0; i < current.length; i++) {
            task.notify((ActionCallback) current[i]);
        }
    }
}
