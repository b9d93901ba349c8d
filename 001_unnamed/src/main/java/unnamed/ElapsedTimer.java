package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The baseline rows of a counter monitoring and the time it started; paused once the counters
 * restarted on the module.
 */
public final class ElapsedTimer
{
    public final List items = new ArrayList();
    public boolean paused;
    /**
     * Set at construction, so elapsed time counts from creation until the first reset.
     */
    private long started = System.currentTimeMillis();

    /** Starts the elapsed time again. */
    public final void reset()
    {
        started = System.currentTimeMillis();
    }

    public final long getElapsedMillis()
    {
        return System.currentTimeMillis() - started;
    }
}
