package unnamed;

/**
 * A polled counter sensor whose values count from a baseline the user can clear.
 */
public interface PollingView
{
    /** Takes the next reading as the new baseline. */
    void reset();
}
