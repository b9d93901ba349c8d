package unnamed;

/**
 * Told when a module's polling is to be suspended (start), resumed (stop) or begun again (reset).
 */
public interface RetryListener
{
    /**
     * start suspends polling and stop resumes it, not the reverse.
     */
    public void      start();
    public void      stop();
    public void      reset();
}
