package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The polls of one model, run together: one interval for all, started and stopped together. A
 * poll added while they run starts at once.
 */
public final class Broadcaster {
    private final List polls = new ArrayList();
    private int interval = 0;
    private boolean repeating = true;
    private boolean running = false;

    public final synchronized void add(PollingController poll) {
        // A new poll takes the current interval and repeat setting before it may start.
        poll.setInterval(interval);
        // persistent is the inverse of repeating: true makes each start read only once.
        poll.persistent = !repeating;
        polls.add(poll);
        if (running) poll.start();
    }

    /** Stops and drops every poll. */
    public final synchronized void removeAll() {
        // running is left as it is, so polls added later still start at once after startAll.
        for (int i = 0; i < polls.size(); i++) ((PollingController) polls.get(i)).stop();
        polls.clear();
    }

    /** The time between two answers of a poll, in milliseconds, from the next start. */
    public final synchronized void setLevel(int interval) {
        // Stored so that polls added later get it too.
        this.interval = interval;
        for (int i = 0; i < polls.size(); i++) ((PollingController) polls.get(i)).setInterval(interval);
    }

    /** True: the polls repeat every interval; false: each start reads once. */
    public final synchronized void setEnabled(boolean repeating) {
        this.repeating = repeating;
        for (int i = 0; i < polls.size(); i++) ((PollingController) polls.get(i)).persistent = !repeating;
    }

    public final synchronized void startAll() {
        // Set under the same lock as add, so a poll added from now on starts at once.
        running = true;
        for (int i = 0; i < polls.size(); i++) ((PollingController) polls.get(i)).start();
    }

    public final synchronized void stopAll() {
        running = false;
        for (int i = 0; i < polls.size(); i++) ((PollingController) polls.get(i)).stop();
    }
}
