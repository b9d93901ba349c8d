/*
 * Runs a batch of ViewHandler jobs and shows their progress. addJob pairs each handler with a
 * tracker handler created from one shared EventDispatcher2. subscribe may run only once: it resets
 * the progress view, fires the tracker and gives each handler its tracker listener. The tracker's
 * events return through onTrackerEvent, which turns them into progress percentages or a final
 * success, warning or failure state and forwards result messages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class SubscriptionManager {

    private final ScreenNavigator progressView;

    private final ResultListener listener;

    /**
     * tracks the progress of the subscription jobs.
     */
    private final EventDispatcher2 tracker;

    /**
     * the added {@link Subscription}s.
     */
    private ArrayList jobs = new ArrayList();

    /**
     * <code>true</code> once {@link #subscribe()} was called.
     */
    private boolean subscribed = false;

    /**
     * <code>true</code> once a final tracker event was handled.
     */
    private boolean eventHandled = false;
    
    /**
     * <code>true</code> if tracker
     * events must be ignored.
     */
    public boolean muted = false;

    /**
     * @param v the progress view
     * @param l the listener receiving result messages
     */
    public SubscriptionManager(
            final ScreenNavigator v, final ResultListener l
            ) {
        Preconditions.notNull(v, l);

        this.progressView = v;
        this.listener = l;

        // Every job's tracker handler comes from this one dispatcher, and its events reach
        // onTrackerEvent through the listener added here.
        this.tracker = new EventDispatcher2();
        this.tracker.addListener(new DataListener() {

            public final void onData(final ProgressEvent ev) {
                SubscriptionManager.this.onTrackerEvent(ev);
            }
        });
    }

    /**
     * subscribe walks the job list only once, so a job added after that is not given its tracker
     * listener.
     */
    public final void addJob(final ViewHandler s) {
        Preconditions.notNull(s);
        this.jobs.add(new Subscription(this,
                s, this.tracker.createHandler()));
        new StringBuffer()
                .append(".addSubscriptionJob() ")
                .append(s.getName4())
                .append(" total now: ")
                .append(this.jobs.size())
                .append(" my tracker is: ")
                .append(this.tracker)
                .toString();
    }

    /**
     * call to subscribe all added jobs.
     */
    public final void subscribe() {
        // A second call would fire the tracker and hand out the listeners again; the assertion
        // stops it when assertions are enabled.
        assert !this.subscribed;

        // reset
        this.progressView.updateProgress2(0, 0);

        this.subscribed = true;

        // subscribe
        new StringBuffer()
                .append(".doSubscribtion() ")
                .append(this.jobs.size())
                .append(" jobs to do...")
                .toString();
        
        this.tracker.fire();
        for (Iterator it = this.jobs.iterator(); it.hasNext();) {
            Subscription o = (Subscription) it.next();
            o.subscription.setPanel(o.trackerListener);
        }
    }

    private void onTrackerEvent(final ProgressEvent ev) {
        // After a final event has been handled, any further event fails this assertion when
        // assertions are enabled.
        assert !this.eventHandled;

        new StringBuffer()
            .append(".trackerEventArrived() ")
            .append(ev.toString())
            .append(this.muted?"(MUTED)":"")
            .toString();

        // While muted, events are dropped entirely and eventHandled stays false.
        if (this.muted) {
            return ;
        }

        // Progress is a whole percentage. For example, 3 of 4 completed gives 75, and 1 of 3 gives
        // 33 by integer division; a total of 0 gives 0 instead of dividing by zero.
        if (ev.type == 0) {
            // progress step
            int p = ev.totalToComplete == 0 ? 0 :
                (ev.completed * 100 / ev.totalToComplete);
            this.progressView.updateProgress2(1, p);
            return ;
        } else if (ev.type == 2) {
            this.progressView.resume();
            this.progressView.updateProgress2(2, 100);
        } else if (ev.type == 3) {
            this.progressView.resume();
            this.progressView.updateProgress2(2, 100);
            if (ev.messages != null) {
                this.listener.onWarnings(ev.messages);
            }
        } else if (ev.type == 4) {
            this.progressView.resume();
            this.progressView.updateProgress2(-1, 0);
        } else if (ev.type == 1) {
            return ;
        } else if (ev.type != 5) {
            return ;
        } else {
            this.progressView.resume();
            this.progressView.updateProgress2(-1, 0);
            if (ev.messages != null) {
                this.listener.onFailure(ev.messages);
            }
        }

        // Only the final types 2 to 5 get here; types 0, 1 and unknown types return early.
        this.eventHandled = true;
    }
}
