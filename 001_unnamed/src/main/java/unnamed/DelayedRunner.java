package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs the last task scheduled once no other was scheduled for the delay, on the event thread.
 */
public final class DelayedRunner implements ActionListener
{
    private final Timer timer;
    private Runnable task;

    public DelayedRunner(int delay)
    {
        timer = new Timer(delay, this);
        // Single shot. restart begins the wait again, so a burst of calls runs only the last task,
        // once.
        timer.setRepeats(false);
    }

    public final synchronized void schedule(Runnable task)
    {
        this.task = task;
        timer.restart();
    }

    public final void actionPerformed(ActionEvent event)
    {
        Runnable run;
        synchronized (this) {
            run = task;
            // Cleared under the lock so a later fire cannot run the same task a second time.
            task = null;
        }
        if (run != null)
            run.run();
    }
}
